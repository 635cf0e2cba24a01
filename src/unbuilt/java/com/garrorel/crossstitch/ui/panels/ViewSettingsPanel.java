/*
 * A panel of toggle buttons that shows and edits the display settings kept in the pattern's
 * PatternSettings. Each handler changes one or more settings fields, asks the renderer or the
 * PatternView to redraw, re-syncs the selected flag of the affected button group from the
 * settings, and then shows a hint string. The four update methods recompute selected flags purely
 * from settings values, so the constructor and refresh() can rebuild the whole panel at any time.
 * Two zoom handlers instead rewrite the view's transform matrix to show the pattern at real fabric
 * size or fitted to the view.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import b1.z_2;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.ui.views.PatternView;

import db.PatternPresenter;
import db.RenderLayer;

import java.util.WeakHashMap;

import kb.BasePanel;

import ka.Pattern;

import p1.h_2;

import q0.d0;
import q0.n0_2;

import qb.DialogUtils;

import ta.PatternUpdateEvent;

import yi.i_2;

public class ViewSettingsPanel extends BasePanel {
    /**
     * Each bound button mirrors one setting through its selected flag, and that flag is only ever
     * set from a settings value, never toggled directly.
     */
    @BindView
    View btnHighlightCompleted;
    @BindView
    View btnRulers;
    @BindView
    View btnSelectionContrast;
    @BindView
    View btnSelectionLight;
    @BindView
    View btnSelectionDark;
    @BindView
    View btnSelectionAlternative;
    @BindView
    View btnGridAll;
    @BindView
    View btnGridCenter;
    @BindView
    View btnGridCross;
    @BindView
    View btnViewFullStitch;
    @BindView
    View btnViewHalfStitch;
    @BindView
    View btnViewQuarterStitch;
    @BindView
    View btnViewThreeQuarterStitch;
    @BindView
    View btnViewPetiteStitch;
    @BindView
    View btnViewThreeQuarterPetiteStitch;
    @BindView
    View btnViewBackStitch;
    @BindView
    View btnViewFrenchKnot;
    @BindView
    View btnViewSpecialStitch;
    @BindView
    View btnViewBead;
    @BindView
    View btnViewAsStitches;
    @BindView
    View btnViewAsScheme;
    @BindView
    View btnViewAsBackStitch;
    @BindView
    View btnViewCompleted;
    @BindView
    View btnViewSymbols;
    @BindView
    View btnViewCountersX;
    @BindView
    View btnViewCountersY;

    /**
     * Used only by btnRulerSettings, which passes it along with the rulers-dialog action id.
     */
    public final h_2 navController;
    public final PatternView patternView;
    /**
     * Captured once in the constructor and final, so it keeps pointing at the pattern the view
     * returned at that moment; most reads of settings in this class go through it.
     */
    public final Pattern pattern;
    /**
     * May be null; it is public and assigned outside the constructor, so updateViewButtons and
     * updateStitchButtons check it before asking it to refresh its own buttons.
     */
    public ToolbarPanel toolbar;

    public ViewSettingsPanel(PatternView patternView, h_2 navController, View rootView) {
        super(rootView, R.id.viewPanel);
        this.navController = navController;
        this.patternView = patternView;
        // Must be assigned before the update calls below, because every one of them reads
        // pattern.settings; the bound button fields must also be non-null by now, since they are
        // dereferenced immediately.
        this.pattern = patternView.getPattern();

        updateViewButtons();
        updateSelectionButtons();
        updateStitchButtons();
        updateGridButtons();
        // showRulers belongs to no button group, so its single button is synced here and again in
        // refresh() and btnRulers.
        btnRulers.setSelected(pattern.settings.showRulers);
    }

    @OnClick
    public void btnClosePanel() {
        close();
    }

    @OnClick
    public void btnGridAll(View btn) {
        // The grid toggles compute the new value from the panel's pattern, store it through the
        // renderer's pattern, and then read the button state back from the panel's pattern.
        PatternPresenter renderer = patternView.renderer;
        boolean showGrid = !pattern.settings.showGrid;
        renderer.pattern.settings.showGrid = showGrid;
        // Grid and ruler changes are followed by invalidateRunnable, whereas draw-mode and
        // stitch-type changes call updateRender and selection changes call refreshPattern.
        renderer.invalidateRunnable.run();
        updateGridButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_grid, false);
    }

    @OnClick
    public void btnGridCenter(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean showCenter = !pattern.settings.showCenter;
        renderer.pattern.settings.showCenter = showCenter;
        renderer.invalidateRunnable.run();
        updateGridButtons();
        DialogUtils.showHint(getContext(), R.string.hint_center, false);
    }

    @OnClick
    public void btnGridCross(View btn) {
        PatternPresenter renderer = patternView.renderer;
        PatternSettings settings = renderer.pattern.settings;
        // Cycles: off -> mode 1 -> 2 -> 3 -> 0 -> off
        if (!settings.showCross) {
            // Switching the cross on always restarts the cycle at mode 1, whatever crossMode held
            // when it was last turned off.
            settings.showCross = true;
            settings.crossMode = 1;
        } else {
            int crossMode = settings.crossMode;
            if (crossMode == 3) {
                settings.crossMode = 0;
            } else if (crossMode == 0) {
                settings.showCross = false;
            } else if (crossMode < 3) {
                settings.crossMode = crossMode + 1;
            }
        }
        renderer.invalidateRunnable.run();
        updateGridButtons();
        DialogUtils.showHint(getContext(), R.string.hint_cross, false);
    }

    @OnClick
    public void btnHighlightCompleted() {
        // Selection-related settings (highlight, alternative selection, selection mode,
        // strikethrough) are all followed by refreshPattern(true, true) on the view rather than by
        // a renderer call.
        pattern.settings.highlightCompleted = !pattern.settings.highlightCompleted;
        patternView.refreshPattern(true, true);
        updateSelectionButtons();
        DialogUtils.showHint(getContext(), R.string.hint_highlight_completed, false);
    }

    /**
     * Passes the rulers-dialog action id and a null third argument; this is the only handler that
     * uses navController.
     */
    @OnClick
    public void btnRulerSettings(View btn) {
        z_2.l(navController, R.id.action_patternViewFragment_to_setupRulersDialog, null);
    }

    @OnClick
    public void btnRulers(View btn) {
        pattern.settings.showRulers = !pattern.settings.showRulers;
        patternView.renderer.invalidateRunnable.run();
        // Only this button reflects showRulers, so it is updated directly instead of through a
        // group method.
        btnRulers.setSelected(pattern.settings.showRulers);
        DialogUtils.showHint(getContext(), R.string.hint_rulers, false);
    }

    @OnClick
    public void btnSelectionAlternative() {
        pattern.settings.alternativeSelection = !pattern.settings.alternativeSelection;
        patternView.refreshPattern(true, true);
        updateSelectionButtons();
        DialogUtils.showHint(getContext(), R.string.hint_selection_alternative, false);
    }

    @OnClick
    public void btnSelectionContrast() {
        // selectionMode works as a radio group: 0 is contrast, 1 light, 2 dark.
        // updateSelectionButtons selects exactly the button whose value matches, so for any other
        // value none of the three is selected.
        pattern.settings.selectionMode = 0;
        patternView.refreshPattern(true, true);
        updateSelectionButtons();
        DialogUtils.showHint(getContext(), R.string.hint_selection_mode_contrast, false);
    }

    @OnClick
    public void btnSelectionDark() {
        pattern.settings.selectionMode = 2;
        patternView.refreshPattern(true, true);
        updateSelectionButtons();
        DialogUtils.showHint(getContext(), R.string.hint_selection_mode_dark, false);
    }

    @OnClick
    public void btnSelectionLight() {
        pattern.settings.selectionMode = 1;
        patternView.refreshPattern(true, true);
        updateSelectionButtons();
        DialogUtils.showHint(getContext(), R.string.hint_selection_mode_light, false);
    }

    /**
     * The only long-press handler in the panel; like the other selection handlers it calls
     * refreshPattern(true, true) and then re-syncs the selection group.
     */
    @OnLongClick
    public void btnStrikethroughSymbols() {
        pattern.settings.strikethroughSymbols = !pattern.settings.strikethroughSymbols;
        patternView.refreshPattern(true, true);
        updateSelectionButtons();
        DialogUtils.showHint(getContext(), R.string.hint_strikethrough_symbols, false);
    }

    @OnClick
    public void btnViewAsBackStitch(View btn) {
        PatternPresenter renderer = patternView.renderer;
        // drawMode holds one of three RenderLayer values, so the three draw-mode buttons act as a
        // radio group; updateViewButtons selects the one whose value equals the current drawMode.
        renderer.pattern.settings.drawMode = RenderLayer.BackStitch;
        renderer.updateRender();
        updateViewButtons();
        DialogUtils.showHint(getContext(), R.string.hint_draw_for_back_stitches, false);
    }

    @OnClick
    public void btnViewAsScheme(View btn) {
        PatternPresenter renderer = patternView.renderer;
        renderer.pattern.settings.drawMode = RenderLayer.Scheme;
        renderer.updateRender();
        updateViewButtons();
        DialogUtils.showHint(getContext(), R.string.hint_draw_as_scheme, false);
    }

    @OnClick
    public void btnViewAsStitches(View btn) {
        PatternPresenter renderer = patternView.renderer;
        renderer.pattern.settings.drawMode = RenderLayer.Stitches;
        renderer.updateRender();
        updateViewButtons();
        DialogUtils.showHint(getContext(), R.string.hint_draw_as_stitches, false);
    }

    @OnClick
    public void btnViewBackStitch(View btn) {
        // Each stitch-type handler flips one show flag, calls updateRender, and re-syncs only the
        // stitch group, which also refreshes the toolbar when one is attached.
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showBackStitches;
        renderer.pattern.settings.showBackStitches = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_back_stitches, false);
    }

    @OnClick
    public void btnViewBead(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showBeads;
        renderer.pattern.settings.showBeads = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_beads, false);
    }

    @OnClick
    public void btnViewCompleted(View btn) {
        // showCompleted and showSymbols live in the view group, so these two handlers re-sync
        // through updateViewButtons rather than updateStitchButtons.
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showCompleted;
        renderer.pattern.settings.showCompleted = show;
        renderer.updateRender();
        updateViewButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_completed, false);
    }

    @OnClick
    public void btnViewCountersX(View btn) {
        PatternPresenter renderer = patternView.renderer;
        PatternSettings settings = renderer.pattern.settings;
        // countersMode shares one field between both counter buttons, so at most one can be on.
        // For example, with mode 2 (Y on), pressing X sets 1, which turns Y off and X on; pressing
        // X again sets 0, which turns both off.
        if (settings.countersMode == 1) {
            settings.countersMode = 0;
        } else {
            settings.countersMode = 1;
        }
        renderer.updateRender();
        updateViewButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_horizontal_counters, false);
    }

    @OnClick
    public void btnViewCountersY(View btn) {
        // Mirror of btnViewCountersX with the value 2: pressing Y while X is on (mode 1) switches
        // straight to mode 2.
        PatternPresenter renderer = patternView.renderer;
        PatternSettings settings = renderer.pattern.settings;
        if (settings.countersMode == 2) {
            settings.countersMode = 0;
        } else {
            settings.countersMode = 2;
        }
        renderer.updateRender();
        updateViewButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_vertical_counters, false);
    }

    @OnClick
    public void btnViewFrenchKnot(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showFrenchKnots;
        renderer.pattern.settings.showFrenchKnots = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_french_knots, false);
    }

    @OnClick
    public void btnViewFullStitch(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showFullStitches;
        renderer.pattern.settings.showFullStitches = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_full_stitches, false);
    }

    @OnClick
    public void btnViewHalfStitch(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showHalfStitches;
        renderer.pattern.settings.showHalfStitches = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_half_stitches, false);
    }

    @OnClick
    public void btnViewPetiteStitch(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showPetiteStitches;
        renderer.pattern.settings.showPetiteStitches = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_petite_stitches, false);
    }

    @OnClick
    public void btnViewQuarterStitch(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showQuarterStitches;
        renderer.pattern.settings.showQuarterStitches = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_quarter_stitches, false);
    }

    @OnClick
    public void btnViewSpecialStitch(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showSpecialStitches;
        renderer.pattern.settings.showSpecialStitches = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_special_stitches, false);
    }

    @OnClick
    public void btnViewSymbols(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showSymbols;
        renderer.pattern.settings.showSymbols = show;
        renderer.updateRender();
        updateViewButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_symbols, false);
    }

    @OnClick
    public void btnViewThreeQuarterPetiteStitch(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showThreeQuarterPetiteStitches;
        renderer.pattern.settings.showThreeQuarterPetiteStitches = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_three_quarter_petite_stitches, false);
    }

    @OnClick
    public void btnViewThreeQuarterStitch(View btn) {
        PatternPresenter renderer = patternView.renderer;
        boolean show = !pattern.settings.showThreeQuarterStitches;
        renderer.pattern.settings.showThreeQuarterStitches = show;
        renderer.updateRender();
        updateStitchButtons();
        DialogUtils.showHint(getContext(), R.string.hint_show_three_quarter_stitches, false);
    }

    @OnClick
    public void btnZoomActual(View btn) {
        PatternView view = patternView;
        // On-screen size of one stitch at the fabric's real count
        float stitchSize = view.getResources().getDisplayMetrics().xdpi / view.pattern.settings.fabricCount;
        // Converts that on-screen stitch size into a matrix scale relative to cellSize. For
        // example, xdpi 420 and fabricCount 14 give 30 px per stitch; with cellSize 20 the scale
        // is 1.5. xdpi is a float, so a fabricCount of zero yields an infinite size instead of
        // throwing.
        float scale = stitchSize / view.cellSize;
        view.matrix.setScale(scale, scale);
        // Centres the scaled pattern: with a view 1080 px wide, a pattern 30 stitches wide and a
        // stitch size of 30 px, the content is 900 px wide and the x offset is (1080 - 900) / 2 =
        // 90.
        view.matrix.postTranslate((view.getWidth() - view.pattern.width * stitchSize) / 2.0F, (view.getHeight() - view.pattern.height * stitchSize) / 2.0F);
        view.refreshPattern(false, false);
        WeakHashMap<View, n0_2> animators = d0.a;
        d0.d_2.k(view);
        DialogUtils.showHint(getContext(), R.string.hint_zoom_actual_size, false);
    }

    @OnClick
    public void btnZoomFitScreen(View btn) {
        PatternView view = patternView;
        // Picks the smaller of the per-axis pixels-per-stitch so the whole pattern fits, then
        // divides by cellSize to get the matrix scale. For example, a 1080x1920 view and a 100x200
        // pattern give min(10.8, 9.6) = 9.6; with cellSize 20 the scale is 0.48.
        float scale = Math.min((float) view.getWidth() / view.pattern.width, (float) view.getHeight() / view.pattern.height) / view.cellSize;
        view.matrix.setScale(scale, scale);
        // Centres along both axes. In the example above the content is 100 * 0.48 * 20 = 960 px
        // wide, giving an x offset of 60, and 1920 px tall, giving a y offset of 0.
        view.matrix.postTranslate((view.getWidth() - view.pattern.width * scale * view.cellSize) / 2.0F, (view.getHeight() - view.pattern.height * scale * view.cellSize) / 2.0F);
        view.refreshPattern(false, false);
        WeakHashMap<View, n0_2> animators = d0.a;
        d0.d_2.k(view);
        DialogUtils.showHint(getContext(), R.string.hint_zoom_fit_screen, false);
    }

    @Override
    public final void refresh() {
        updateViewButtons();
        updateSelectionButtons();
        updateStitchButtons();
        updateGridButtons();
        btnRulers.setSelected(pattern.settings.showRulers);
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }

    /**
     * Unlike the view and stitch groups, this group and the selection group do not notify the
     * toolbar.
     */
    public final void updateGridButtons() {
        btnGridCross.setSelected(pattern.settings.showCross);
        btnGridCenter.setSelected(pattern.settings.showCenter);
        btnGridAll.setSelected(pattern.settings.showGrid);
    }

    public final void updateSelectionButtons() {
        btnSelectionContrast.setSelected(pattern.settings.selectionMode == 0);
        btnSelectionLight.setSelected(pattern.settings.selectionMode == 1);
        btnSelectionDark.setSelected(pattern.settings.selectionMode == 2);
        btnHighlightCompleted.setSelected(pattern.settings.highlightCompleted);
        btnSelectionAlternative.setSelected(pattern.settings.alternativeSelection);
    }

    public final void updateViewButtons() {
        // Reads drawMode through the renderer's pattern, matching where the draw-mode handlers
        // store it, while the remaining flags are read from the panel's pattern field.
        btnViewAsStitches.setSelected(patternView.renderer.pattern.settings.drawMode == RenderLayer.Stitches);
        btnViewAsScheme.setSelected(patternView.renderer.pattern.settings.drawMode == RenderLayer.Scheme);
        btnViewAsBackStitch.setSelected(patternView.renderer.pattern.settings.drawMode == RenderLayer.BackStitch);
        btnViewCompleted.setSelected(pattern.settings.showCompleted);
        btnViewSymbols.setSelected(pattern.settings.showSymbols);
        // Both counter buttons are derived from the single countersMode value, so at most one of
        // them is ever selected.
        btnViewCountersX.setSelected(pattern.settings.countersMode == 1);
        btnViewCountersY.setSelected(pattern.settings.countersMode == 2);
        if (toolbar != null)
            toolbar.updateButtons();
    }

    public final void updateStitchButtons() {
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
        if (toolbar != null)
            toolbar.updateButtons();
    }

    @i_2
    public void onEvent(PatternUpdateEvent event) {
        close();
    }
}
