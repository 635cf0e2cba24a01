package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import dk.i_2;

import hb.CloseEvent;

import java.util.WeakHashMap;

import r0.c0;
import r0.p0_2;

import r1.d_2;
import r1.h_2;
import r1.t_2;
import r1.u_2;

import vb.PatternEditor;
import vb.StitchMode;

import xb.BasePanel;

import ya.Pattern;

import qc.HintToaster;

/**
 * Panel of view toggles for the open pattern. Each handler changes one field of the pattern
 * settings, redraws, re-syncs the selected state of its buttons and shows a hint.
 */
public class ViewSettingsPanel extends BasePanel {

  @BindView(R.id.btn_rulers)    View btnRulers;
  @BindView(R.id.btn_selection_contrast) View btnSelectionContrast;
  @BindView(R.id.btn_selection_light) View btnSelectionLight;
  @BindView(R.id.btn_selection_dark) View btnSelectionDark;
  @BindView(R.id.btn_highlight_completed) View btnHighlightCompleted;
  @BindView(R.id.btn_selection_alternative) View btnSelectionAlternative;
  @BindView(R.id.btn_view_as_stitches) View btnViewAsStitches;
  @BindView(R.id.btn_view_as_scheme) View btnViewAsScheme;
  @BindView(R.id.btn_view_as_back_stitch) View btnViewAsBackStitch;
  @BindView(R.id.btn_view_completed) View btnViewCompleted;
  @BindView(R.id.btn_view_symbols)   View btnViewSymbols;
  @BindView(R.id.btn_view_grid_all) View btnGridAll;
  @BindView(R.id.btn_view_grid_center) View btnGridCenter;
  @BindView(R.id.btn_view_grid_cross) View btnGridCross;
  @BindView(R.id.btn_view_full_stitch) View btnViewFullStitch;
  @BindView(R.id.btn_view_half_stitch) View btnViewHalfStitch;
  @BindView(R.id.btn_view_back_stitch) View btnViewBackStitch;
  @BindView(R.id.btn_view_french_knot) View btnViewFrenchKnot;
  @BindView(R.id.btn_view_special_stitch) View btnViewSpecialStitch;
  @BindView(R.id.btn_view_petite_stitch) View btnViewPetiteStitch;
  @BindView(R.id.btn_view_quarter_stitch) View btnViewQuarterStitch;
  @BindView(R.id.btn_view_bead)   View btnViewBead;
  @BindView(R.id.btn_view_three_quarter_petite_stitch) View btnViewThreeQuarterPetiteStitch;
  @BindView(R.id.btn_view_three_quarter_stitch) View btnViewThreeQuarterStitch;
  @BindView(R.id.btn_view_countersX) View btnViewCountersX;
  @BindView(R.id.btn_view_countersY) View btnViewCountersY;

  public final Pattern pattern;
  public final h_2 navController;
  public final PatternView patternView;
  public ToolbarPanel toolbarPanel;

  public ViewSettingsPanel(PatternView patternView, h_2 navController, View rootView) {
    super(R.id.viewPanel, rootView);
    this.navController = navController;
    this.patternView = patternView;
    this.pattern = patternView.getPattern();
    // These run before toolbarPanel can be set, so the toolbar counter update is skipped during
    // construction.
    updateViewState();
    updateSelectionState();
    updateStitchState();
    updateGridState();
    btnRulers.setSelected(pattern.settings.rulers);
  }

  @Override
  public final void refresh() {
    // Same sync as the constructor, for when settings change from outside this panel.
    updateViewState();
    updateSelectionState();
    updateStitchState();
    updateGridState();
    btnRulers.setSelected(pattern.settings.rulers);
  }

  @Override
  public final void onShow() {}

  @Override
  public final void onHide() {}

  @OnClick(R.id.btnClosePanel)
  public void btnClosePanel() {
    close();
  }

  @OnClick(R.id.btn_rulers)
  public void btnRulers(View v) {
    // Rulers and grid changes only need a redraw, not applySettings.
    pattern.settings.rulers = !pattern.settings.rulers;
    patternView.editor.redrawRunnable.run();
    btnRulers.setSelected(pattern.settings.rulers);
    HintToaster.show(getContext(), R.string.hint_rulers, false);
  }

  @OnClick(R.id.btn_view_grid_all)
  public void btnGridAll(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.grid = !pattern.settings.grid;
    editor.redrawRunnable.run();
    updateGridState();
    HintToaster.show(getContext(), R.string.hint_show_grid, false);
  }

