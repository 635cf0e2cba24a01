/*
 * Fragment hosting the file browser grid, while all browsing state lives in a FileBrowserViewModel
 * whose state flow it updates and refreshes. Event bus messages are turned into view model calls:
 * changed files, search text, a path to open, zoom, home and refresh requests. Grid rows report
 * clicks, menus, favorites and info requests back through the lazily built adapter. initViews
 * binds the layout and then hands the fragment to the grid setup.
 */
package paradise.files;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.dispatch.ViewModelSupplier;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import paradise.binding.FileBrowserBinding;
import paradise.config2.AppPreferences;
import paradise.dialog.BaseFragment;
import paradise.events.FileHolder;
import paradise.events.FilePathEvent;
import paradise.events.TextEvent;
import paradise.flag.Flag;

public final class FilesFragment extends BaseFragment {

   public FileBrowserBinding binding;

   public final Lazy<FileBrowserViewModel> viewModel;

   public final GridLayoutManager layoutManager;

   public final Lazy<FileListAdapter> adapter;

   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
   public final void onEvent(FileHolder event) {
      File file = event.file;
      File parent = file != null ? file.getParentFile() : null;
      if (parent == null ? getViewModel().getUiState().getValue().currentDir == null
            : parent.equals(getViewModel().getUiState().getValue().currentDir)) {
         getViewModel().refreshRoot();
      }
   }

   @Subscribe
   public final void onEvent(Flag result) {
      // A true flag sends the browser back to the app folder.
      if (result.value) {
         FileBrowserViewModel browser = getViewModel();
         browser.applyRootDir(browser.appDir, false, false, null);
      }
   }

   @Subscribe
   public final void onEvent(TextEvent event) {
      FileBrowserViewModel browser = getViewModel();
      // A null text is stored as an empty filter, which the entry filters treat as no filter.
      String text = event.text == null ? "" : event.text;
      MutableStateFlow<FileBrowserUiState> state = browser.stateFlow;
      // Mask 239 keeps every field except searchFilter. The loop re-reads the state and retries
      // whenever another update lands between the read and compareAndSet, so no concurrent change
      // is lost.
      FileBrowserUiState current;
      // retries until the search filter is stored atomically
      while (!state.compareAndSet(current = state.getValue(),
            FileBrowserUiState.copy$default(current, null, null, null, 0, text, false, null, 0, 239))) {}
      // Re-lists the folder so the entry filters pick up the new search text.
      browser.refreshRoot();
   }

   @Subscribe
   public final void onEvent(FilePathEvent event) {
      FileBrowserViewModel browser = getViewModel();
      File file = new File(event.filePath);
      File dir;
      // A folder opens as it is, while a file opens its parent folder and is passed along as the
      // fourth argument. A file with no parent is ignored.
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

   /** The browser menu's zoom for this page (page 1): the toolbar's column buttons (zoom in = fewer columns). */
   @Subscribe
   public final void onEvent(events.ZoomChangeEvent event) {
      if (event.page == 1) {
         new ToolbarClickListener(this, event.zoomIn ? 0 : 1).onClick(null);
      }
   }

   /** The browser menu's home: the toolbar's home button. */
   @Subscribe
   public final void onEvent(events.HomeEvent event) {
      new ToolbarClickListener(this, 3).onClick(null);
   }

   /** A progress restored into a pattern's folder: the listing is read again. */
   @Subscribe
   public final void onEvent(events.FilesRefreshEvent event) {
      getViewModel().refreshRoot();
   }

   public FilesFragment() {
      super(R.layout.fragment_files);
      // Only the producers are set up here; ViewModelLazy creates the view model on the first
      // getViewModel call.
      ProviderFunction ownerProducer = new ProviderFunction(this, 8);
      ProviderFunction storeOwnerProducer = new ProviderFunction(ownerProducer, 9);
      Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(FileBrowserViewModel.class);
      ViewModelSupplier storeProducer = new ViewModelSupplier(storeOwner, 8);
      ViewModelSupplier extrasProducer = new ViewModelSupplier(storeOwner, 9);
      ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this, storeOwner, 6);
      viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
      // The grid starts at three columns and this manager is shared with the adapter below. The
      // adapter is lazy because requireContext throws until the fragment is attached.
      layoutManager = new GridLayoutManager(null, 3);
      // The adapter's callbacks (dispatch/SwitchDispatcher kind 5): a row's click and menu, the
      // heart, and the view model's row info requests and their stop.
      adapter = LazyKt.lazy(() -> new FileListAdapter(requireContext(), layoutManager,
            file -> {
               onItemClicked(file);
               return Unit.INSTANCE;
            },
            (view, file) -> {
               onItemMenuClicked(view, file);
               return Unit.INSTANCE;
            },
            file -> {
               getViewModel().addToFavorites(file);
               return Unit.INSTANCE;
            },
            (item, callback) -> {
               getViewModel().requestItemInfo(item, callback);
               return Unit.INSTANCE;
            },
            file -> {
               getViewModel().stopInfoTask(file);
               return Unit.INSTANCE;
            }));
   }

   @Override
   public final boolean canProceed() {
      return false;
   }

   @Override
   public final void initData() {
   }

   @Override
   public final void initViews(View view) {
      binding = FileBrowserBinding.bind(view);
      // The grid, its toolbar and the state collection (the missing FilesCoroutine's body).
      PatternGridSetupKt.setupFilesGrid(this);
   }

   @Override
   public final boolean onBackPressed() {
      FileBrowserViewModel browser = getViewModel();
      File currentDir = browser.getUiState().getValue().currentDir;
      File parentFile = currentDir.getParentFile();
      // Climbs one level unless the parent is missing or unreadable, or the app folder is already
      // shown. Returning false leaves the back press to the caller, for example when the app
      // folder is shown.
      if (parentFile != null && parentFile.canRead() && !currentDir.equals(browser.appDir)) {
         browser.applyRootDir(parentFile, false, false, null);
         return true;
      }
      return false;
   }

   public final FileBrowserViewModel getViewModel() {
      // Creates the view model on the first call; later calls return the same instance.
      return viewModel.getValue();
   }

   /** A row's click: a folder (or the volumes list) opens, a file opens in its screen. */
   public final void onItemClicked(File file) {
      if (file.isDirectory() || file.getPath().equals("VOLUMES")) {
         getViewModel().applyRootDir(file, false, false, null);
      } else if (file.exists()) {
         ((MainActivity) requireActivity()).openFile(file.getAbsolutePath());
      } else {
         // A row whose file no longer exists shows a short toast instead of opening.
         android.widget.Toast.makeText(requireContext(), R.string.file_not_found, android.widget.Toast.LENGTH_SHORT).show();
      }
   }

   /** A row's menu (files/FileMenuTasks.kt). */
   public final void onItemMenuClicked(View view, File file) {
      FileMenuTasksKt.showFileMenu(this, view, file);
   }

   public final void setPreference(String key, boolean value) {
      // apply writes to disk asynchronously but updates the in-memory value at once. The refresh
      // right after therefore already sees the new value in the filters that read preferences on
      // each call.
      AppPreferences.prefs.edit().putBoolean(key, value).apply();
      getViewModel().refreshRoot();
   }

}
