/*
 * Maps an integer selector to one of many zero-argument actions over a single target object, so
 * one class serves many small callbacks and lazy factories. invoke casts target to the type that
 * the selected case expects. It then either performs a side effect and returns the unit value, or
 * builds and returns an object such as a list adapter, a view model factory or a navigation
 * controller. Selector and target must be paired correctly by whoever constructs this, since a
 * mismatched target fails with ClassCastException.
 */
package paradise.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.work.impl.WorkDatabase;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.ProgressFile;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;
import com.garrorel.crossstitch.ui.dialogs.import_progress.ImportProgressDialog;
import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog;
import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportActivity;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;

import paradise.c.c0;
import paradise.c.f0;
import paradise.db.BaseActivity;
import paradise.dh.q0;
import paradise.fabric.FabricColorAdapter;
import paradise.fabric.FabricPopupWindow;
import paradise.fabric.FabricSelectionViewModel;
import paradise.favorites.ClickFunctionRef;
import paradise.favorites.FavoriteGroupsModel;
import paradise.favorites.FavoritesAdapter;
import paradise.favorites.FavoritesTabFragment;
import paradise.files.FileBrowserViewModel;
import paradise.files.FileListAdapter;
import paradise.files.FilesFragment;
import paradise.goals.GoalsListState;
import paradise.importui.ImportViewModelFactory;
import paradise.fonts.MaterialEditViewModelFactory;
import paradise.of.w;
import paradise.organizer2.OrganizerAdapter;
import paradise.organizer2.OrganizerFragment;
import paradise.organizer2.OrganizerListItemUiState;
import paradise.organizer2.OrganizerViewModel;
import paradise.gridsettings.ActionRouter;
import paradise.pattern.PatternProgressState;
import paradise.pdfconvert.MaterialAdapter;
import paradise.pdfconvert.MaterialCallback;
import paradise.pdfimport.PdfImportUiState;
import paradise.pdfconvert.PdfImportViewModel;
import paradise.q1.u0;
import paradise.sg.n0;

import yads.ak5;
import yads.b91;
import yads.cb;
import yads.e74;
import yads.f93;
import yads.g32;
import yads.gg3;
import yads.gm2;
import yads.hf4;
import yads.hm2;
import yads.z2;

public final class SwitchDispatcher implements paradise.cg.a {
    /**
     * Fixed at construction, it chooses the case that invoke runs.
     */
    public final int selector;
    /**
     * Receiver for the chosen case; the type it must have differs from one selector to the next.
     */
    public final Object target;

