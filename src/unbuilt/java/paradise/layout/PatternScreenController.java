/*
 * Drives the pattern screen's tool panel. It wires the panel buttons to click and long-click
 * listeners, and it keeps button states, hints, backgrounds, visibility and the stitch counter in
 * step with the pattern view's work mode and the pattern settings. The pattern, its editor
 * selection and the pattern view come from the view model and binding at construction and are
 * shared with the listeners, which call back into clearSelection, updateModeUi and getIsReadOnly.
 * Construction ends with onAttached, so every field it reads must be set first. Two event handlers
 * rerun the same refresh steps later, and the static setPanelVisible shows or hides any
 * BoundLayout with an optional slide and fade.
 */
package paradise.layout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.common.views.MaterialView;
import com.garrorel.crossstitch.ui.common.views.ModeHintView;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import paradise.anim.ViewAnimatorListener;
import paradise.binding.PatternViewBinding;
import paradise.enums.StitchType;
import paradise.events.ChangedEvent;
import paradise.events.ClickSignal;
import paradise.events.ValueEvent;
import paradise.listeners.HidePanelListener;
import paradise.materials.MaterialLookup;
import paradise.pattern.PatternDocument;
import paradise.config2.AppPreferences;
import paradise.patternview.AnchorPosition;
import paradise.patternview.PanelType;
import paradise.patternview.PatternViewModel;
import paradise.patternview.PatternViewUiState;
import paradise.screen.ScreenCallback;
import paradise.text.CounterText;
import paradise.util.AppUtils;
import paradise.views.ViewUtils;
import paradise.controls.ToolMode;

public final class PatternScreenController extends BoundLayout {
    public final PatternViewBinding binding;
    public final PatternViewModel viewModel;
    public final ViewPanel viewPanel;
    public final SettingsPanel settingsPanel;
    public final paradise.w1.x navController;
    public final PatternDocument pattern;
    public final PatternView patternView;
    public final Selection selection;

    public final ModeHintView modeHint;

    /**
     * Starts at -1 and is reset to -1 by clearSelection.
     */
    public int selectedIndex;
    public AnchorPosition secondaryState;
    public PanelType sidePanelState;
    /**
     * Run by a long press on the deselect-material button (long-click code 9). It may be null, and
     * the press is still consumed in that case.
     */
    public ScreenCallback pendingAction;

    public PatternScreenController(
            final PatternViewBinding screenBinding,
            final PatternViewModel viewModel,
            final ViewPanel viewPanel,
            final SettingsPanel settingsPanel,
            final paradise.w1.x navController
    ) {
        // The toolbar host is handed to BoundLayout, and getPanelViews reads its views on every
        // call.
        super(screenBinding.toolbarHost);

        this.binding = screenBinding;
        this.viewModel = viewModel;
        this.viewPanel = viewPanel;
        this.settingsPanel = settingsPanel;
        this.navController = navController;
        this.pattern = viewModel.pattern;
        final PatternView patternView = this.binding.patternView;
        this.patternView = patternView;
        this.selection = this.pattern.editor.selection;
        final ModeHintView modeHint = this.binding.modeHint;
        this.modeHint = modeHint;
        this.selectedIndex = -1;
        // onAttached runs last because it reads pattern, settingsPanel, viewPanel and patternView
        // through the refresh methods. Calling it before these assignments would find those final
        // fields still null.
        this.onAttached();
    }

    // Shows or hides the panel, animated only when it actually changes visibility.
    public static void setPanelVisible(final BoundLayout binding, final boolean visible, final boolean animated) {
        // Clearing the listener before cancel() keeps the cancelled animation from notifying a
        // listener left by an earlier show or hide.
        binding.view.animate().setListener(null);
        View view = binding.view;
        view.animate().cancel();

        // This is the immediate path. It is taken when no animation is wanted, and also for a show
        // on a view that is already VISIBLE, which is snapped back to its resting alpha and
        // offsets and rebound instead of animated. For example, visible=true with animated=true on
        // a VISIBLE view lands here, while the same call on a GONE view takes the animated branch
        // below.
        if (!animated || (visible && view.getVisibility() == View.VISIBLE)) {
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);

            if (visible) {
                binding.onBind();
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    binding.onBind();
                }
                return;
            }