  @OnClick(R.id.btn_view_grid_center)
  public void btnGridCenter(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.gridCenter = !pattern.settings.gridCenter;
    editor.redrawRunnable.run();
    updateGridState();
    HintToaster.show(getContext(), R.string.hint_center, false);
  }

  /**
   * The grid cross has a four-value mode plus an on/off flag, so one button walks through five
   * states. A mode above 3 while on matches no branch and is left as it is; only the redraw and
   * the hint run.
   */
  @OnClick(R.id.btn_view_grid_cross)
  public void btnGridCross(View v) {
    PatternEditor editor = patternView.editor;
    PatternSettings settings = editor.pattern.settings;
    // cycles: off, 1, 2, 3, 0, off
    if (!settings.gridCross) {
      settings.gridCross = true;
      settings.gridCrossMode = 1;
    } else {
      // Mode 0 is a real state reached after 3. Only the next press after it turns the cross off.
      int mode = settings.gridCrossMode;
      if (mode == 3) {
        settings.gridCrossMode = 0;
      } else if (mode == 0) {
        settings.gridCross = false;
      } else if (mode < 3) {
        settings.gridCrossMode = mode + 1;
      }
    }
    editor.redrawRunnable.run();
    updateGridState();
    HintToaster.show(getContext(), R.string.hint_cross, false);
  }