    public SwitchDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                PatternBrowserActivity this$0 = (PatternBrowserActivity) target;
                paradise.kg.i[] kProperties = PatternBrowserActivity.delegatedProperties;
                // Calls openPath on the activity with an empty string, then returns unit.
                this$0.openPath("");
                return w.a;
            case 1:
                FabricPopupWindow fabricPopupWindow = (FabricPopupWindow) target;
                // Builds a fabric color adapter whose callback wraps a reference naming the popup
                // view model's onFabricSelected method.
                FabricColorAdapter fabricColorAdapter = new FabricColorAdapter(new ActionDispatcher2(1, (FabricSelectionViewModel) fabricPopupWindow.viewModel, FabricSelectionViewModel.class, "onFabricSelected", "onFabricSelected(Lcom/garrorel/crossstitch/data/floss/Floss;)V", 0, 1));
                return fabricColorAdapter;
            case 2:
                FavoritesTabFragment favoritesTabFragment = (FavoritesTabFragment) target;
                paradise.kg.i[] kProperties2 = FavoritesTabFragment.delegatedProperties;
                Context context = favoritesTabFragment.R();
                GridLayoutManager layoutManager = favoritesTabFragment.layoutManager;
                ActionDispatcher2 function2 = new ActionDispatcher2(1, favoritesTabFragment, FavoritesTabFragment.class, "onItemClicked", "onItemClicked(Lcom/garrorel/crossstitch/db/PatternInfo;)V", 0, 2);
                ClickFunctionRef function3 = new ClickFunctionRef(2, favoritesTabFragment, FavoritesTabFragment.class, "onItemMenuClicked", "onItemMenuClicked(Landroid/view/View;Lcom/garrorel/crossstitch/db/PatternInfo;)V", 0, 0);
                FavoriteGroupsModel favoriteGroupsModel = favoritesTabFragment.getFavoritesModel();
                // Builds the favorites adapter from the fragment's context and layout manager plus
                // six handler references. Item click, item menu, copy to safe place and group menu
                // go to the fragment, while group click and preview request go to the favorites
                // model.
                return new FavoritesAdapter(context, layoutManager, function2, function3, new ActionDispatcher2(1, favoriteGroupsModel, FavoriteGroupsModel.class, "onGroupClicked", "onGroupClicked(Lcom/garrorel/crossstitch/ui/pattern_browser/favorites_tab/FavoriteGroupUiState;)V", 0, 3), new ClickFunctionRef(2, favoritesTabFragment, FavoritesTabFragment.class, "onGroupMenuClicked", "onGroupMenuClicked(Landroid/view/View;Lcom/garrorel/crossstitch/ui/pattern_browser/favorites_tab/FavoriteGroupUiState;)V", 0, 1), new ActionDispatcher2(1, favoritesTabFragment, FavoritesTabFragment.class, "onCopyToSafePlace", "onCopyToSafePlace(Lcom/garrorel/crossstitch/db/PatternInfo;)V", 0, 4), new ClickFunctionRef(2, favoritesTabFragment.getFavoritesModel(), FavoriteGroupsModel.class, "getPreviewRequest", "getPreviewRequest(Lcom/garrorel/crossstitch/ui/pattern_browser/favorites_tab/FavoritePatternUiState;Lkotlin/jvm/functions/Function2;)V", 0, 2));
            case 3:
                paradise.bh.g dataQueryHolder = (paradise.bh.g) target;
                // Passes the holder together with its own field j to q0.f and returns the result.
                return q0.f(dataQueryHolder, dataQueryHolder.j);
            case 4:
                return new c0((f0) target);
            case 5:
                FilesFragment filesFragment = (FilesFragment) target;
                paradise.kg.i[] kProperties3 = FilesFragment.delegatedProperties;
                Context context2 = filesFragment.R();
                paradise.q1.s lifecycleScope = u0.e(filesFragment);
                GridLayoutManager layoutManager2 = filesFragment.layoutManager;
                ActionDispatcher2 function22 = new ActionDispatcher2(1, filesFragment, FilesFragment.class, "onItemClicked", "onItemClicked(Ljava/io/File;)V", 0, 13);
                ClickFunctionRef function32 = new ClickFunctionRef(2, filesFragment, FilesFragment.class, "onItemMenuClicked", "onItemMenuClicked(Landroid/view/View;Ljava/io/File;)V", 0, 5);
                FileBrowserViewModel fileBrowserViewModel = filesFragment.getFileBrowserViewModel();
                // Works like the favorites case but also passes the fragment's lifecycle scope.
                // Item click and item menu go to the fragment, while add to favorites, item info
                // request and info task stop go to the browser view model.
                return new FileListAdapter(context2, lifecycleScope, layoutManager2, function22, function32, new ActionDispatcher2(1, fileBrowserViewModel, FileBrowserViewModel.class, "addToFavorites", "addToFavorites(Ljava/io/File;)V", 0, 14), new ClickFunctionRef(2, filesFragment.getFileBrowserViewModel(), FileBrowserViewModel.class, "requestItemInfo", "requestItemInfo(Lcom/garrorel/crossstitch/ui/pattern_browser/files_tab/FileUiState;Lkotlin/jvm/functions/Function1;)V", 0, 6), new ActionDispatcher2(1, filesFragment.getFileBrowserViewModel(), FileBrowserViewModel.class, "stopInfoTask", "stopInfoTask(Ljava/io/File;)V", 0, 15));
            case 6:
                paradise.h.k baseActivity = (BaseActivity) target;
                View view;
                // On API 28 and above the view comes from paradise.d0.a.a. Older versions look up
                // nav_host_fragment and throw IllegalArgumentException when it is absent.
                if (Build.VERSION.SDK_INT >= 28) {
                    view = paradise.d0.a.a(baseActivity);
                } else {
                    view = baseActivity.findViewById(R.id.nav_host_fragment);
                    if (view == null) {
                        throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                    }
                }
                // Walks up from the nav host view to the first view carrying a NavController
                paradise.w1.x navController = (paradise.w1.x) paradise.lg.m.V(paradise.lg.m.Z(paradise.lg.m.W(new paradise.w1.u(1), view), new paradise.w1.u(2)));
                // A missing controller ends in IllegalStateException rather than a null return, so
                // a caller of this case gets either a controller or an exception.
                if (navController != null) {
                    return navController;
                }
                throw new IllegalStateException("Activity " + baseActivity + " does not have a NavController set on 2131362716");
            case 7:
                GoalsListState goalsListState = (GoalsListState) ((GoalsListDialog) target).stateDelegate.getValue();
                PatternProgressState progress = goalsListState.progress;
                ProgressFile progressFile = (ProgressFile) progress.progressFile;
                ArrayList<Goal> arrayList = progressFile.goals;
                // Goals with a nonzero count are collected first and removed afterwards, which
                // avoids changing the list while iterating over it. For example, counts [0, 5, 0,
                // 3] leave the two goals whose count is 0.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : arrayList) {
                    if (((Goal) obj2).count != 0L) {
                        arrayList2.add(obj2);
                    }
                }
                progressFile.goals.removeAll(arrayList2);
                // After the removal the progress is updated, then the dialog state reloads its
                // goals and its progress so the display matches the shorter list.
                progress.update();
                goalsListState.refreshGoals();
                goalsListState.refreshProgress();
                return w.a;
            case 8:
                Activity pdfImportActivity = (PDFImportActivity) target;
                paradise.kg.i[] kProperties4 = PDFImportActivity.delegatedProperties;
                pdfImportActivity.finish();
                return w.a;
            case 9:
                PDFImportFragment pdfImportFragment = (PDFImportFragment) target;
                paradise.kg.i[] kProperties5 = PDFImportFragment.delegatedProperties;
                PdfImportViewModel pdfImportViewModel = pdfImportFragment.getViewModel();
                paradise.pf.t emptyList = paradise.pf.t.b;
                // The same empty list is stored on the view model and also passed into the UI
                // state copy below, so both hold the same selection.
                pdfImportViewModel.selectedPages = emptyList;
                n0 uiState = pdfImportViewModel.uiState;
                Object currentState;
                // Retries until the state update is applied without a concurrent change
                while (!uiState.c0(currentState = uiState.d0(), PdfImportUiState.copy((PdfImportUiState) currentState, null, null, null, null, false, emptyList, 95))) {}
                return w.a;
            case 10:
                paradise.o5.n argsHolder = (paradise.o5.n) target;
                Context argContext = (Context) argsHolder.b_2;
                MaterialCallback function23 = new MaterialCallback(argsHolder, 0);
                MaterialCallback function33 = new MaterialCallback(argsHolder, 1);
                MaterialCallback function4 = new MaterialCallback(argsHolder, 2);
                // Three callbacks built over the same argument holder, with indexes 0, 1 and 2, go
                // to the adapter together with the holder's context.
                return new MaterialAdapter(argContext, function23, function33, function4);
            case 11:
                // Reads BackupFilePath from the dialog arguments. The string is passed to
                // paradise.dg.k.d and then used, with 0, to build the import factory.
                String string = ((ImportProgressDialog) target).Q().getString("BackupFilePath");
                paradise.dg.k.d(string);
                return new ImportViewModelFactory(string, 0);
            case 12:
                // Reads the integer MaterialId argument and builds the edit view model factory
                // from it.
                int id = ((MaterialEditDialog) target).Q().getInt("MaterialId");
                return new MaterialEditViewModelFactory(id);
            case 13:
                OrganizerFragment organizerFragment = (OrganizerFragment) target;
                paradise.kg.i[] kProperties6 = OrganizerFragment.delegatedProperties;
                OrganizerViewModel organizerViewModel = organizerFragment.getOrganizerViewModel();
                ActionRouter onMaterialClick = new ActionRouter(1, organizerViewModel, OrganizerViewModel.class, "onMaterialClick", "onMaterialClick(Lcom/garrorel/crossstitch/ui/dialogs/palette/organizer_tab/OrganizerListItemUiState;)V", 0, 12);
                OrganizerViewModel organizerViewModel2 = organizerFragment.getOrganizerViewModel();
                ClickFunctionRef onMaterialMove = new ClickFunctionRef(2, organizerViewModel2, OrganizerViewModel.class, "onMaterialMove", "onMaterialMove(Lcom/garrorel/crossstitch/ui/dialogs/palette/organizer_tab/OrganizerListItemUiState;I)V", 0, 10);
                ClickFunctionRef onMenuClicked = new ClickFunctionRef(2, organizerFragment, OrganizerFragment.class, "onMenuClicked", "onMenuClicked(Lcom/garrorel/crossstitch/ui/dialogs/palette/organizer_tab/OrganizerListItemUiState;Landroid/view/View;)V", 0, 11);
                OrganizerAdapter organizerAdapter = new OrganizerAdapter();
                // Field names differ from their roles. viewModel gets the material click,
                // and onDecrement gets the menu callback.
                organizerAdapter.viewModel = onMaterialClick;
                organizerAdapter.onMaterialMove = onMaterialMove;
                organizerAdapter.onDecrement = onMenuClicked;
                // Starting with an empty array gives the adapter zero rows until items is
                // replaced.
                organizerAdapter.items = new OrganizerListItemUiState[0];
                return organizerAdapter;
            case 14:
                // Returns the target object itself, unchanged.
                return target;
            case 15:
                paradise.n2.l canAttemptWork = (paradise.n2.l) target;
                // Returns true when a.k() is false or a.n() is true.
                return Boolean.valueOf(!canAttemptWork.a.k() || canAttemptWork.a.n());
            case 16:
                try {
                    // A checked exception from the callable is rethrown unchanged through
                    // sneakyThrow, so callers see the original exception even though invoke
                    // declares none.
                    return ((Callable) target).call();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            case 17:
                ((Runnable) target).run();
                // Runs the runnable and returns unit.
                return w.a;
            case 18:
                paradise.n3.l continuation = (paradise.n3.l) target;
                String str = paradise.v3.b.a_2;
                paradise.n3.s workManager = continuation.e;
                WorkDatabase workDatabase = workManager.d;
                // hashSet2 starts as a copy of continuation.h so the loop below can scan it.
                HashSet hashSet2 = new HashSet();
                hashSet2.addAll(continuation.h);
                HashSet prerequisiteIds = paradise.n3.l.T(continuation);
                Iterator iterator = hashSet2.iterator();
                boolean z = true;
                // Scans hashSet2 until an id also appears in prerequisiteIds. A hit leaves z true,
                // so the continuation is rejected as cyclic, while running out of ids clears z.
                // For example, h = {A} with prerequisiteIds = {A} throws, and with {B} it
                // proceeds.
                do {
                    if (!iterator.hasNext()) {
                        hashSet2.removeAll(continuation.h);
                        z = false;
                        break;
                    }
                } while (!prerequisiteIds.contains((String) iterator.next()));
                if (z) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
                }
                paradise.m3.b configuration = workManager.c;
                // b is called before the two calls inside the try, and f runs in the finally even
                // when they throw. p is reached only when both calls return normally.
                workDatabase.b();
                boolean z3;
                try {
                    paradise.v3.f.b(workDatabase, configuration, continuation);
                    z3 = paradise.v3.b.a(continuation);
                    workDatabase.p();
                } finally {
                    workDatabase.f();
                }
                // paradise.n3.g.b is called with the configuration, the database and workManager.f
                // only when z3 is true.
                if (z3) {
                    paradise.n3.g.b(configuration, workDatabase, workManager.f);
                }
                return w.a;
            case 19:
                // From here on, each case calls a static method of the target's own class and
                // returns its result.
                return ColorPalette.computeColors((ColorPalette) target);
            case 20:
                return ak5.a((ak5) target);
            case 21:
                return b91.a((b91) target);
            case 22:
                return cb.a((cb) target);
            case 23:
                return f93.a((f93) target);
            case 24:
                return g32.a((g32) target);
            case 25:
                return gg3.a((gg3) target);
            case 26:
                return gm2.a((gm2) target);
            case 27:
                // Cases 27 and 28 both call hf4.a, with the target cast to z2 and to e74
                // respectively.
                return hf4.a((z2) target);
            case 28:
                return hf4.a((e74) target);
            default:
                // Any selector not matched above, including values above 28 and negative ones,
                // lands here and needs an hm2 target.
                return hm2.a((hm2) target);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
