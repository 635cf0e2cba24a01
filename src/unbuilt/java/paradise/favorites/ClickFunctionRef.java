/*
 * Turns one two-argument function call into a call on one of many receiver methods. The kind given
 * at construction decides, in invoke, which method runs and how both arguments are cast. The
 * receiver object comes from the FunctionReferenceImpl base. Most targets open popup menus or
 * launch coroutines for favourites, files, PDF import, organizer, sessions, sync and backups. Each
 * method casts the receiver to its own type, so the receiver must match the kind or the call fails
 * with ClassCastException.
 */
package paradise.favorites;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.dialogs.backups_manager.BackupManagerDialog;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import paradise.backup3.BackupRecordUiState;
import paradise.ads.ActionAdapter;
import paradise.coroutines.Continuation;
import paradise.dispatch2.MultiDispatch;
import paradise.files.CallbackDispatcher;
import paradise.files.FileBrowserViewModel;
import paradise.files.FileUiState;
import paradise.files.FilesFragment;
import paradise.files.PdfThumbnailLoader;
import paradise.fragment.FragmentManager;
import paradise.functions.Function1;
import paradise.functions.Function2;
import paradise.jvm.FunctionReferenceImpl;
import paradise.jvm.Intrinsics;
import paradise.kotlin.Unit;
import paradise.fabric.PopupMenuFunction;
import paradise.menu.MenuBuilder;
import paradise.menu.MenuPopup;
import paradise.menu.MenuPopupHelper;
import paradise.organizer2.MaterialPositionItem;
import paradise.organizer2.OrganizerFragment;
import paradise.organizer2.OrganizerListItemUiState;
import paradise.organizer2.OrganizerUiState;
import paradise.organizer2.OrganizerViewModel;
import paradise.color2.PaletteRegistry;
import paradise.pattern2.PatternBundle;
import paradise.importui.ImportProgressViewModel;
import paradise.pdfpreview.BitmapCache;
import paradise.pdfpreview.PdfPageViewerDialog;
import paradise.reflect.KProperty;
import paradise.sessions.SessionsUiState;
import paradise.enums.BackupInterval;
import paradise.sorting.SortComparator;
import paradise.syncactions.SyncItemAction;
import paradise.sync2.SyncFolderUiState;
import paradise.util.AppUtils;
import paradise.widget.PopupMenu;

public final class ClickFunctionRef extends FunctionReferenceImpl implements Function2 {
    /**
     * Fixed at construction; values 0 to 16 select a case in invoke, and any other value falls
     * through to the backup menu.
     */
    public final int kind;

