/*
 * A single click listener serves many unrelated screens: the integer kind picks one branch, and
 * target and payload are untyped objects cast to whatever that branch expects. Nothing is checked
 * at construction, so a creator must pair each kind with the right two objects or the click fails
 * with a ClassCastException. Most branches read the item bound to a list row's holder and pass it
 * to a callback held by that row's adapter, ignoring clicks while nothing is bound. Other branches
 * open a colour picker, move the image-import screen to its settings page with a cropped bitmap,
 * or move a selection highlight between rows.
 */
package paradise.fabric;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.canhub.cropper.CropImageView;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.dialogs.fabric_settings.FabricSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog;
import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;
import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import paradise.backup.BackupItem;
import paradise.backup2.BackupListAdapter;
import paradise.backup3.BackupRecordUiState;
import paradise.backup3.BackupRecordViewHolder;
import paradise.backuphistory.BackupHistoryViewHolder;
import paradise.binding.EditorPanelBinding;
import paradise.binding.FabricPopupBinding;
import paradise.binding.RulersSettingsBinding;
import paradise.binding.TabsHeaderBinding;
import paradise.color.ColorUtil;
import paradise.colorlistener.SettingsColorListener;
import paradise.colorpicker.ColorChooserDialog;
import paradise.coroutines.BuildersKt;
import paradise.favorites.ClickFunctionRef;
import paradise.color2.Floss;
import paradise.flow.MutableStateFlow;
import paradise.fonts.MaterialEditUiState;
import paradise.fonts.MaterialEditViewModel;
import paradise.fragmentkit.Fragment;
import paradise.fragmentkit.FragmentManager;
import paradise.goals.GoalViewHolder;
import paradise.goals.GoalsAdapter;
import paradise.gridsettings.ActionRouter;
import paradise.imageimport.ImageImportPage;
import paradise.imageimport.ImageImportUiState;
import paradise.imageimport.ImageImportValueHandler;
import paradise.imageimport.ImageImportViewModel;
import paradise.imageimport.MaterialAdapter;
import paradise.imageimport.MaterialViewHolder;
import paradise.importui.ImportProgressCallback;
import paradise.importui.PatternViewHolder;
import paradise.internal.Intrinsics;
import paradise.lifecycle.ActivityScopes;
import paradise.listeners.SortChangeListener;
import paradise.materials.MaterialItem;
import paradise.materials.MaterialItemViewHolder;
import paradise.materials.MaterialsAdapter;
import paradise.organizer2.OrganizerAdapter;
import paradise.organizer2.OrganizerListItemUiState;
import paradise.organizer2.OrganizerViewHolder;
import paradise.pdfconvert.PageAdapter;
import paradise.picker.ColorChooserBuilder;
import paradise.printorganizer.PagePreviewAdapter;
import paradise.printorganizer.PagePreviewUiState;
import paradise.printorganizer.PagePreviewViewHolder;
import paradise.rulers.RulerColorListener;
import paradise.sessions.SessionViewHolder;
import paradise.sessions.SessionsAdapter;
import paradise.sync2.PreviewUpdater;
import paradise.sync2.SyncFolderUiState;
import paradise.sync2.SyncFolderViewHolder;
import paradise.sync2.SyncFoldersAdapter;
import paradise.utils.ColorPickers;

import yads.dt;
import yads.hq0;
import yads.ka;
import yads.ls3;
import yads.my1;
import yads.v0;
import yads.vf0;
import yads.yf0;

