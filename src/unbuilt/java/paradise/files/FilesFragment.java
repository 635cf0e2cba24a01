package paradise.files;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import paradise.a5.ViewModelLazy;
import paradise.app.App;
import paradise.config2.AppPreferences;
import paradise.dg.Intrinsics;
import paradise.dg.PropertyReference1Impl;
import paradise.dg.Reflection;
import paradise.dialog.BaseFragment;
import paradise.dispatch.ActivityViewModel;
import paradise.dispatch.BindingFactory;
import paradise.files.DialogClickListener;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.SwitchDispatcher;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.dispatch.ViewModelSupplier;
import paradise.events.FileHolder;
import paradise.events.FilePathEvent;
import paradise.events.TextEvent;
import paradise.flag.Flag;
import paradise.kg.KProperty;
import paradise.ln.Subscribe;
import paradise.of.LazyThreadSafetyMode;

/**
 * Fragment that browses folders for pattern files, reacting to bus events and delegating listing
 * and navigation to the view model.
 */
public final class FilesFragment extends BaseFragment {
   
   public static final KProperty[] delegatedProperties;
   
   public final paradise.y3.d binding = App.viewBinding(this, new BindingFactory(1, 3));
   
   public final ViewModelLazy viewModel;
   
   public final GridLayoutManager layoutManager;
   
   public final paradise.of.m adapter;
   
   static {
      PropertyReference1Impl bindingProperty = new PropertyReference1Impl(FilesFragment.class, "binding",
            "getBinding()Lcom/garrorel/crossstitch/databinding/FragmentFilesBinding;", 0);
      Reflection.a.getClass();
      delegatedProperties = new KProperty[]{bindingProperty};
   }
   
   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
   public final void onEvent(FileHolder event) {
      Intrinsics.g(event, "event");
      // Refreshes only when the changed file sits directly in the shown folder; a null file
      // compares its null parent against the current folder.
      File file = event.file;
      if (Intrinsics.areEqual(file != null ? file.getParentFile() : null,
            ((FileBrowserUiState) getViewModel().stateFlow.b.d0()).currentDir)) {
         getViewModel().refresh();
      }
   }
   
   @Subscribe
   public final void onEvent(Flag result) {
      // A false flag is ignored; a true one sends the browser back to its app folder.
      Intrinsics.g(result, "result");
      if (result.value) {
         FileBrowserViewModel browser = getViewModel();
         // The mask 14 keeps the default for the last three optional arguments and passes the
         // folder explicitly.
         FileBrowserViewModel.setRootDir$default(browser, browser.appDir, 14);
      }
   }
   
   @Subscribe
   public final void onEvent(TextEvent event) {
      Intrinsics.g(event, "event");
      FileBrowserViewModel browser = getViewModel();
      String text = event.text;
      paradise.sg.n0 state = browser.mutableState;
      Object current;
      // retries until the search filter is stored atomically
      while (!state.c0(current = state.d0(),
            FileBrowserUiState.copy$default((FileBrowserUiState) current, null, null, null, 0, text, false, null, 0, 239))) {}
      // The listing is rebuilt after the filter is stored so it reads the new value.
      browser.refresh();
   }
   
   @Subscribe
   public final void onEvent(FilePathEvent event) {
      Intrinsics.g(event, "event");
      FileBrowserViewModel browser = getViewModel();
      // A path to a file opens its parent folder with that file passed along; a file with no
      // parent is dropped.
      File file = new File(event.filePath);
      File dir;
      if (file.isDirectory()) {
         dir = file;
      } else {
         dir = file.getParentFile();
         if (dir == null) {
            return;
         }
      }
      browser.applyRootDir(dir, true, false, file);
   }
   
   /**
    * The view model is created lazily in this fragment's own store, not the activity's.
    */
   public FilesFragment() {
      super(com.garrorel.crossstitch.R.layout.fragment_files);
      ProviderFunction ownerProducer = new ProviderFunction(this, 8);
      ProviderFunction storeOwnerProducer = new ProviderFunction(ownerProducer, 9);
      paradise.of.f storeOwner = paradise.of.a.c(LazyThreadSafetyMode.NONE, storeOwnerProducer);
      paradise.dg.e viewModelClass = Reflection.a(FileBrowserViewModel.class);
      ViewModelSupplier storeProducer = new ViewModelSupplier(storeOwner, 8);
      ViewModelSupplier extrasProducer = new ViewModelSupplier(storeOwner, 9);
      ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this, storeOwner, 6);
      viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
      Reflection.a(ActivityViewModel.class);
      // Grid starts with three columns.
      layoutManager = new GridLayoutManager(3);
      adapter = paradise.of.a.d(new SwitchDispatcher(this, 5));
   }
   
   @Override
   public final void initViews(View view) {
      Intrinsics.g(view, "view");
      // Collecting state starts in the view lifecycle scope; the 3 mask leaves context and start
      // mode at their defaults.
      paradise.pg.c0.s(paradise.q1.u0.e(this), null, null, new FilesCoroutine(this, null, 1), 3);
   }
   
   @Override
   public final boolean onBackPressed() {
      FileBrowserViewModel browser = getViewModel();
      File currentDir = ((FileBrowserUiState) browser.stateFlow.b.d0()).currentDir;
      File parentFile = currentDir.getParentFile();
      // Going up stops at the app folder, at the filesystem root and at parents that cannot be
      // read.
      if (parentFile != null && parentFile.canRead() && !currentDir.equals(browser.appDir)) {
         FileBrowserViewModel.setRootDir$default(browser, parentFile, 12);
         return true;
      }
      return false;
   }
   
   @Override
   public final void updateUi() {}
   
   public final FileBrowserViewModel getViewModel() {
      return (FileBrowserViewModel) viewModel.getValue();
   }
   
   /**
    * Every preference change reloads the listing, since the file filter reads these preferences on
    * each call.
    */
   public final void setPreference(String key, boolean value) {
      AppPreferences.INSTANCE.getClass();
      AppPreferences.preferences.edit().putBoolean(key, value).apply();
      getViewModel().refresh();
   }
   
   /**
    * Offers a choice between naming an account for the file and marking it public.
    */
   public final void showAccountDialog(File file, String account) {
      AlertDialog.Builder builder = new AlertDialog.Builder(R());
      builder.setTitle("Set account for this pattern");
      View view = LayoutInflater.from(R()).inflate(com.garrorel.crossstitch.R.layout.input_pdf_pass_dialog, null, false);
      TextView input = (EditText) view.findViewById(com.garrorel.crossstitch.R.id.input);
      input.setText(account);
      builder.setView(view);
      builder.setPositiveButton("Set account", new AccountClickListener(input, 0, this, file));
      builder.setNegativeButton("Public pattern", new DialogClickListener(this, file, 2));
      builder.show();
   }

}
