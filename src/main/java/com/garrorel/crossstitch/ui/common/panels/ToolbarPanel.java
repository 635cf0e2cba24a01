/*
 * Drives the pattern editor's tool strip: it turns button taps and long presses into work-mode
 * changes, material navigation, completion marking, undo feedback and panel toggling on a shared
 * PatternView. Mode buttons pass their target mode through resolveWorkMode, so tapping the active
 * tool drops back to VIEW, and each handler then calls updateModeButtons to re-sync selected
 * states, feature-button visibility and the stitch counter. The compact flag is shared state:
 * btnCollapse flips it, and updateModeButtons reads it to keep optional buttons hidden while
 * compact. EventBus events refresh the same views when other parts of the app change the pattern
 * or a material.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.panels.BoundLayout;
import com.garrorel.crossstitch.ui.views.MaterialView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import paradise.config2.AppPreferences;
import paradise.controls.ToolMode;
import paradise.enums.StitchType;
import paradise.events.ClickSignal;
import paradise.events.RefreshEvent;
import paradise.events.ValueEvent;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.util.AppUtils;
import utils.DialogUtils;

public class ToolbarPanel extends BoundLayout {
    @BindView(R.id.materialView)
    public MaterialView materialView;
    @BindView(R.id.btnViewPanel)
    public ImageButton btnViewPanel;
    @BindView(R.id.btnSettings)
    public ImageButton btnSettings;
    @BindView(R.id.btnCollapse)
    ImageButton btnCollapse;
    @BindView(R.id.btnDrawStitch)
    View btnDrawStitch;
    @BindView(R.id.btnDrawParking)
    View btnDrawParking;
    @BindView(R.id.btnDrawSelection)
    View btnDrawSelection;
    @BindView(R.id.btnUndo)
    View btnUndo;
    @BindView(R.id.btnDrawBackStitch)
    View btnDrawBackStitch;
    @BindView(R.id.btnEraseStitch)
    View btnEraseStitch;
    @BindView(R.id.btnEraseBackStitch)
    View btnEraseBackStitch;
    @BindView(R.id.btnPrevMaterial)
    View btnPrevMaterial;
    @BindView(R.id.btnNextMaterial)
    View btnNextMaterial;
    @BindView(R.id.btnDeselectMaterial)
    View btnDeselectMaterial;
    /**
     * Shows either a plain stitch total or a selected-of-total pair; updateStitchCounter writes
     * it.
     */
    @BindView(R.id.tvMaterialStitchCounter)
    TextView tvMaterialStitchCounter;

    public final PatternView patternView;
    public final NavController navController;
    public final PatternDocument pattern;
    public final SettingsPanel settingsPanel;
    public final ViewSettingsPanel viewSettingsPanel;

    /**
     * True while the toolbar is collapsed; updateModeButtons keeps parking, selection and
     * material-navigation buttons hidden while it is set.
     */
    public boolean compact = false;
    /**
     * Reset to -1 by btnDeselectMaterial; nothing else in this class writes it.
     */
    public int materialIndex = -1;

    /**
     * The pattern is taken from the PatternView, so both always refer to the same document. The
     * back-link on the view settings panel and every field are set before updateViews, because
     * updateViews reads pattern, settingsPanel and viewSettingsPanel.
     */
    public ToolbarPanel(PatternView patternView, ViewSettingsPanel viewSettingsPanel, SettingsPanel settingsPanel, NavController navController, View root) {
        super(root, R.id.toolsPanel);
        this.patternView = patternView;
        this.pattern = patternView.pattern;
        this.navController = navController;
        this.viewSettingsPanel = viewSettingsPanel;
        this.viewSettingsPanel.toolbarPanel = this;
        this.settingsPanel = settingsPanel;

        updateViews();
    }

    @OnLongClick
    public boolean btnClearSelection() {
        patternView.clearSelection();
        updateModeButtons();
        return true;
    }

    /**
     * Toggles between full and compact layouts. Leaving compact mode restores optional buttons
     * from the pattern's feature settings instead of forcing them visible, so disabled features
     * stay hidden. Entering compact mode keeps only erase, undo and, if back stitch is enabled,
     * erase-back-stitch, and posts a ClickSignal.
     */
    @OnClick
    public void btnCollapse() {
        if (compact) {
            compact = false;
            btnCollapse.setImageResource(R.drawable.ic_arrow_drop_up);
            btnViewPanel.setVisibility(View.VISIBLE);
            btnSettings.setVisibility(View.VISIBLE);
            btnEraseStitch.setVisibility(View.VISIBLE);
            btnDrawStitch.setVisibility(View.VISIBLE);

            materialView.setCompact(false);

            btnDrawParking.setVisibility(pattern.settings.parkingEnabled ? View.VISIBLE : View.GONE);
            btnDrawSelection.setVisibility(pattern.settings.selectionEnabled ? View.VISIBLE : View.GONE);
            btnDeselectMaterial.setVisibility(pattern.settings.materialDeselectEnabled ? View.VISIBLE : View.GONE);
            btnPrevMaterial.setVisibility(pattern.settings.materialNavEnabled ? View.VISIBLE : View.GONE);
            btnNextMaterial.setVisibility(pattern.settings.materialNavEnabled ? View.VISIBLE : View.GONE);
            btnUndo.setVisibility(pattern.settings.undoEnabled ? View.VISIBLE : View.GONE);
            tvMaterialStitchCounter.setVisibility(View.VISIBLE);

            // Back-stitch buttons depend on backStitchEnabled, which updateBackStitchVisibility
            // already applies to both.
            updateBackStitchVisibility();
        } else {
            compact = true;
            btnCollapse.setImageResource(R.drawable.ic_arrow_drop_down);
            btnViewPanel.setVisibility(View.GONE);
            btnSettings.setVisibility(View.GONE);
            btnEraseStitch.setVisibility(View.VISIBLE);
            btnDrawStitch.setVisibility(View.GONE);
            btnEraseBackStitch.setVisibility(pattern.settings.backStitchEnabled ? View.VISIBLE : View.GONE);
            btnDrawBackStitch.setVisibility(View.GONE);

            materialView.setCompact(true);

            btnDrawParking.setVisibility(View.GONE);
            btnDrawSelection.setVisibility(View.GONE);
            btnDeselectMaterial.setVisibility(View.GONE);
            btnPrevMaterial.setVisibility(View.GONE);
            btnNextMaterial.setVisibility(View.GONE);
            tvMaterialStitchCounter.setVisibility(View.GONE);
            btnUndo.setVisibility(pattern.settings.undoEnabled ? View.VISIBLE : View.GONE);

            // Resets the hidden panel buttons to their default icons while they are out of sight.
            btnViewPanel.setImageResource(R.drawable.ic_action_visibility);
            btnSettings.setImageResource(R.drawable.ic_action_settings);

            EventBus.getDefault().post(new ClickSignal());
        }

        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_compact_mode, false);
    }

    @OnLongClick
    public boolean btnCollapseLongClick() {
        // Only acts in compact mode, where the deselect button is hidden; returning false
        // otherwise leaves the long press unconsumed.
        if (compact) {
            btnDeselectMaterial();
            return true;
        }
        return false;
    }

    @OnClick
    public void btnDeselectMaterial() {
        materialIndex = -1;

        PatternView.selectMaterial(patternView, null, false, false, 14);

        patternView.setWorkMode(resolveWorkMode(ToolMode.VIEW));
        updateModeButtons();
        EventBus.getDefault().post(new ClickSignal());

        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_deselect, false);
    }

    @OnClick
    public void btnDrawBackStitch(View v) {
        ToolMode newMode = resolveWorkMode(ToolMode.DRAW_BACKSTITCH);
        patternView.setWorkMode(newMode);
        updateModeButtons();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_mode_draw_back_stitches, false);
    }

    @OnLongClick
    public boolean btnDrawBackStitchLongClick(View v) {
        DialogUtils.showMessage(getContext(), R.string.confirmation,
                R.string.set_selected_to_not_completed,
                (dialog, which) -> {
                    patternView.setWorkMode(ToolMode.VIEW);
                    patternView.setAllSelectedElementsCompleted(false);
                    updateModeButtons();
                }
        );
        return true;
    }

    @OnClick
    public void btnDrawParking(View v) {
        ToolMode newMode = resolveWorkMode(ToolMode.DRAW_PARKING);
        patternView.setWorkMode(newMode);
        updateModeButtons();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_place_parking, false);
    }

    @OnClick
    public void btnDrawSelection(View v) {
        if (patternView.getSelection().hasScanArea()) {
            patternView.clearSelection();
            AppUtils.INSTANCE.showToast(getContext(), R.string.hint_selection_deactivated, false);
        } else {
            ToolMode newMode = resolveWorkMode(ToolMode.DRAW_SELECTION);
            patternView.setWorkMode(newMode);
            if (newMode == ToolMode.DRAW_SELECTION) {
                AppUtils.INSTANCE.showToast(getContext(), R.string.hint_mode_selection, false);
            }
        }
        updateModeButtons();
    }

    @OnClick
    public void btnDrawStitch(View v) {
        ToolMode newMode = resolveWorkMode(ToolMode.DRAW_STITCH);
        patternView.setWorkMode(newMode);
        updateModeButtons();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_mode_draw_stitches, false);
    }

    @OnLongClick
    public boolean btnDrawStitchLongClick(View v) {
        DialogUtils.showMessage(getContext(), R.string.confirmation,
                R.string.set_selected_to_not_completed,
                (dialog, which) -> {
                    patternView.setWorkMode(ToolMode.VIEW);
                    patternView.setAllSelectedStitchCompleted(false);
                    updateModeButtons();
                }
        );
        return true;
    }

    @OnClick
    public void btnEraseBackStitch(View v) {
        ToolMode newMode = resolveWorkMode(ToolMode.ERASE_BACKSTITCH);
        patternView.setWorkMode(newMode);
        updateModeButtons();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_mode_erase_back_stitches, false);
    }

    @OnLongClick
    public boolean btnEraseBackStitchLongClick(View v) {
        DialogUtils.showMessage(getContext(), R.string.confirmation,
                R.string.set_selected_to_completed,
                (dialog, which) -> {
                    patternView.setWorkMode(ToolMode.VIEW);
                    patternView.setAllSelectedElementsCompleted(true);
                    updateModeButtons();
                }
        );
        return true;
    }

    @OnClick
    public void btnEraseStitch(View v) {
        ToolMode newMode = resolveWorkMode(ToolMode.ERASE_STITCH);
        patternView.setWorkMode(newMode);
        updateModeButtons();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_mode_erase_stitches, false);
    }

    @OnLongClick
    public boolean btnEraseStitchLongClick(View v) {
        if (AppPreferences.prefs.getBoolean("pref_switch_to_next_material", false)) {
            if (patternView.getSelection().hasScanArea()) {
                patternView.setAllSelectedStitchCompleted(true);
                patternView.redraw(true);
            } else {
                DialogUtils.showMessage(getContext(), R.string.complete_without_selection_confirmation,
                        R.string.set_selected_to_completed,
                        (dialog, which) -> {
                            patternView.setAllSelectedStitchCompleted(true);
                            patternView.redraw(true);
                        }
                );
            }
        } else {
            DialogUtils.showMessage(getContext(), R.string.confirmation,
                    R.string.set_selected_to_completed,
                    (dialog, which) -> {
                        patternView.setWorkMode(ToolMode.VIEW);
                        patternView.setAllSelectedStitchCompleted(true);
                        updateModeButtons();
                    }
            );
        }
        return true;
    }

    @OnClick
    public void btnNextMaterial() {
        patternView.selectNextMaterial();
        patternView.redraw(true);
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_next_material, false);
    }

    @OnClick
    public void btnPrevMaterial() {
        ToolMode curMode = patternView.getWorkMode();
        boolean backstitch = curMode == ToolMode.ERASE_BACKSTITCH || curMode == ToolMode.DRAW_BACKSTITCH;
        Material selectedMaterial = patternView.getSelectedMaterial();
        // Stays -1 when no earlier material qualifies, for example when the current material is
        // first, because the outer loops start at index 1.
        int prevId = -1;

        if (patternView.getSelection().hasScanArea()) {
            // With no current material, the search starts from the end. For ids [A, B, C] where
            // only B and C have stitches, it picks C.
            if (selectedMaterial == null && patternView.pattern.selectedMaterials.length > 0) {
                for (int i = patternView.pattern.selectedMaterials.length - 1; i >= 0; i--) {
                    if (patternView.pattern.selectedMaterials[i].countStitches(backstitch) > 0) {
                        prevId = patternView.pattern.selectedMaterials[i].id;
                        break;
                    }
                }
            } else {
                // Finds the current material, then scans backwards. For [A, B, C] with C selected
                // and B empty, it checks B, then A, and picks A if A has stitches.
                for (int i = 1; i < patternView.pattern.selectedMaterials.length; i++) {
                    if (patternView.pattern.selectedMaterials[i].id == selectedMaterial.id) {
                        for (int j = i - 1; j >= 0; j--) {
                            if (patternView.pattern.selectedMaterials[j].countStitches(backstitch) > 0) {
                                prevId = patternView.pattern.selectedMaterials[j].id;
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            if (selectedMaterial == null && patternView.pattern.materials.length > 0) {
                for (int i = patternView.pattern.materials.length - 1; i >= 0; i--) {
                    if (patternView.pattern.materials[i].countStitches(backstitch) > 0) {
                        prevId = patternView.pattern.materials[i].id;
                        break;
                    }
                }
            } else {
                for (int i = 1; i < patternView.pattern.materials.length; i++) {
                    if (patternView.pattern.materials[i].id == selectedMaterial.id) {
                        for (int j = i - 1; j >= 0; j--) {
                            if (patternView.pattern.materials[j].countStitches(backstitch) > 0) {
                                prevId = patternView.pattern.materials[j].id;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The result is looked up by id, so prevId -1 reaches findMaterialById unchanged when
        // nothing was found.
        patternView.selectMaterial(patternView.pattern.findMaterialById(prevId), true, false);
        patternView.redraw(true);
        // Requests a redraw on the next animation frame in addition to redraw(true).
        ViewCompat.postInvalidateOnAnimation(patternView);
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_prev_material, false);
    }

    @OnClick
    public void btnSettings(View v) {
        if (settingsPanel.getView().getVisibility() == View.VISIBLE) {
            settingsPanel.hide();
        } else {
            viewSettingsPanel.hide();
            settingsPanel.show();
        }
    }

    @OnClick
    public void btnShowPalette() {
        boolean useSelectionList = patternView.getWorkMode() != ToolMode.DRAW_SELECTION && patternView.getSelection().hasScanArea();
        Bundle args = new Bundle();
        args.putBoolean("arg_show_only_selected_materials", useSelectionList);
        if (materialView.getMaterial() != null) {
            // -1 tells the palette that no material is shown in the swatch.
            args.putInt("arg_selected_material", materialView.getMaterial().id);
        } else {
            args.putInt("arg_selected_material", -1);
        }
        args.putBoolean("arg_selection_enabled", patternView.getSelection().hasScanArea());

        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            NavAction navAction = currentDestination.getAction(R.id.action_patternViewFragment_to_paletteDialog);
            if (navAction != null) {
                // 0 stands for no destination when the action has none, and the check below then
                // skips navigation.
                int destinationId = 0;
                Integer actionDestination = navAction.getDestinationId();
                if (actionDestination != null) {
                    destinationId = actionDestination;
                }
                NavGraph graph;
                // The action target is searched in the current destination if it is a graph
                // itself, otherwise in its parent graph.
                if (currentDestination instanceof NavGraph) {
                    graph = (NavGraph) currentDestination;
                } else {
                    graph = currentDestination.getParent();
                }
                // Navigate only when the action's target is reachable from the current graph
                if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                    navController.navigate(R.id.action_patternViewFragment_to_paletteDialog, args);
                }
            }
        }
    }

    @OnLongClick
    public boolean btnTogglePaletteNumbers() {
        if (AppPreferences.prefs.getBoolean("pref_long_click_material_code_switch", false)) {
            // Flips between showing material numbers and colours. The swatch is repainted and the
            // options page is refreshed so its toggle matches the new value.
            pattern.settings.numberMode = !pattern.settings.numberMode;
            materialView.postInvalidate();
            settingsPanel.optionsPage.updateViews();
            if (pattern.settings.numberMode) {
                AppUtils.INSTANCE.showToast(getContext(), R.string.hint_toggle_palette_numbers, false);
            } else {
                AppUtils.INSTANCE.showToast(getContext(), R.string.hint_toggle_palette_colors, false);
            }
        }
        return true;
    }

    @OnClick
    public void btnUndo(View v) {
        boolean ok = false;
        if (PatternHolder.canUndo()) {
            ok = true;
        }

        if (ok) {
            patternView.redraw(true);
            updateStitchCounter();
            materialView.postInvalidate();
            settingsPanel.statsPage.refreshGoalCards();
            AppUtils.INSTANCE.showToast(getContext(), R.string.hint_undo, false);
        } else {
            AppUtils.INSTANCE.showToast(getContext(), R.string.no_more_undo, false);
        }
    }

    @OnClick
    public void btnViewPanel(View v) {
        if (viewSettingsPanel.getView().getVisibility() == View.VISIBLE) {
            viewSettingsPanel.hide();
        } else {
            settingsPanel.hide();
            viewSettingsPanel.show();
        }
    }

    @Override
    public final void updateViews() {
        if (pattern.settings.backStitchEnabled && (pattern.backStitches.length == 0 && pattern.frenchKnots.length == 0)) {
            pattern.settings.backStitchEnabled = false;
            settingsPanel.optionsPage.updateViews();
        }
        updateBackStitchVisibility();
        updateModeButtons();
        materialView.postInvalidate();
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void releaseViews() {
    }

    public final ToolMode resolveWorkMode(ToolMode m) {
        // Makes each mode button a toggle. If DRAW_STITCH is active and DRAW_STITCH is asked for,
        // VIEW is returned; asking for ERASE_STITCH in the same state returns ERASE_STITCH.
        return m == patternView.getWorkMode() ? ToolMode.VIEW : m;
    }

    public final void updateBackStitchVisibility() {
        btnEraseBackStitch.setVisibility(pattern.settings.backStitchEnabled ? View.VISIBLE : View.GONE);
        btnDrawBackStitch.setVisibility(pattern.settings.backStitchEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the button of the active mode as selected and clears the others. It then re-applies
     * feature visibility and refreshes the counter, so every handler that changes mode calls it
     * afterwards.
     */
    public final void updateModeButtons() {
        btnDrawStitch.setSelected(patternView.getWorkMode() == ToolMode.DRAW_STITCH);
        btnEraseStitch.setSelected(patternView.getWorkMode() == ToolMode.ERASE_STITCH);
        btnDrawBackStitch.setSelected(patternView.getWorkMode() == ToolMode.DRAW_BACKSTITCH);
        btnEraseBackStitch.setSelected(patternView.getWorkMode() == ToolMode.ERASE_BACKSTITCH);
        btnDrawParking.setSelected(patternView.getWorkMode() == ToolMode.DRAW_PARKING);
        btnDrawSelection.setSelected(patternView.getWorkMode() == ToolMode.DRAW_SELECTION);

        // While the selection is being drawn, the existing area is not shown as active on the
        // button or the swatch.
        if (patternView.getWorkMode() == ToolMode.DRAW_SELECTION || patternView.pattern == null) {
            btnDrawSelection.setActivated(false);
            materialView.setDrawSelection(false);
        } else {
            btnDrawSelection.setActivated(patternView.getSelection().hasScanArea());
            materialView.setDrawSelection(patternView.getSelection().hasScanArea());
        }

        // Compact mode overrides the feature settings here. Undo ignores compact, matching
        // btnCollapse, which keeps undo visible in both layouts.
        btnDrawParking.setVisibility((pattern.settings.parkingEnabled && !compact) ? View.VISIBLE : View.GONE);
        btnDrawSelection.setVisibility((pattern.settings.selectionEnabled && !compact) ? View.VISIBLE : View.GONE);
        btnNextMaterial.setVisibility((pattern.settings.materialNavEnabled && !compact) ? View.VISIBLE : View.GONE);
        btnPrevMaterial.setVisibility((pattern.settings.materialNavEnabled && !compact) ? View.VISIBLE : View.GONE);
        btnDeselectMaterial.setVisibility((pattern.settings.materialDeselectEnabled && !compact) ? View.VISIBLE : View.GONE);
        btnUndo.setVisibility((pattern.settings.undoEnabled) ? View.VISIBLE : View.GONE);

        // One-shot sync: the first time any non-VIEW mode is active, the view settings panel
        // refreshes its states, and viewSettingsSynced stops this from repeating.
        if (patternView.getWorkMode() != ToolMode.VIEW && !pattern.settings.viewSettingsSynced) {
            pattern.settings.viewSettingsSynced = true;
            viewSettingsPanel.updateViewState();
            viewSettingsPanel.updateSelectionState();
            viewSettingsPanel.updateStitchState();
            viewSettingsPanel.updateGridState();
            viewSettingsPanel.btnRulers.setSelected(viewSettingsPanel.pattern.settings.rulers);
        }
        updateStitchCounter();
    }

    public final void updateStitchCounter() {
        // The counter counts back stitches in either back-stitch mode, or when drawMode is
        // BackStitch and no full-stitch mode is active. For example, drawMode BackStitch in VIEW
        // mode counts back stitches, but in DRAW_STITCH it counts full stitches.
        final ToolMode curMode = patternView.getWorkMode();
        final boolean backstitch = curMode == ToolMode.ERASE_BACKSTITCH
                || curMode == ToolMode.DRAW_BACKSTITCH
                || (pattern.settings.drawMode == StitchType.BackStitch && curMode != ToolMode.ERASE_STITCH && curMode != ToolMode.DRAW_STITCH);
        if (tvMaterialStitchCounter == null) {
            return;
        }
        // By default, total sums every material, and selection is the sum over selectedMaterials
        // when a scan area exists. With counts 5 and 3 and a selection holding 2, the counter
        // shows selection 2 of total 8.
        int total = 0;
        int selection = -1;
        for (int i = 0; i < pattern.materials.length; i++) {
            total += pattern.materials[i].countStitches(backstitch);
        }
        if (patternView.getSelection().hasScanArea()) {
            selection = 0;
            for (int i = 0; i < pattern.selectedMaterials.length; i++) {
                selection += pattern.selectedMaterials[i].countStitches(backstitch);
            }
        }
        // With a material selection inside a scan area, the counter narrows to that one material:
        // total is its count in the whole pattern, and selection is its count in
        // selectedMaterials, or 0 if it is absent there.
        if (patternView.getSelection().hasMaterials()
                && patternView.getSelection().hasScanArea()) {
            int materialId = patternView.getSelectedMaterial().id;
            Material selectedMaterial = null;
            if (materialId != -1) {
                for (Material m : pattern.selectedMaterials) {
                    if (m.id == materialId) {
                        selectedMaterial = m;
                        break;
                    }
                }
            }
            total = pattern.findMaterialById(patternView.getSelectedMaterial().id).countStitches(backstitch);
            selection = selectedMaterial != null
                    ? selectedMaterial.countStitches(backstitch)
                    : 0;
        } else if (patternView.getSelection().hasMaterials()) {
            Material[] materialsCopy = patternView.getSelection().getMaterials();
            total = 0;
            for (Material m : materialsCopy) {
                total += m.countStitches(backstitch);
            }
            selection = -1;
        }
        // 0 clears the left drawable, so the back-stitch icon appears only when back stitches are
        // counted.
        int statsIcon = 0;
        if (backstitch) {
            statsIcon = R.drawable.ic_backstitch_counter;
        }
        tvMaterialStitchCounter.setCompoundDrawablesWithIntrinsicBounds(statsIcon, 0, 0, 0);
        if (selection != -1) {
            tvMaterialStitchCounter.setText(getContext().getString(R.string.selected_of_total, selection, total));
        } else {
            tvMaterialStitchCounter.setText(String.valueOf(total));

            // A zero total with no selection pair refreshes the goal cards on the stats page.
            if (total == 0) {
                settingsPanel.statsPage.refreshGoalCards();
            }
        }
    }

    @Subscribe
    public void onEvent(ValueEvent event) {
        if (materialView.getMaterial() != null && event.value == materialView.getMaterial().id) {
            materialView.postInvalidate();
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        updateBackStitchVisibility();
        updateModeButtons();
        materialView.postInvalidate();
    }

}