    /**
     * The first six arguments go to the base reference unchanged; only the last one is kept here,
     * as kind.
     */
    public ClickFunctionRef(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Most cases return Unit. Case 8 returns the boolean it computed, and cases 9, 13 and 14
        // return the suspending call's own result. The default returns TRUE. Cases 13 and 14 both
        // route to runInTransaction.
        switch (this.kind) {
            case 0:
                showPatternMenu((View) obj, (PatternInfo) obj2);
                return Unit.INSTANCE;
            case 1:
                showGroupMenu((View) obj, (FavoriteGroupUiState) obj2);
                return Unit.INSTANCE;
            case 2:
                launchGroupAction((FavoritePatternUiState) obj, (Function2) obj2);
                return Unit.INSTANCE;
            case 3:
                onGroupItemMoved(((Number) obj).intValue(), ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 4:
                onPatternUpdated((File) obj, (FavoritePatternUiState) obj2);
                return Unit.INSTANCE;
            case 5:
                showFileMenu((View) obj, (File) obj2);
                return Unit.INSTANCE;
            case 6:
                loadThumbnail((FileUiState) obj, (Function1) obj2);
                return Unit.INSTANCE;
            case 7:
                showPdfPage(((Number) obj).intValue(), (Bitmap) obj2);
                return Unit.INSTANCE;
            case 8:
                return Boolean.valueOf(markIfAbsent((paradise.bh.f) obj, ((Number) obj2).intValue()));
            case 9:
                return updatePreview((PatternBundle) obj, (Continuation) obj2);
            case 10:
                moveMaterial((OrganizerListItemUiState) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 11:
                showPositionMenu((OrganizerListItemUiState) obj, (View) obj2);
                return Unit.INSTANCE;
            case 12:
                moveOrganizerItem(((Number) obj).intValue(), ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 13:
                return runInTransaction((Function1) obj, (Continuation) obj2);
            case 14:
                return runInTransaction((Function1) obj, (Continuation) obj2);
            case 15:
                showSessionMenu((View) obj, (StitchingSession) obj2);
                return Unit.INSTANCE;
            case 16:
                showSyncItemMenu((View) obj, (SyncFolderUiState) obj2);
                return Unit.INSTANCE;
            default:
                showBackupMenu((View) obj, (BackupRecordUiState) obj2);
                return Boolean.TRUE;
        }
    }

    /**
     * Opens the favourite pattern menu titled with the last name in the pattern's path; for
     * example, a path ending in /flowers.xsd gives the title flowers.xsd. FavoriteMenuAction and
     * ActionAdapter kind 5 are both built from the pattern and the fragment.
     */
    public final void showPatternMenu(View view, PatternInfo patternInfo) {
        Intrinsics.g(view, "p0");
        Intrinsics.g(patternInfo, "p1");
        FavoritesTabFragment favoritesTabFragment = (FavoritesTabFragment) this.receiver;
        KProperty[] kPropertyArr = FavoritesTabFragment.delegatedProperties;
        favoritesTabFragment.getClass();
        byte[] bArr = AppUtils.cachedKeyHash;
        AppUtils.showPopupMenu(view, new File(patternInfo.path).getName(), R.menu.favorite_pattern_menu, new FavoriteMenuAction(patternInfo, favoritesTabFragment), new ActionAdapter(favoritesTabFragment, patternInfo, 5));
    }

    /**
     * Works like the pattern menu but for a group row: the popup is titled with the group's title,
     * and both handlers are built around the group's UI state.
     */
    public final void showGroupMenu(View view, FavoriteGroupUiState favoriteGroupUiState) {
        Intrinsics.g(view, "p0");
        Intrinsics.g(favoriteGroupUiState, "p1");
        FavoritesTabFragment favoritesTabFragment = (FavoritesTabFragment) this.receiver;
        KProperty[] kPropertyArr = FavoritesTabFragment.delegatedProperties;
        favoritesTabFragment.getClass();
        byte[] bArr = AppUtils.cachedKeyHash;
        AppUtils.showPopupMenu(view, favoriteGroupUiState.title, R.menu.favorite_group_menu, new LambdaCallbacks(favoriteGroupUiState, 0), new ActionAdapter(favoritesTabFragment, favoriteGroupUiState, 6));
    }

    /**
     * Launches GroupCoroutine in the model's scope with the pattern state and the callback; this
     * method returns before that coroutine finishes.
     */
    public final void launchGroupAction(FavoritePatternUiState favoritePatternUiState, Function2 function2) {
        Intrinsics.g(favoritePatternUiState, "p0");
        Intrinsics.g(function2, "p1");
        FavoriteGroupsModel favoriteGroupsModel = (FavoriteGroupsModel) this.receiver;
        favoriteGroupsModel.getClass();
        paradise.pg.c0.s(paradise.q1.u0.g(favoriteGroupsModel), null, null, new GroupCoroutine(favoritePatternUiState, favoriteGroupsModel, function2, null, 4), 3);
    }

    /**
     * The from and to positions are handed to ItemMoveFinishedCoroutine. Unlike launchGroupAction,
     * it is launched with an explicit dispatcher argument.
     */
    public final void onGroupItemMoved(int i, int i2) {
        FavoriteGroupsModel favoriteGroupsModel = (FavoriteGroupsModel) this.receiver;
        favoriteGroupsModel.getClass();
        paradise.pg.c0.s(paradise.q1.u0.g(favoriteGroupsModel), paradise.wg.d.e, null, new ItemMoveFinishedCoroutine(favoriteGroupsModel, i, i2, null), 2);
    }

    /**
     * The controller is updated only when its selected item is a pattern for this same file. No
     * selection, a selected group or a different file leaves it unchanged.
     */
    public final void onPatternUpdated(File file, FavoritePatternUiState favoritePatternUiState) {
        Intrinsics.g(file, "p0");
        Intrinsics.g(favoritePatternUiState, "p1");
        PatternListController patternListController = (PatternListController) this.receiver;
        FavoriteUiState favoriteUiState = patternListController.selected;
        if ((favoriteUiState instanceof FavoritePatternUiState) && Intrinsics.c(((FavoritePatternUiState) favoriteUiState).file, file)) {
            patternListController.updateItem(favoritePatternUiState);
        }
    }

    public final void showFileMenu(View view, File file) {
        Intrinsics.g(view, "p0");
        Intrinsics.g(file, "p1");
        FilesFragment filesFragment = (FilesFragment) this.receiver;
        KProperty[] kPropertyArr = FilesFragment.delegates;
        filesFragment.getClass();
        byte[] bArr = AppUtils.cachedKeyHash;
        AppUtils.showPopupMenu(view, file.getName(), R.menu.file_menu, new CallbackDispatcher(file, filesFragment, 0), new ActionAdapter(filesFragment, file, 12));
    }

    /**
     * Starts PdfThumbnailLoader for the row's file in the view model's scope, passing along the
     * row state and the callback that receives the result.
     */
    public final void loadThumbnail(FileUiState fileUiState, Function1 function1) {
        Intrinsics.g(fileUiState, "p0");
        Intrinsics.g(function1, "p1");
        FileBrowserViewModel fileBrowserViewModel = (FileBrowserViewModel) this.receiver;
        fileBrowserViewModel.getClass();
        File file = fileUiState.file;
        paradise.pg.c0.s(paradise.q1.u0.g(fileBrowserViewModel), paradise.wg.d.e, null, new PdfThumbnailLoader(file, fileBrowserViewModel, fileUiState, function1, null), 2);
    }

    /**
     * Opens the page viewer dialog for page i of the import request's file and password.
     */
    public final void showPdfPage(int i, Bitmap bitmap) {
        PDFImportFragment pDFImportFragment = (PDFImportFragment) this.receiver;
        FragmentManager childFragmentManager = pDFImportFragment.g();
        Intrinsics.f(childFragmentManager, "getChildFragmentManager(...)");
        String str = pDFImportFragment.getRequest().filePath;
        String str2 = pDFImportFragment.getRequest().pass;
        Intrinsics.g(str, "filePath");
        Intrinsics.g(str2, "pass");
        // The bitmap goes through a static weak reference, not the bundle, so the dialog must read
        // it from BitmapCache. Because the reference is weak, the bitmap can be collected if
        // nothing else holds it.
        BitmapCache.bitmapRef = new WeakReference<>(bitmap);
        // The dialog gets its file, password and page number under these arg: keys, and the debug
        // flag is always set to true.
        Bundle bundle = new Bundle();
        bundle.putString("arg:filePath", str);
        bundle.putString("arg:pass", str2);
        bundle.putInt("arg:pageNo", i);
        bundle.putBoolean("arg:debug", true);
        PdfPageViewerDialog pdfPageViewerDialog = new PdfPageViewerDialog();
        pdfPageViewerDialog.U(bundle);
        pdfPageViewerDialog.b0(childFragmentManager, "PDFPageViewerDialog");
    }

    /**
     * The result is stored in the marker's b field as well as returned, so the marker keeps the
     * latest answer. It is true only when descriptor.j(i) is false and the c() check on
     * descriptor.i(i) is true.
     */
    public final boolean markIfAbsent(paradise.bh.f descriptor, int i) {
        Intrinsics.g(descriptor, "p0");
        paradise.fh.n marker = (paradise.fh.n) this.receiver;
        marker.getClass();
        boolean z;
        if (!descriptor.j(i) && descriptor.i(i).c()) {
            z = true;
        } else {
            z = false;
        }
        marker.b = z;
        return z;
    }

    /**
     * Delegates to ImportProgressViewModel's static updatePreview with the same continuation, so
     * the returned object is that suspending call's result.
     */
    public final Object updatePreview(PatternBundle patternBundle, Continuation continuation) {
        return ImportProgressViewModel.updatePreview((ImportProgressViewModel) this.receiver, patternBundle, continuation);
    }

    /**
     * Moves a material by the signed offset i from its current organizer index, then re-sorts the
     * list.
     */
    public final void moveMaterial(OrganizerListItemUiState organizerListItemUiState, int i) {
        Intrinsics.g(organizerListItemUiState, "p0");
        OrganizerViewModel organizerViewModel = (OrganizerViewModel) this.receiver;
        organizerViewModel.getClass();
        int i2 = organizerListItemUiState.material.organizerIndex;
        int i3 = i2 + i;
        // swap the organizer indexes of the moved material and the one at its target position
        for (OrganizerListItemUiState organizerListItemUiState2 : ((OrganizerUiState) organizerViewModel.uiState.b.d0()).items) {
            Material material = organizerListItemUiState2.material;
            int i4 = material.organizerIndex;
            // Example: moving index 3 by -1 gives target 2, so the item at 2 becomes 3 and the
            // moved item becomes 2, and the two trade places. With an offset of 0 the first check
            // matches the material's own index and subtracts 0, so nothing changes.
            if (i4 == i3) {
                material.organizerIndex = i4 - i;
            } else if (i4 == i2) {
                material.organizerIndex = i4 + i;
            }
        }
        // colorCount becomes the target index, and the position menu later marks the item at that
        // index with a star.
        organizerViewModel.colorCount = i3;
        // Sorting runs only after every index has been rewritten, so the list is ordered by the
        // swapped values.
        organizerViewModel.sortMaterials();
    }

    /**
     * Builds a popup that lists every organizer item, sorted with SortComparator(13), so a new
     * position can be picked for this material.
     */
    public final void showPositionMenu(OrganizerListItemUiState organizerListItemUiState, View view) {
        Intrinsics.g(organizerListItemUiState, "p0");
        Intrinsics.g(view, "p1");
        OrganizerFragment organizerFragment = (OrganizerFragment) this.receiver;
        KProperty[] kPropertyArr = OrganizerFragment.delegatedProperties;
        OrganizerViewModel organizerViewModel = organizerFragment.getOrganizerViewModel();
        Material material = organizerListItemUiState.material;
        Iterable iterable = (Iterable) paradise.pf.k.t0(((OrganizerUiState) organizerViewModel.uiState.b.d0()).items, new SortComparator(13));
        ArrayList arrayList = new ArrayList<>(paradise.pf.n.Z(iterable, 10));
        int i = 0;
        for (Object obj : iterable) {
            int i2 = i + 1;
            if (i < 0) {
                paradise.pf.m.Y();
                throw null;
            }
            OrganizerListItemUiState organizerListItemUiState2 = (OrganizerListItemUiState) obj;
            Material material2 = organizerListItemUiState2.material;
            // A blended material shows its blend parts joined with +; any other material shows its
            // colour code.
            String joinToString = material2.hasBlends() ? paradise.pf.k.l0(material2.blends, "+", new PopupMenuFunction(17)) : material2.colorCode;
            int i3 = organizerListItemUiState2.organizerIndex;
            // Example: an item at organizer index 4 when colorCount is 4, from palette P with code
            // 310, gets the label 4* (P 310).
            String str = i3 == organizerViewModel.colorCount ? "*" : "";
            ArrayList arrayList2 = PaletteRegistry.palettes;
            String paletteName = PaletteRegistry.getPaletteName(material2.brandCode, true);
            String label = paradise.v6.bs0.k(new StringBuilder().append(i3).append(str).append(" (").append(paletteName).append(" "), joinToString, ")");
            // Each entry carries its place in the sorted list, and the entry for the material
            // being moved is disabled so it cannot be its own target.
            arrayList.add(new MaterialPositionItem(material2, i, label, !material2.equals(material)));
            i = i2;
        }
        MaterialPositionItem[] materialPositionItemArr = (MaterialPositionItem[]) arrayList.toArray(new MaterialPositionItem[0]);
        byte[] bArr = AppUtils.cachedKeyHash;
        // ActionAdapter kind 17 is built from the fragment and the tapped row, not from the chosen
        // entry.
        ActionAdapter actionAdapter = new ActionAdapter(organizerFragment, organizerListItemUiState, 17);
        Context context = view.getContext();
        PopupMenu popupMenu = new PopupMenu(context, view, 0);
        MenuPopupHelper popupHelper = popupMenu.c;
        popupHelper.h = true;
        MenuPopup popup = popupHelper.j;
        if (popup != null) {
            popup.l(true);
        }
        MenuBuilder menu = popupMenu.a;
        if (menu != null) {
            menu.setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= 28) {
            paradise.f0.a.r(menu);
        }
        popupMenu.d = actionAdapter;
        popupHelper.g = 5;
        Intrinsics.f(menu, "getMenu(...)");
        for (MaterialPositionItem materialPositionItem : materialPositionItemArr) {
            menu.a(1000, materialPositionItem.index, 0, materialPositionItem.label).setEnabled(materialPositionItem.enabled);
        }
        if (!popupHelper.b()) {
            if (popupHelper.f == null) {
                // A helper with no anchor view stops here with IllegalStateException instead of
                // showing the popup.
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            popupHelper.d(0, 0, false, false);
        }
    }

    public final void moveOrganizerItem(int i, int i2) {
        ((OrganizerViewModel) this.receiver).moveItem(i, i2);
    }

    /**
     * Kinds 13 and 14 both end here; the function and continuation are passed on with the
     * receiver, and the result is returned as is.
     */
    public final Object runInTransaction(Function1 function1, Continuation continuation) {
        return paradise.ii.l.g((paradise.n2.a0) this.receiver, function1, continuation);
    }

    /**
     * The session menu opens only while the sessions' groupType is NONE; for any other grouping,
     * the tap does nothing.
     */
    public final void showSessionMenu(View view, StitchingSession stitchingSession) {
        Intrinsics.g(view, "p0");
        Intrinsics.g(stitchingSession, "p1");
        SessionsDialog sessionsDialog = (SessionsDialog) this.receiver;
        if (((SessionsUiState) sessionsDialog.getViewModel().uiState.b.d0()).groupType == BackupInterval.NONE) {
            byte[] bArr = AppUtils.cachedKeyHash;
            AppUtils.showPopupMenu$default(view, sessionsDialog.m(R.string.sessions_menu), R.menu.session_menu, null, new MultiDispatch(sessionsDialog, stitchingSession, 12), 8);
        }
    }

    public final void showSyncItemMenu(View view, SyncFolderUiState syncFolderUiState) {
        Intrinsics.g(view, "p0");
        Intrinsics.g(syncFolderUiState, "p1");
        SyncSettingsDialog syncSettingsDialog = (SyncSettingsDialog) this.receiver;
        syncSettingsDialog.getClass();
        byte[] bArr = AppUtils.cachedKeyHash;
        FavoriteGroup favoriteGroup = syncFolderUiState.group;
        // The popup title falls back from the group's name, to the local folder's file name, to
        // the cloud folder name. For example, a row with no group and a folder named Patterns is
        // titled Patterns.
        String str = favoriteGroup != null ? favoriteGroup.name : null;
        if (str == null) {
            File file = syncFolderUiState.file;
            str = file != null ? file.getName() : null;
            if (str == null) {
                str = syncFolderUiState.cloudFolderName;
            }
        }
        AppUtils.showPopupMenu(view, str, R.menu.sync_item_menu, new SyncItemAction(syncSettingsDialog, syncFolderUiState, 10), new MultiDispatch(syncSettingsDialog, syncFolderUiState, 14));
    }

    /**
     * Always returns true, although invoke ignores this and returns its own TRUE. The null title
     * argument gives a popup without a title.
     */
    public final boolean showBackupMenu(View view, BackupRecordUiState backupRecordUiState) {
        Intrinsics.g(view, "p0");
        Intrinsics.g(backupRecordUiState, "p1");
        BackupManagerDialog backupManagerDialog = (BackupManagerDialog) this.receiver;
        backupManagerDialog.getClass();
        AppUtils.showPopupMenu$default(view, null, R.menu.backup_item_menu, null, new MultiDispatch(backupManagerDialog, backupRecordUiState, 15), 10);
        return true;
    }
}
