/*
 * Holds a panel of buttons that edit the view settings of the pattern shown in a PatternView. Each
 * click handler changes one field of pattern.settings, asks the view to redraw, refreshes the
 * selected state of the button group it touched and shows a hint toast. Four update methods copy
 * the settings into the buttons' selected state; the constructor and updateViews run all four so
 * the panel matches settings already in place. An optional toolbarPanel is asked to refresh its
 * stitch counter whenever the view or stitch group refreshes. One button opens the ruler dialog
 * through the NavController; the close button and any ClickSignal hide the panel.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.panels.BoundLayout;

import org.greenrobot.eventbus.Subscribe;

import paradise.enums.StitchType;
import paradise.events.ClickSignal;
import paradise.pattern.PatternDocument;
import paradise.util.AppUtils;

public class ViewSettingsPanel extends BoundLayout {

  /**
   * A button's selected state changes only through the update methods below, except the rulers
   * button, which is set directly from pattern.settings.rulers.
   */
  @BindView(R.id.btnRulers)    View btnRulers;
  @BindView(R.id.btnSelectionContrast) View btnSelectionContrast;
  @BindView(R.id.btnSelectionLight) View btnSelectionLight;
  @BindView(R.id.btnSelectionDark) View btnSelectionDark;
  @BindView(R.id.btnHighlightCompleted) View btnHighlightCompleted;
  @BindView(R.id.btnSelectionAlternative) View btnSelectionAlternative;
  @BindView(R.id.btnViewAsStitches) View btnViewAsStitches;
  @BindView(R.id.btnViewAsScheme) View btnViewAsScheme;
  @BindView(R.id.btnViewAsBackStitch) View btnViewAsBackStitch;
  @BindView(R.id.btnViewCompleted) View btnViewCompleted;
  @BindView(R.id.btnViewSymbols)   View btnViewSymbols;
  @BindView(R.id.btnGridAll) View btnGridAll;
  @BindView(R.id.btnGridCenter) View btnGridCenter;
  @BindView(R.id.btnGridCross) View btnGridCross;
  @BindView(R.id.btnViewFullStitch) View btnViewFullStitch;
  @BindView(R.id.btnViewHalfStitch) View btnViewHalfStitch;
  @BindView(R.id.btnViewBackStitch) View btnViewBackStitch;
  @BindView(R.id.btnViewFrenchKnot) View btnViewFrenchKnot;
  @BindView(R.id.btnViewSpecialStitch) View btnViewSpecialStitch;
  @BindView(R.id.btnViewPetiteStitch) View btnViewPetiteStitch;
  @BindView(R.id.btnViewQuarterStitch) View btnViewQuarterStitch;
  @BindView(R.id.btnViewBead)   View btnViewBead;
  @BindView(R.id.btnViewThreeQuarterPetiteStitch) View btnViewThreeQuarterPetiteStitch;
  @BindView(R.id.btnViewThreeQuarterStitch) View btnViewThreeQuarterStitch;
  @BindView(R.id.btnViewCountersX) View btnViewCountersX;
  @BindView(R.id.btnViewCountersY) View btnViewCountersY;

  /**
   * Taken once from patternView in the constructor, so if patternView later points to another
   * pattern, every handler here still edits this one.
   */
  public final PatternDocument pattern;
  public final NavController navController;
  public final PatternView patternView;
  /**
   * No code here assigns this, so it stays null until set from outside; both update methods that
   * use it skip it while null, which means the refreshes run in the constructor never reach a
   * toolbar.
   */
  public ToolbarPanel toolbarPanel;

  public ViewSettingsPanel(PatternView patternView, NavController navController, View rootView) {
    // The update calls below read the bound button fields right after super returns, so the base
    // constructor must have bound them by then or the first call throws NullPointerException.
    super(rootView, R.id.viewPanel);
    this.navController = navController;
    this.patternView = patternView;
    this.pattern = patternView.pattern;
    // Runs the same steps as updateViews, so the buttons start out matching the settings the
    // pattern already holds.
    updateViewState();
    updateSelectionState();
    updateStitchState();
    updateGridState();
    btnRulers.setSelected(pattern.settings.rulers);
  }

  @Override
  public final void updateViews() {
    // Full resync of every button from pattern.settings; call it after settings change outside
    // this panel, since each click handler refreshes only its own group.
    updateViewState();
    updateSelectionState();
    updateStitchState();
    updateGridState();
    btnRulers.setSelected(pattern.settings.rulers);
  }

  /**
   * These overrides are empty: the panel needs no work on show, init or release beyond the
   * constructor and updateViews.
   */
  @Override
  public final void onShow() {}

  @Override
  public final void initViews() {}

  @Override
  public final void releaseViews() {}

  @OnClick(R.id.btnClosePanel)
  public void btnClosePanel() {
    hide();
  }

  @OnClick(R.id.btnRulers)
  public void btnRulers(View v) {
    pattern.settings.rulers = !pattern.settings.rulers;
    // Ruler and grid toggles pass false to redraw, while stitch, drawing and selection changes
    // pass true.
    patternView.redraw(false);
    btnRulers.setSelected(pattern.settings.rulers);
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_rulers, false);
  }

  @OnClick(R.id.btnGridAll)
  public void btnGridAll(View v) {
    pattern.settings.showGrid = !pattern.settings.showGrid;
    patternView.redraw(false);
    updateGridState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_grid, false);
  }

  @OnClick(R.id.btnGridCenter)
  public void btnGridCenter(View v) {
    pattern.settings.gridCenter = !pattern.settings.gridCenter;
    patternView.redraw(false);
    updateGridState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_center, false);
  }

  @OnClick(R.id.btnGridCross)
  public void btnGridCross(View v) {
    PatternSettings settings = pattern.settings;
    // cycles: off, 1, 2, 3, 0, off
    if (!settings.gridCross) {
      settings.gridCross = true;
      settings.gridCrossMode = 1;
    } else {
      // Trace from mode 1: a press gives 2, then 3, then 3 becomes 0 with the grid still on, and a
      // press at 0 clears only gridCross, so gridCrossMode stays 0 until the first branch resets
      // it to 1.
      int mode = settings.gridCrossMode;
      if (mode == 3) {
        settings.gridCrossMode = 0;
      } else if (mode == 0) {
        settings.gridCross = false;
      } else if (mode < 3) {
        settings.gridCrossMode = mode + 1;
      }
    }
    patternView.redraw(false);
    // Only gridCross reaches the button, so presses that change just the mode leave its selected
    // state as it was.
    updateGridState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_cross, false);
  }

  /**
   * Each stitch-type toggle below flips one show flag, redraws with true and refreshes the stitch
   * group, which also refreshes an attached toolbar's stitch counter.
   */
  @OnClick(R.id.btnViewFullStitch)
  public void btnViewFullStitch(View v) {
    pattern.settings.showFullStitches = !pattern.settings.showFullStitches;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_full_stitches, false);
  }

  @OnClick(R.id.btnViewHalfStitch)
  public void btnViewHalfStitch(View v) {
    pattern.settings.showHalfStitches = !pattern.settings.showHalfStitches;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_half_stitches, false);
  }

  @OnClick(R.id.btnViewBackStitch)
  public void btnViewBackStitch(View v) {
    pattern.settings.showBackStitches = !pattern.settings.showBackStitches;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_back_stitches, false);
  }

  @OnClick(R.id.btnViewFrenchKnot)
  public void btnViewFrenchKnot(View v) {
    pattern.settings.showFrenchKnots = !pattern.settings.showFrenchKnots;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_french_knots, false);
  }

  @OnClick(R.id.btnViewBead)
  public void btnViewBead(View v) {
    pattern.settings.showBeads = !pattern.settings.showBeads;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_beads, false);
  }

  @OnClick(R.id.btnViewSpecialStitch)
  public void btnViewSpecialStitch(View v) {
    pattern.settings.showSpecialStitches = !pattern.settings.showSpecialStitches;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_special_stitches, false);
  }

  @OnClick(R.id.btnViewPetiteStitch)
  public void btnViewPetiteStitch(View v) {
    pattern.settings.showPetiteStitches = !pattern.settings.showPetiteStitches;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_petite_stitches, false);
  }

  @OnClick(R.id.btnViewThreeQuarterPetiteStitch)
  public void btnViewThreeQuarterPetiteStitch(View v) {
    pattern.settings.showThreeQuarterPetiteStitches = !pattern.settings.showThreeQuarterPetiteStitches;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_three_quarter_petite_stitches, false);
  }

  @OnClick(R.id.btnViewQuarterStitch)
  public void btnViewQuarterStitch(View v) {
    pattern.settings.showQuarterStitches = !pattern.settings.showQuarterStitches;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_quarter_stitches, false);
  }

  @OnClick(R.id.btnViewThreeQuarterStitch)
  public void btnViewThreeQuarterStitch(View v) {
    pattern.settings.showThreeQuarterStitches = !pattern.settings.showThreeQuarterStitches;
    patternView.redraw(true);
    updateStitchState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_three_quarter_stitches, false);
  }

  /**
   * The three draw-mode buttons set one shared value, so they act as a radio group:
   * updateViewState selects the button whose StitchType equals drawMode and clears the others.
   * Pressing the current mode again still redraws and shows the toast.
   */
  @OnClick(R.id.btnViewAsStitches)
  public void btnViewAsStitches(View v) {
    pattern.settings.drawMode = StitchType.Stitches;
    patternView.redraw(true);
    updateViewState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_draw_as_stitches, false);
  }

  @OnClick(R.id.btnViewAsScheme)
  public void btnViewAsScheme(View v) {
    pattern.settings.drawMode = StitchType.Scheme;
    patternView.redraw(true);
    updateViewState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_draw_as_scheme, false);
  }

  @OnClick(R.id.btnViewAsBackStitch)
  public void btnViewAsBackStitch(View v) {
    pattern.settings.drawMode = StitchType.BackStitch;
    patternView.redraw(true);
    updateViewState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_draw_for_back_stitches, false);
  }

  @OnClick(R.id.btnViewCompleted)
  public void btnViewCompleted(View v) {
    // Flips a flag rather than setting a mode, so its button is independent of the three draw-mode
    // buttons even though the same view refresh covers both.
    pattern.settings.showCompleted = !pattern.settings.showCompleted;
    patternView.redraw(true);
    updateViewState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_completed, false);
  }

  /**
   * The zoom buttons leave pattern.settings and all button states unchanged and call no redraw
   * here.
   */
  @OnClick(R.id.btnZoomActual)
  public void btnZoomActual(View v) {
    patternView.zoomActualSize();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_zoom_actual_size, false);
  }

  @OnClick(R.id.btnZoomFitScreen)
  public void btnZoomFitScreen(View v) {
    patternView.zoomFitScreen();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_zoom_fit_screen, false);
  }

  /**
   * selectionStyle 0, 1 and 2 go with contrast, light and dark; each handler sets its value
   * instead of flipping it, and updateSelectionState lights only the matching button, so a value
   * outside 0 to 2 leaves all three off.
   */
  @OnClick(R.id.btnSelectionContrast)
  public void btnSelectionContrast() {
    pattern.settings.selectionStyle = 0;
    patternView.redraw(true);
    updateSelectionState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_selection_mode_contrast, false);
  }

  @OnClick(R.id.btnSelectionLight)
  public void btnSelectionLight() {
    pattern.settings.selectionStyle = 1;
    patternView.redraw(true);
    updateSelectionState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_selection_mode_light, false);
  }

  @OnClick(R.id.btnSelectionDark)
  public void btnSelectionDark() {
    pattern.settings.selectionStyle = 2;
    patternView.redraw(true);
    updateSelectionState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_selection_mode_dark, false);
  }

  @OnClick(R.id.btnSelectionAlternative)
  public void btnSelectionAlternative() {
    // Flip-type toggles in this panel read pattern.settings and write pattern.settings.
    // They act as a flip only while both refer to the same settings object.
    pattern.settings.selectionAlternative = !pattern.settings.selectionAlternative;
    patternView.redraw(true);
    updateSelectionState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_selection_alternative, false);
  }

  @OnClick(R.id.btnHighlightCompleted)
  public void btnHighlightCompleted() {
    // Independent of selectionStyle, so it can be on together with any of the three style buttons.
    pattern.settings.highlightCompleted = !pattern.settings.highlightCompleted;
    patternView.redraw(true);
    updateSelectionState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_highlight_completed, false);
  }

  /**
   * A long press on the highlight button toggles a different flag, strikethroughSymbols, which no
   * button shows; the selection refresh here redraws the highlight button from highlightCompleted,
   * which this press leaves unchanged.
   */
  @OnLongClick(R.id.btnHighlightCompleted)
  public void btnStrikethroughSymbols() {
    pattern.settings.strikethroughSymbols = !pattern.settings.strikethroughSymbols;
    patternView.redraw(true);
    updateSelectionState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_strikethrough_symbols, false);
  }

  @OnClick(R.id.btnViewSymbols)
  public void btnViewSymbols(View v) {
    pattern.settings.showSymbols = !pattern.settings.showSymbols;
    patternView.redraw(true);
    updateViewState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_symbols, false);
  }

  /**
   * counterMode 1 selects the horizontal button and 2 the vertical one, so the two share one value
   * and exclude each other, and 0 selects neither. Example: at 2, pressing X sets 1, which clears
   * the Y button in updateViewState; pressing X again sets 0.
   */
  @OnClick(R.id.btnViewCountersX)
  public void btnViewCountersX(View v) {
    PatternSettings settings = pattern.settings;
    if (settings.counterMode == 1) {
      settings.counterMode = 0;
    } else {
      settings.counterMode = 1;
    }
    patternView.redraw(true);
    updateViewState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_horizontal_counters, false);
  }

  @OnClick(R.id.btnViewCountersY)
  public void btnViewCountersY(View v) {
    PatternSettings settings = pattern.settings;
    // Mirrors the X handler with value 2: at 1 a press switches straight to 2 instead of going
    // through 0.
    if (settings.counterMode == 2) {
      settings.counterMode = 0;
    } else {
      settings.counterMode = 2;
    }
    patternView.redraw(true);
    updateViewState();
    AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_vertical_counters, false);
  }

  /**
   * Opens the ruler setup dialog only when the current destination declares the action and its
   * target exists in the graph; if there is no current destination, no action, a target of 0, no
   * graph or no matching node, the press does nothing rather than calling navigate with an action
   * it cannot resolve.
   */
  @OnClick(R.id.btnRulerSettings)
  public void btnRulerSettings(View v) {
    NavController navController = this.navController;
    NavDestination destination = navController.getCurrentDestination();
    if (destination != null) {
      NavAction action = destination.getAction(R.id.action_patternViewFragment_to_setupRulersDialog);
      if (action != null) {
        // A null destination id is treated as 0, which the check below rejects.
        Integer target = action.getDestinationId();
        int targetId;
        if (target != null) {
          targetId = target;
        } else {
          targetId = 0;
        }
        NavGraph graph;
        // A destination that is itself a graph is searched directly; any other destination is
        // searched through its parent, which may be null.
        if (destination instanceof NavGraph) {
          graph = (NavGraph) destination;
        } else {
          graph = destination.getParent();
        }
        // navigate only when the action's target exists in the current graph
        if (targetId != 0 && graph != null && graph.findNode(targetId) != null) {
          navController.navigate(R.id.action_patternViewFragment_to_setupRulersDialog, null);
        }
      }
    }
  }

  /**
   * Besides the view-group buttons, it asks an attached toolbar to refresh its stitch counter;
   * updateStitchState does the same, so updateViews refreshes the counter twice.
   */
  public final void updateViewState() {
    btnViewAsStitches.setSelected(pattern.settings.drawMode == StitchType.Stitches);
    btnViewAsScheme.setSelected(pattern.settings.drawMode == StitchType.Scheme);
    btnViewAsBackStitch.setSelected(pattern.settings.drawMode == StitchType.BackStitch);
    btnViewCompleted.setSelected(pattern.settings.showCompleted);
    btnViewSymbols.setSelected(pattern.settings.showSymbols);
    btnViewCountersX.setSelected(pattern.settings.counterMode == 1);
    btnViewCountersY.setSelected(pattern.settings.counterMode == 2);
    if (toolbarPanel != null) {
      toolbarPanel.updateStitchCounter();
    }
  }

  /**
   * Shows only the on/off flags; gridCrossMode has no button state of its own.
   */
  public final void updateGridState() {
    btnGridCross.setSelected(pattern.settings.gridCross);
    btnGridCenter.setSelected(pattern.settings.gridCenter);
    btnGridAll.setSelected(pattern.settings.showGrid);
  }

  /**
   * strikethroughSymbols is not shown here even though its long-press handler calls this method.
   */
  public final void updateSelectionState() {
    btnSelectionContrast.setSelected(pattern.settings.selectionStyle == 0);
    btnSelectionLight.setSelected(pattern.settings.selectionStyle == 1);
    btnSelectionDark.setSelected(pattern.settings.selectionStyle == 2);
    btnHighlightCompleted.setSelected(pattern.settings.highlightCompleted);
    btnSelectionAlternative.setSelected(pattern.settings.selectionAlternative);
  }

  public final void updateStitchState() {
    btnViewFullStitch.setSelected(pattern.settings.showFullStitches);
    btnViewHalfStitch.setSelected(pattern.settings.showHalfStitches);
    btnViewBackStitch.setSelected(pattern.settings.showBackStitches);
    btnViewSpecialStitch.setSelected(pattern.settings.showSpecialStitches);
    btnViewPetiteStitch.setSelected(pattern.settings.showPetiteStitches);
    btnViewQuarterStitch.setSelected(pattern.settings.showQuarterStitches);
    btnViewFrenchKnot.setSelected(pattern.settings.showFrenchKnots);
    btnViewBead.setSelected(pattern.settings.showBeads);
    btnViewThreeQuarterPetiteStitch.setSelected(pattern.settings.showThreeQuarterPetiteStitches);
    btnViewThreeQuarterStitch.setSelected(pattern.settings.showThreeQuarterStitches);
    if (toolbarPanel != null) {
      toolbarPanel.updateStitchCounter();
    }
  }

  /**
   * EventBus delivers each posted ClickSignal to this method once this object is registered with
   * the bus, and the panel hides whatever the signal carries.
   */
  @Subscribe
  public void onEvent(ClickSignal event) {
    hide();
  }
}