            // A non-animated hide resets the layout before making it GONE, even when it was
            // already GONE.
            binding.onReset();
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
            return;
        }

        if (visible) {
            // An animated show starts from the layout's hidden offsets at zero alpha and moves to
            // rest over 200 ms. onBind runs right away, not when the animation ends.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                view.setTranslationX(binding.getHiddenOffsetX());
                view.setTranslationY(binding.getHiddenOffsetY());
                view.setAlpha(0.0f);

                view.animate()
                        .translationX(0.0f)
                        .translationY(0.0f)
                        .alpha(1.0f)
                        .setDuration(200L)
                        .setListener(new ViewAnimatorListener(view, 6));

                binding.onBind();
            }
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate()
                    .translationX(binding.getHiddenOffsetX())
                    .translationY(binding.getHiddenOffsetY())
                    .alpha(0.0f)
                    .setDuration(100L)
                    .setListener(new HidePanelListener(view, binding));
            binding.onReset();
        }
    }

    @paradise.ln.k
    public final void onEvent(final ValueEvent event) {
        final int value = event.value;

        // Redraws only if the view shows a material and the event's value is that material's id,
        // or -1, which matches any material. For example, value 12 redraws a view showing material
        // 12, and value 7 leaves it alone.
        if (this.getPanelViews().materialView.getHasMaterial() && (value == this.getPanelViews().materialView.getMaterialId() || value == -1)) {
            this.getPanelViews().materialView.postInvalidate();
        }
    }

    @paradise.ln.k
    public final void onEvent(final ChangedEvent event) {
        // A changed pattern reruns the same three refresh steps that end onAttached.
        this.updatePanelVisibility();
        this.updateModeUi();
        this.getPanelViews().materialView.postInvalidateOnAnimation();
    }

    @Override
    public final void onAttached() {
        // Each button gets a fresh listener with its own code. The long-click codes are the ones
        // PatternLongClickListener switches on; for example, the collapse button's code 2 clears
        // the selection on a long press only in read-only mode.
        final PatternPanelViews panelViews = this.getPanelViews();

        {
            panelViews.viewPanelButton.setOnClickListener(new PatternClickListener(this, 0));
            panelViews.viewPanelButton.setOnLongClickListener(new PatternLongClickListener(this, 1));
        }
        {
            final AppCompatImageButton settingsPanelButton = panelViews.settingsPanelButton;
            settingsPanelButton.setOnClickListener(new PatternClickListener(this, 5));
            settingsPanelButton.setOnLongClickListener(new PatternLongClickListener(this, 3));
        }
        {
            final AppCompatImageButton drawStitchButton = panelViews.drawStitchButton;
            drawStitchButton.setOnClickListener(new PatternClickListener(this, 6));
            drawStitchButton.setOnLongClickListener(new PatternLongClickListener(this, 4));
        }
        {
            final AppCompatImageButton eraseStitchButton = panelViews.eraseStitchButton;
            eraseStitchButton.setOnClickListener(new PatternClickListener(this, 8));
            eraseStitchButton.setOnLongClickListener(new PatternLongClickListener(this, 5));
        }
        {
            final AppCompatImageButton drawBackStitchButton = panelViews.drawBackStitchButton;
            drawBackStitchButton.setOnClickListener(new PatternClickListener(this, 9));
            drawBackStitchButton.setOnLongClickListener(new PatternLongClickListener(this, 6));
        }
        {
            final AppCompatImageButton eraseBackStitchButton = panelViews.eraseBackStitchButton;
            eraseBackStitchButton.setOnClickListener(new PatternClickListener(this, 7));
            eraseBackStitchButton.setOnLongClickListener(new PatternLongClickListener(this, 7));
        }
        // Parking, undo, next, previous and favorites take only a click listener, so a long press
        // on them is left to the view's default handling.
        panelViews.drawParkingButton.setOnClickListener(new PatternClickListener(this, 10));
        {
            final AppCompatImageButton drawSelectionButton = panelViews.drawSelectionButton;
            drawSelectionButton.setOnClickListener(new PatternClickListener(this, 11));
            drawSelectionButton.setOnLongClickListener(new PatternLongClickListener(this, 8));
        }
        panelViews.undoButton.setOnClickListener(new PatternClickListener(this, 12));
        {
            final AppCompatImageButton deselectMaterialButton = panelViews.deselectMaterialButton;
            deselectMaterialButton.setOnClickListener(new PatternClickListener(this, 13));
            deselectMaterialButton.setOnLongClickListener(new PatternLongClickListener(this, 9));
        }
        {
            final MaterialView materialView = panelViews.materialView;
            materialView.setOnClickListener(new PatternClickListener(this, 14));
            materialView.setOnLongClickListener(new PatternLongClickListener(this, 0));
        }
        {
            final AppCompatImageButton collapseButton = panelViews.collapseButton;
            collapseButton.setOnClickListener(new PatternClickListener(this, 1));
            collapseButton.setOnLongClickListener(new PatternLongClickListener(this, 2));
        }
        panelViews.nextMaterialButton.setOnClickListener(new PatternClickListener(this, 2));
        panelViews.prevMaterialButton.setOnClickListener(new PatternClickListener(this, 3));
        panelViews.addToFavoritesButton.setOnClickListener(new PatternClickListener(this, 4));

        final PatternSettings settings = this.pattern.settings;
        // Back-stitch tools are switched off when the pattern has no back stitches, straight
        // stitches, French knots or beads. The options panel is then refreshed so its control
        // matches. This step only ever turns the setting off, so a pattern with any of those keeps
        // it as it was.
        if (settings.showBackStitchTools) {

            if (this.pattern.backStitches.length == 0 &&
                    this.pattern.straightStitches.length == 0 &&
                    this.pattern.frenchKnots.length == 0 &&
                    this.pattern.beads.length == 0) {
                settings.showBackStitchTools = false;
                this.settingsPanel.optionsPanel.refresh();
            }
        }

        // Initial sync of visibility, mode UI and counter; the same steps rerun on every
        // ChangedEvent.
        this.updatePanelVisibility();
        this.updateModeUi();
        this.getPanelViews().materialView.postInvalidateOnAnimation();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onBind() {
    }

    public final void clearSelection() {
        this.selectedIndex = -1;
        final PatternView patternView = this.patternView;
        PatternView.selectMaterial(patternView, null, false, false, 14);
        // Passing VIEW to resolveWorkMode always yields VIEW, so clearing the selection also
        // leaves any edit tool.
        patternView.setWorkMode(this.resolveWorkMode(ToolMode.VIEW));
        this.updateModeUi();
        paradise.ln.d.b().e(new ClickSignal());
        AppUtils.showToast(this.getContext2(), R.string.hint_deselect, false);
    }

    public final PatternPanelViews getPanelViews() {
        return this.binding.toolbarHost.getViews();
    }

    public final boolean getIsReadOnly() {
        // Reads the read-only flag from the toolbar part of the view model's current UI state. The
        // cast requires that state to be a PatternViewUiState. The flag is read afresh on each
        // visibility or mode refresh and on each long press that checks it.
        return ((PatternViewUiState) this.viewModel.uiStore.state.d0()).toolbarUiState.readOnly;
    }

    /**
     * Makes tool buttons act as toggles: choosing the mode already active returns VIEW, and any
     * other mode is returned unchanged. With DRAW_STITCH active, DRAW_STITCH gives VIEW and
     * ERASE_STITCH gives ERASE_STITCH.
     */
    public final ToolMode resolveWorkMode(final ToolMode mode) {
        return mode == this.patternView.getWorkMode() ? ToolMode.VIEW : mode;
    }

    public final void updatePanelVisibility() {
        final PatternPanelViews panelViews = this.getPanelViews();
        // The back-stitch group follows its setting, and the draw button inside it is also hidden
        // in read-only mode.
        ViewUtils.setVisible(panelViews.backStitchButtons, this.pattern.settings.showBackStitchTools);
        // The erase back-stitch button is hidden on each call, and updateModeUi does not show it,
        // so only its selected state is kept current.
        ViewUtils.hideView(panelViews.eraseBackStitchButton);
        ViewUtils.setVisible(panelViews.drawBackStitchButton, !this.getIsReadOnly());
        // The back-stitch image appears only while BackStitch is the draw style, which long-click
        // code 1 toggles.
        ViewUtils.setVisible(panelViews.imageBackStitchView, this.pattern.settings.drawStyle == StitchType.BackStitch);
    }

    // Shows whole-pattern or selection counts and returns the shown total.
    public final int updateStitchCounter() {
        // The first pass sums both stitch counts over every pattern material:
        // getStitchCount(false) feeds the primary figure and getStitchCount(true) the secondary
        // one.
        final PatternDocument pattern = this.pattern;
        final int length = pattern.materials.length;
        int primaryTotal = 0;
        int secondaryTotal = 0;
        for (int index = 0; index < length; index++) {
            primaryTotal += pattern.materials[index].getStitchCount(false);
            secondaryTotal += pattern.materials[index].getStitchCount(true);
        }

        final Selection selection = this.selection;
        int primarySelected;
        int secondarySelected;
        // With an active selection, the selected counts come from the pattern's selection
        // materials. Otherwise -1 marks that no selected count exists, and that value later picks
        // the plain-total display.
        if (selection.active) {
            final int selectedLength = pattern.selectionMaterials.length;
            primarySelected = 0;
            secondarySelected = 0;
            for (int index = 0; index < selectedLength; index++) {
                primarySelected += pattern.selectionMaterials[index].getStitchCount(false);
                secondarySelected += pattern.selectionMaterials[index].getStitchCount(true);
            }
        } else {
            primarySelected = -1;
            secondarySelected = -1;
        }

        // When the selection holds materials, the counts narrow to them. An active selection
        // switches to per-material figures for `material`: selected counts come from
        // findSelectedMaterial, or 0 when it returns null, and totals come from the whole pattern
        // via MaterialLookup. Without an active selection, totals are summed over the selection's
        // materials and the selected counts go back to -1.
        if (selection.hasMaterials()) {
            if (selection.active) {
                final Material material = (Material) paradise.pf.l.q0(selection.materialSet);
                final Material selectedMaterial = pattern.findSelectedMaterial(material.id);
                final Material totalMaterial = MaterialLookup.getMaterial(pattern, material.id);
                if (selectedMaterial != null) {
                    primarySelected = selectedMaterial.getStitchCount(false);
                } else {
                    primarySelected = 0;
                }
                primaryTotal = totalMaterial.getStitchCount(false);
                secondarySelected = selectedMaterial != null ? selectedMaterial.getStitchCount(true) : 0;
                secondaryTotal = totalMaterial.getStitchCount(true);
            } else {
                final Material[] materials = selection.getMaterials();
                primaryTotal = 0;
                secondaryTotal = 0;
                for (final Material material : materials) {
                    primaryTotal += material.getStitchCount(false);
                    secondaryTotal += material.getStitchCount(true);
                }
                primarySelected = -1;
                secondarySelected = -1;
            }
        }

        final PatternPanelViews panelViews = this.getPanelViews();
        // Each line joins the selected and total counts with the bracket strings, and is blank
        // when its total is 0. Example: totals 120 and 30 with 40 and 0 selected give joined texts
        // for (40, 120) and (0, 30), and the method returns 150.
        if (primarySelected != -1) {
            final String primaryText = primaryTotal > 0 ? CounterText.join(primarySelected, primaryTotal, "[", "] ") : "";
            final String secondaryText = secondaryTotal > 0 ? CounterText.join(secondarySelected, secondaryTotal, "[", "] ") : "";
            panelViews.stitchCounter.setCounts(primaryText, secondaryText);
            final PatternView patternView = this.patternView;
            if (patternView.getWorkMode() != ToolMode.ERASE_STITCH || primarySelected != 0) {
                patternView.getWorkMode();
            }
        } else {
            // Plain mode shows the totals alone, blank for a zero total, and notifies the tools
            // menu when both totals are 0, which also happens when the chosen materials have no
            // stitches.
            final String primaryText = primaryTotal > 0 ? String.valueOf(primaryTotal) : "";
            final String secondaryText = secondaryTotal > 0 ? String.valueOf(secondaryTotal) : "";
            panelViews.stitchCounter.setCounts(primaryText, secondaryText);
            if (primaryTotal + secondaryTotal == 0) {
                this.settingsPanel.toolsMenu.onCounterEmpty();
            }
        }

        // The returned value is always the sum of the two totals, never of the selected counts.
        return primaryTotal + secondaryTotal;
    }

    public final void updateModeUi() {
        final PatternView patternView = this.patternView;
        // The hint appears only with the preference on. The switch runs on ToolMode ordinals and
        // pairs 0 to 6 with the erase stitch, draw stitch, erase back stitch, draw back stitch,
        // parking, selection and view icons. That pairing, like the background switch below, holds
        // only while ToolMode is declared in that order, and any ordinal outside 0 to 6 throws.
        if (AppPreferences.INSTANCE.isShowModeHints()) {
            final ModeHintView modeHint = this.modeHint;
            switch (patternView.getWorkMode().ordinal()) {
                case 0: {
                    modeHint.showHint(R.drawable.ic_erase_stitch, this.getContext2().getColor(R.color.editErase));
                    break;
                }
                case 1: {
                    modeHint.showHint(R.drawable.ic_draw_stitch, this.getContext2().getColor(R.color.editFill));
                    break;
                }
                case 2: {
                    modeHint.showHint(R.drawable.ic_erase_backstitch, this.getContext2().getColor(R.color.editErase));
                    break;
                }
                case 3: {
                    modeHint.showHint(R.drawable.ic_draw_backstitch, this.getContext2().getColor(R.color.editFill));
                    break;
                }
                case 4: {
                    modeHint.showHint(R.drawable.ic_baseline_local_parking_24, this.getContext2().getColor(R.color.editParking));
                    break;
                }
                case 5: {
                    modeHint.showHint(R.drawable.ic_baseline_photo_size_select_large_24, this.getContext2().getColor(R.color.editSelection));
                    break;
                }
                case 6: {
                    modeHint.showHint(R.drawable.ic_action_visibility, this.getContext2().getColor(R.color.viewMode));
                    break;
                }
                default:
                    throw new paradise.a3.c((byte) 0, 7);
            }
        }

        final PatternPanelViews views = this.getPanelViews();
        final AppCompatImageButton drawStitchButton = views.drawStitchButton;
        final MaterialView materialView = views.materialView;
        final AppCompatImageButton drawParkingButton = views.drawParkingButton;
        final AppCompatImageButton drawSelectionButton = views.drawSelectionButton;
        final View toolsPanel = views.toolsPanel;
        // Each tool button is selected only when the current mode is its own, so in VIEW mode none
        // is selected.
        drawStitchButton.setSelected(patternView.getWorkMode() == ToolMode.DRAW_STITCH);
        views.eraseStitchButton.setSelected(patternView.getWorkMode() == ToolMode.ERASE_STITCH);
        views.drawBackStitchButton.setSelected(patternView.getWorkMode() == ToolMode.DRAW_BACKSTITCH);
        views.eraseBackStitchButton.setSelected(patternView.getWorkMode() == ToolMode.ERASE_BACKSTITCH);
        drawParkingButton.setSelected(patternView.getWorkMode() == ToolMode.DRAW_PARKING);
        drawSelectionButton.setSelected(patternView.getWorkMode() == ToolMode.DRAW_SELECTION);
        // While drawing a selection, the selection button is not activated and the material view
        // does not draw the selection; in other modes both follow whether a selection is active.
        if (patternView.getWorkMode() == ToolMode.DRAW_SELECTION) {
            drawSelectionButton.setActivated(false);
            materialView.setDrawSelection(false);
        } else {
            drawSelectionButton.setActivated(this.selection.active);
            materialView.setDrawSelection(this.selection.active);
        }
        // Erase modes share one background and draw modes another, so stitch and back-stitch tools
        // of the same kind look alike.
        switch (patternView.getWorkMode().ordinal()) {
            case 0:
            case 2: {
                toolsPanel.setBackgroundResource(R.drawable.panels_bg_erase);
                break;
            }
            case 1:
            case 3: {
                toolsPanel.setBackgroundResource(R.drawable.panels_bg_fill);
                break;
            }
            case 4: {
                toolsPanel.setBackgroundResource(R.drawable.panels_bg_parking);
                break;
            }
            case 5: {
                toolsPanel.setBackgroundResource(R.drawable.panels_bg_selection);
                break;
            }
            case 6: {
                toolsPanel.setBackgroundResource(R.drawable.panels_bg);
                break;
            }
            default:
                throw new paradise.a3.c((byte) 0, 7);
        }

        // Skip-material and deselect buttons need both their setting and an editable pattern;
        // parking, selection and undo follow their settings alone.
        ViewUtils.setVisible(drawParkingButton, this.pattern.settings.showParkingButton);
        ViewUtils.setVisible(drawSelectionButton, this.pattern.settings.showSelectionButton);
        ViewUtils.setVisible(views.skipMaterialButtons, this.pattern.settings.showSkipMaterialButtons && !this.getIsReadOnly());
        ViewUtils.setVisible(views.deselectMaterialButton, this.pattern.settings.showDeselectButton && !this.getIsReadOnly());
        ViewUtils.setVisible(views.undoButton, this.pattern.settings.showUndoButton);

        // The first switch out of VIEW sets editModeUsed once and refreshes the view panel's draw
        // style, layers, options, controls, option button and state. Later mode changes skip this
        // block because the flag stays set.
        if (this.patternView.getWorkMode() != ToolMode.VIEW && !this.pattern.settings.editModeUsed) {
            this.pattern.settings.editModeUsed = true;
            this.viewPanel.refreshDrawStyle();
            this.viewPanel.refreshLayers();
            this.viewPanel.refreshOptions();
            this.viewPanel.refreshControls();
            this.viewPanel.panelViews.optionButton.setSelected(this.viewPanel.pattern.settings.viewOption);
            this.viewPanel.refreshState();
        }

        // The counter is recomputed on every mode UI refresh, including those after selection and
        // completion changes made by the listeners.
        this.updateStitchCounter();
    }
}