public final class FabricClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 17 each have their own case; any other value falls to the default branch, which
     * handles selection in a MaterialAdapter.
     */
    public final int kind;
    /**
     * What target holds depends on kind; for example kind 0 expects the FabricColorViewHolder
     * here, while the default branch expects the adapter here instead.
     */
    public final Object target;
    /**
     * The partner object for target, again typed by kind: kind 0 expects the FabricColorAdapter,
     * the default branch expects the MaterialViewHolder.
     */
    public final Object payload;

    /**
     * The parameter order (target, payload, kind) differs from the field order, so callers such as
     * FabricColorViewHolder pass the kind last.
     */
    public FabricClickHandler(Object target, Object payload, int kind) {
        this.kind = kind; this.target = target; this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int currentKind = kind;
        Object currentPayload = payload;
        Object currentTarget = target;
        switch (currentKind) {
            case 0: {
                FabricColorViewHolder holder = (FabricColorViewHolder) currentTarget;
                FabricColorAdapter adapter = (FabricColorAdapter) currentPayload;
                Floss floss = holder.floss;
                // holder.floss stays null until FabricColorAdapter.onBindViewHolder assigns it, so
                // a click on a row that was never bound does nothing.
                if (floss != null) {
                    adapter.listener.invoke(floss);
                }
                return;
            }
            case 1: {
                FabricPopupBinding binding = (FabricPopupBinding) currentTarget;
                Fragment dialog = (FabricSettingsDialog) currentPayload;
                // The colour panel in the fabric popup supplies the starting colour, and its
                // owning dialog's child fragment manager hosts the picker.
                ColorPanelView colorView = (ColorPanelView) binding.colorPanel;
                FragmentManager fragmentManager = dialog.getChildFragmentManager();
                // Throws at once if the dialog returns no child fragment manager, instead of
                // failing later inside the picker.
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                // The boolean is false here and true in case 12; otherwise the two picker branches
                // differ only in the binding, the dialog and the listener type.
                ColorPickers.showColorPicker(colorView, false, fragmentManager, new SortChangeListener(dialog, 5));
                return;
            }
            case 2: {
                GoalViewHolder holder = (GoalViewHolder) currentTarget;
                GoalsAdapter adapter = (GoalsAdapter) currentPayload;
                Goal goal = holder.goal;
                if (goal != null) {
                    adapter.listener.invoke(goal);
                }
                return;
            }
            case 3: {
                PatternViewHolder holder = (PatternViewHolder) currentTarget;
                PageAdapter adapter = (PageAdapter) currentPayload;
                PatternInfo pattern = holder.pattern;
                if (pattern != null) {
                    ((ImportProgressCallback) adapter.host).invoke(pattern);
                }
                return;
            }
            case 4: {
                MaterialEditDialog dialog = (MaterialEditDialog) currentTarget;
                EditorPanelBinding binding = (EditorPanelBinding) currentPayload;
                // The picker opens only when the current edit state allows colour editing;
                // otherwise the click is ignored.
                if (((MaterialEditUiState) dialog.getViewModel().uiStateFlow.state.getValue()).canEditColor) {
                    int color = binding.patternView.getColor();
                    FragmentManager fragmentManager = dialog.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                    MaterialEditViewModel viewModel = dialog.getViewModel();
                    SortChangeListener listener = new SortChangeListener(viewModel, 15);
                    ColorChooserBuilder builder = ColorChooserDialog.newBuilder();
                    builder.dialogType = 0;
                    builder.showAlphaSlider = false;
                    // The result is used as the alpha byte of the colour the picker starts with.
                    int transform = ColorUtil.clamp(255, 0, 255);
                    // Only the low 24 RGB bits of the current colour are kept, and the top byte is
                    // replaced with transform; if transform is 0xFF, 0x80FF0000 becomes
                    // 0xFFFF0000.
                    builder.color = color & 0xffffff | transform << 24;
                    ColorChooserDialog picker = builder.build();
                    // The picker is made non-cancelable in two places: through the flag, and on
                    // its Dialog if one already exists. The null check covers a picker whose
                    // Dialog has not been created yet.
                    picker.cancelable = false;
                    Dialog existingDialog = picker.dialog;
                    if (existingDialog != null) {
                        existingDialog.setCancelable(false);
                    }
                    // The chosen colour reaches the material-edit view model through
                    // SettingsColorListener wrapping a SortChangeListener of kind 15.
                    picker.colorListener = new SettingsColorListener(listener);
                    picker.show(fragmentManager, "ColorPickerDialog");
                }
                return;
            }
            case 5: {
                OrganizerViewHolder holder = (OrganizerViewHolder) currentTarget;
                OrganizerAdapter adapter = (OrganizerAdapter) currentPayload;
                OrganizerListItemUiState item = holder.item;
                if (item != null) {
                    adapter.viewModel.invoke(item);
                }
                return;
            }
            case 6: {
                MaterialItemViewHolder holder = (MaterialItemViewHolder) currentTarget;
                MaterialsAdapter adapter = (MaterialsAdapter) currentPayload;
                MaterialItem item = holder.item;
                if (item != null) {
                    adapter.listener.invoke(item.material);
                }
                return;
            }
            case 7:
                // Cases 7 to 10 pass the click and the clicked view to static handlers, with
                // target and payload cast as given.
                hq0.a((my1) currentTarget, (dt) currentPayload, view);
                return;
            case 8:
                ka.a((ka) currentTarget, (vf0) currentPayload, view);
                return;
            case 9:
                ls3.a((ls3) currentTarget, (CheckBox) currentPayload, view);
                return;
            case 10:
                v0.a((v0) currentTarget, (yf0) currentPayload, view);
                return;
            case 11: {
                PagePreviewViewHolder holder = (PagePreviewViewHolder) currentTarget;
                PagePreviewAdapter adapter = (PagePreviewAdapter) currentPayload;
                PagePreviewUiState page = holder.page;
                if (page != null) {
                    adapter.clickHandler.invoke(page);
                }
                return;
            }
            case 12: {
                RulersSettingsBinding binding = (RulersSettingsBinding) currentTarget;
                Fragment dialog = (RulersSettingsDialog) currentPayload;
                ColorPanelView colorView = (ColorPanelView) binding.colorPanel;
                FragmentManager fragmentManager = dialog.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                // Same flow as case 1, but for the rulers settings dialog, with the boolean set to
                // true and a RulerColorListener receiving the result.
                ColorPickers.showColorPicker(colorView, true, fragmentManager, new RulerColorListener(dialog, 5));
                return;
            }
            case 13: {
                SessionViewHolder holder = (SessionViewHolder) currentTarget;
                SessionsAdapter adapter = (SessionsAdapter) currentPayload;
                StitchingSession session = holder.session;
                if (session != null) {
                    // The adapter's router may be unset; in that case session clicks are dropped
                    // even when a session is bound.
                    ActionRouter router = adapter.sortOrderChanged;
                    if (router != null) {
                        router.invoke(session);
                    }
                }
                return;
            }
            case 14: {
                BackupHistoryViewHolder holder = (BackupHistoryViewHolder) currentTarget;
                BackupListAdapter adapter = (BackupListAdapter) currentPayload;
                BackupItem item = holder.item;
                if (item != null) {
                    ((ActionRouter) adapter.primary).invoke(item);
                }
                return;
            }
            case 15: {
                SyncFolderViewHolder holder = (SyncFolderViewHolder) currentTarget;
                SyncFoldersAdapter adapter = (SyncFoldersAdapter) currentPayload;
                SyncFolderUiState item = holder.item;
                if (item != null) {
                    ClickFunctionRef presenter = (ClickFunctionRef) adapter.presenter;
                    FrameLayout root = (FrameLayout) holder.binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // Unlike the other row cases, the presenter receives the row's root view
                    // together with the bound folder item.
                    presenter.invoke(root, item);
                }
                return;
            }
            case 16: {
                BackupRecordViewHolder holder = (BackupRecordViewHolder) currentTarget;
                BackupListAdapter adapter = (BackupListAdapter) currentPayload;
                BackupRecordUiState item = holder.item;
                if (item != null) {
                    ((ActionRouter) adapter.primary).invoke(item);
                }
                return;
            }
            case 17: {
                TabsHeaderBinding tabsHeaderBinding = (TabsHeaderBinding) currentTarget;
                ImageImportFragment fragment = (ImageImportFragment) currentPayload;
                // Nothing changes when no bitmap comes back from the crop view.
                Bitmap bitmap = CropImageView.c((CropImageView) tabsHeaderBinding.header.cropView);
                if (bitmap != null) {
                    ImageImportViewModel viewModel = fragment.getViewModel();
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value;
                    ImageImportUiState state;
                    int width;
                    int height;
                    // This is a compare-and-set retry loop. It reads the current state, builds a
                    // copy on PAGE_SETTING with the bitmap's width and height, and retries if
                    // another writer replaced the state in between, so concurrent updates are not
                    // overwritten.
                    do {
                        value = uiState.getValue();
                        state = (ImageImportUiState) value;
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                    } while (!uiState.compareAndSet(value, ImageImportUiState.copy$default(state, null, ImageImportPage.PAGE_SETTING, null, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, 0, 0, 0, false, false, null, 0.0f, 0, 0, null, width, height, 0, 0, 0, 0, null, null, false, 0, 0, 0, -12582915, 3)));
                    // The preview coroutine is launched in the view model's scope only after the
                    // state swap has succeeded, and it receives the same bitmap.
                    BuildersKt.launch(ActivityScopes.getViewModelScope(viewModel), null, null, new PreviewUpdater(viewModel, bitmap, null), 3);
                }
                return;
            }
            default: {
                // The roles are reversed here: target is the adapter and payload is the clicked
                // holder.
                MaterialAdapter adapter = (MaterialAdapter) currentTarget;
                MaterialViewHolder holder = (MaterialViewHolder) currentPayload;
                adapter.selectedMaterial = holder.material;
                // The old position is saved before it is overwritten so that both rows are
                // redrawn. Moving from row 2 to row 5 notifies 2 and then 5; clicking the selected
                // row notifies it twice.
                int previousPosition = adapter.selectedPosition;
                adapter.selectedPosition = holder.getPosition();
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(adapter.selectedPosition);
                ImageImportValueHandler handler = adapter.listener;
                Material material = holder.material;
                // Throws if the holder has no material, and by then the selection fields have
                // already been changed.
                Intrinsics.checkNotNull(material);
                handler.invoke(material);
                return;
            }
        }
    }
}