  @OnClick(R.id.btn_view_full_stitch)
  public void btnViewFullStitch(View v) {
    PatternEditor editor = patternView.editor;
    // Stitch-type visibility goes through applySettings rather than a plain redraw.
    // updateStitchState also refreshes the toolbar stitch counter when a toolbar is attached.
    editor.pattern.settings.showFullStitches = !pattern.settings.showFullStitches;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_full_stitches, false);
  }

  @OnClick(R.id.btn_view_half_stitch)
  public void btnViewHalfStitch(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showHalfStitches = !pattern.settings.showHalfStitches;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_half_stitches, false);
  }

  @OnClick(R.id.btn_view_back_stitch)
  public void btnViewBackStitch(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showBackStitches = !pattern.settings.showBackStitches;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_back_stitches, false);
  }

  @OnClick(R.id.btn_view_french_knot)
  public void btnViewFrenchKnot(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showFrenchKnots = !pattern.settings.showFrenchKnots;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_french_knots, false);
  }

  @OnClick(R.id.btn_view_bead)
  public void btnViewBead(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showBeads = !pattern.settings.showBeads;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_beads, false);
  }

  @OnClick(R.id.btn_view_special_stitch)
  public void btnViewSpecialStitch(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showSpecialStitches = !pattern.settings.showSpecialStitches;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_special_stitches, false);
  }

  @OnClick(R.id.btn_view_petite_stitch)
  public void btnViewPetiteStitch(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showPetiteStitches = !pattern.settings.showPetiteStitches;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_petite_stitches, false);
  }

  @OnClick(R.id.btn_view_three_quarter_petite_stitch)
  public void btnViewThreeQuarterPetiteStitch(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showThreeQuarterPetiteStitches = !pattern.settings.showThreeQuarterPetiteStitches;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_three_quarter_petite_stitches, false);
  }

  @OnClick(R.id.btn_view_quarter_stitch)
  public void btnViewQuarterStitch(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showQuarterStitches = !pattern.settings.showQuarterStitches;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_quarter_stitches, false);
  }

  @OnClick(R.id.btn_view_three_quarter_stitch)
  public void btnViewThreeQuarterStitch(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showThreeQuarterStitches = !pattern.settings.showThreeQuarterStitches;
    editor.applySettings();
    updateStitchState();
    HintToaster.show(getContext(), R.string.hint_show_three_quarter_stitches, false);
  }

  @OnClick(R.id.btn_view_as_stitches)
  public void btnViewAsStitches(View v) {
    PatternEditor editor = patternView.editor;
    // Draw modes are exclusive. Setting one replaces the others, and updateViewState selects
    // exactly the matching button.
    editor.pattern.settings.drawMode = StitchMode.Stitches;
    editor.applySettings();
    updateViewState();
    HintToaster.show(getContext(), R.string.hint_draw_as_stitches, false);
  }

  @OnClick(R.id.btn_view_as_scheme)
  public void btnViewAsScheme(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.drawMode = StitchMode.Scheme;
    editor.applySettings();
    updateViewState();
    HintToaster.show(getContext(), R.string.hint_draw_as_scheme, false);
  }

  @OnClick(R.id.btn_view_as_back_stitch)
  public void btnViewAsBackStitch(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.drawMode = StitchMode.BackStitch;
    editor.applySettings();
    updateViewState();
    HintToaster.show(getContext(), R.string.hint_draw_for_back_stitches, false);
  }

  @OnClick(R.id.btn_view_completed)
  public void btnViewCompleted(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showCompleted = !pattern.settings.showCompleted;
    editor.applySettings();
    updateViewState();
    HintToaster.show(getContext(), R.string.hint_show_completed, false);
  }

  @OnClick(R.id.btn_zoom_actual_size)
  public void btnZoomActual(View v) {
    // screen pixels for one cell at the fabric's real size
    float cellPixels = patternView.getResources().getDisplayMetrics().xdpi / patternView.pattern.settings.fabricCount;
    float scale = cellPixels / patternView.cellSize;
    // setScale replaces any earlier zoom or pan, then the translate centers the pattern. Example:
    // width 1080, 100 cells at 20 px is 2000 px, so dx = (1080 - 2000) / 2 = -460, which keeps the
    // middle of the pattern on screen.
    patternView.matrix.setScale(scale, scale);
    patternView.matrix.postTranslate((patternView.getWidth() - patternView.pattern.width * cellPixels) / 2.0F,
        (patternView.getHeight() - patternView.pattern.height * cellPixels) / 2.0F);
    // The transform is written straight into the view matrix, so the view has to be refreshed to
    // pick it up.
    patternView.refreshView(false, false);
    WeakHashMap<View, p0_2> animatorMap = c0.a;
    c0.d_2.k(patternView);
    HintToaster.show(getContext(), R.string.hint_zoom_actual_size, false);
  }

  @OnClick(R.id.btn_zoom_fit_screen)
  public void btnZoomFitScreen(View v) {
    // Takes the smaller of the per-axis cell sizes so the whole pattern fits. Example: 1080x1920
    // screen, 100x150 cells: 10.8 and 12.8 px, min 10.8. With cellSize 20, scale is 0.54.
    float scale = Math.min((float) patternView.getWidth() / patternView.pattern.width,
        (float) patternView.getHeight() / patternView.pattern.height) / patternView.cellSize;
    patternView.matrix.setScale(scale, scale);
    // Centers along both axes. The axis that limited the scale ends up with zero offset, and the
    // other axis gets equal margins.
    patternView.matrix.postTranslate((patternView.getWidth() - patternView.pattern.width * scale * patternView.cellSize) / 2.0F,
        (patternView.getHeight() - patternView.pattern.height * scale * patternView.cellSize) / 2.0F);
    patternView.refreshView(false, false);
    WeakHashMap<View, p0_2> animatorMap = c0.a;
    c0.d_2.k(patternView);
    HintToaster.show(getContext(), R.string.hint_zoom_fit_screen, false);
  }

  @OnClick(R.id.btn_selection_contrast)
  public void btnSelectionContrast() {
    // selectionMode values 0, 1 and 2 are exclusive and map to the contrast, light and dark
    // buttons in updateSelectionState. Any other value leaves all three unselected.
    pattern.settings.selectionMode = 0;
    // Selection and highlight changes use refreshView rather than applySettings, since they only
    // affect how the current view is drawn.
    patternView.refreshView(true, true);
    updateSelectionState();
    HintToaster.show(getContext(), R.string.hint_selection_mode_contrast, false);
  }

  @OnClick(R.id.btn_selection_light)
  public void btnSelectionLight() {
    pattern.settings.selectionMode = 1;
    patternView.refreshView(true, true);
    updateSelectionState();
    HintToaster.show(getContext(), R.string.hint_selection_mode_light, false);
  }

  @OnClick(R.id.btn_selection_dark)
  public void btnSelectionDark() {
    pattern.settings.selectionMode = 2;
    patternView.refreshView(true, true);
    updateSelectionState();
    HintToaster.show(getContext(), R.string.hint_selection_mode_dark, false);
  }

  @OnClick(R.id.btn_selection_alternative)
  public void btnSelectionAlternative() {
    // Flip-type toggles in this panel read pattern.settings and write editor.pattern.settings.
    // They act as a flip only while both refer to the same settings object.
    pattern.settings.selectionAlternative = !pattern.settings.selectionAlternative;
    patternView.refreshView(true, true);
    updateSelectionState();
    HintToaster.show(getContext(), R.string.hint_selection_alternative, false);
  }

  @OnClick(R.id.btn_highlight_completed)
  public void btnHighlightCompleted() {
    pattern.settings.highlightCompleted = !pattern.settings.highlightCompleted;
    patternView.refreshView(true, true);
    updateSelectionState();
    HintToaster.show(getContext(), R.string.hint_highlight_completed, false);
  }

  @OnLongClick(R.id.btn_strikethrough_symbols)
  public void btnStrikethroughSymbols() {
    // Bound to a long click only. Its state is not reflected on any button, so
    // updateSelectionState leaves the other selection buttons unchanged.
    pattern.settings.strikethroughSymbols = !pattern.settings.strikethroughSymbols;
    patternView.refreshView(true, true);
    updateSelectionState();
    HintToaster.show(getContext(), R.string.hint_strikethrough_symbols, false);
  }

  @OnClick(R.id.btn_view_symbols)
  public void btnViewSymbols(View v) {
    PatternEditor editor = patternView.editor;
    editor.pattern.settings.showSymbols = !pattern.settings.showSymbols;
    editor.applySettings();
    updateViewState();
    HintToaster.show(getContext(), R.string.hint_show_symbols, false);
  }

  @OnClick(R.id.btn_view_countersX)
  public void btnViewCountersX(View v) {
    PatternEditor editor = patternView.editor;
    PatternSettings settings = editor.pattern.settings;
    // counterMode holds one value for both counter buttons: 0 none, 1 horizontal, 2 vertical.
    // Pressing X while vertical is shown switches straight to horizontal instead of adding it.
    if (settings.counterMode == 1) {
      settings.counterMode = 0;
    } else {
      settings.counterMode = 1;
    }
    editor.applySettings();
    updateViewState();
    HintToaster.show(getContext(), R.string.hint_show_horizontal_counters, false);
  }

  @OnClick(R.id.btn_view_countersY)
  public void btnViewCountersY(View v) {
    PatternEditor editor = patternView.editor;
    PatternSettings settings = editor.pattern.settings;
    // Same shared counterMode as the X button. Pressing Y again returns to 0.
    if (settings.counterMode == 2) {
      settings.counterMode = 0;
    } else {
      settings.counterMode = 2;
    }
    editor.applySettings();
    updateViewState();
    HintToaster.show(getContext(), R.string.hint_show_vertical_counters, false);
  }

  @OnClick(R.id.btnRulerSettings)
  public void btnRulerSettings(View v) {
    h_2 navController = this.navController;
    // Without a current destination, or if it has no such action, the press does nothing.
    t_2 destination = navController.f();
    if (destination != null) {
      d_2 action = destination.g(R.id.action_patternViewFragment_to_setupRulersDialog);
      if (action != null) {
        // An action without a destination id is treated as target 0, which blocks navigation
        // below.
        Integer target = action.a;
        int targetId;
        if (target != null) {
          targetId = target;
        } else {
          targetId = 0;
        }
        u_2 graph;
        // A destination that is itself a graph is searched directly. Otherwise its parent graph is
        // searched.
        if (destination instanceof u_2) {
          graph = (u_2) destination;
        } else {
          graph = destination.c;
        }
        // navigate only when the action's target exists in the current graph
        if (targetId != 0 && graph != null && graph.q(targetId, true) != null) {
          navController.k(R.id.action_patternViewFragment_to_setupRulersDialog, null);
        }
      }
    }
  }

  /**
   * Button states are derived only from settings, so calling this any number of times gives the
   * same result.
   */
  public final void updateViewState() {
    btnViewAsStitches.setSelected(patternView.editor.pattern.settings.drawMode == StitchMode.Stitches);
    btnViewAsScheme.setSelected(patternView.editor.pattern.settings.drawMode == StitchMode.Scheme);
    btnViewAsBackStitch.setSelected(patternView.editor.pattern.settings.drawMode == StitchMode.BackStitch);
    btnViewCompleted.setSelected(pattern.settings.showCompleted);
    btnViewSymbols.setSelected(pattern.settings.showSymbols);
    btnViewCountersX.setSelected(pattern.settings.counterMode == 1);
    btnViewCountersY.setSelected(pattern.settings.counterMode == 2);
    // toolbarPanel is optional. The stitch counter is updated only when one is attached.
    if (toolbarPanel != null) {
      toolbarPanel.updateStitchCounter();
    }
  }

  public final void updateGridState() {
    btnGridCross.setSelected(pattern.settings.gridCross);
    btnGridCenter.setSelected(pattern.settings.gridCenter);
    btnGridAll.setSelected(pattern.settings.grid);
  }

  public final void updateSelectionState() {
    btnSelectionContrast.setSelected(pattern.settings.selectionMode == 0);
    btnSelectionLight.setSelected(pattern.settings.selectionMode == 1);
    btnSelectionDark.setSelected(pattern.settings.selectionMode == 2);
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

  @i_2
  public void onEvent(CloseEvent event) {
    close();
  }
}
