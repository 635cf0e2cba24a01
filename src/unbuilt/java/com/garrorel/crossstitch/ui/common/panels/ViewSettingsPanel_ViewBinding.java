package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.ViewBinder;

/**
 * Connects the views of one ViewSettingsPanel layout to the panel's fields and click handlers.
 * Each instance binds one target and can be unbound only once.
 */
public class ViewSettingsPanel_ViewBinding implements Unbinder {
  /**
   * Stays non-null between construction and unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  public ViewSettingsPanel target;

  /**
   * Each *View field keeps its own reference to a bound view so unbind can detach listeners even
   * after the target's fields are nulled.
   */
  public View viewAsStitchesView;

  public View viewAsSchemeView;

  public View viewAsBackStitchView;

  public View viewCompletedView;

  public View viewSymbolsView;

  public View viewCountersXView;

  public View viewCountersYView;

  public View gridAllView;

  public View gridCenterView;

  public View gridCrossView;

  public View rulersView;

  public View selectionContrastView;

  public View selectionLightView;

  public View selectionDarkView;

  public View highlightCompletedView;

  public View selectionAlternativeView;

  public View viewFullStitchView;

  public View viewHalfStitchView;

  public View viewBackStitchView;

  public View viewPetiteStitchView;

  public View viewQuarterStitchView;

  public View viewFrenchKnotView;

  public View viewBeadView;

  public View viewSpecialStitchView;

  public View viewThreeQuarterPetiteStitchView;

  public View viewThreeQuarterStitchView;

  public View rulerSettingsView;

  public View zoomActualView;

  public View zoomFitScreenView;

  public View closePanelView;

  /**
   * Every lookup is required, so the layout under source must contain every id listed here or
   * construction fails partway through. The description string names the field and method that
   * needed the view, for the failure message.
   */
  public ViewSettingsPanel_ViewBinding(ViewSettingsPanel target, View source) {
    this.target = target;

    View view;
    // Each view is stored in the target field and in this binding's own field before its listener
    // is attached. Keep both stores when adding a button, or unbind cannot detach it.
    view = ViewBinder.findRequiredView(source, "field 'btnViewAsStitches' and method 'btnViewAsStitches'", R.id.btnViewAsStitches);
    target.btnViewAsStitches = view;
    viewAsStitchesView = view;
    view.setOnClickListener(new ViewAsStitchesListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewAsScheme' and method 'btnViewAsScheme'", R.id.btnViewAsScheme);
    target.btnViewAsScheme = view;
    viewAsSchemeView = view;
    view.setOnClickListener(new ViewAsSchemeListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewAsBackStitch' and method 'btnViewAsBackStitch'", R.id.btnViewAsBackStitch);
    target.btnViewAsBackStitch = view;
    viewAsBackStitchView = view;
    view.setOnClickListener(new ViewAsBackStitchListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewCompleted' and method 'btnViewCompleted'", R.id.btnViewCompleted);
    target.btnViewCompleted = view;
    viewCompletedView = view;
    view.setOnClickListener(new ViewCompletedListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewSymbols' and method 'btnViewSymbols'", R.id.btnViewSymbols);
    target.btnViewSymbols = view;
    viewSymbolsView = view;
    view.setOnClickListener(new ViewSymbolsListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewCountersX' and method 'btnViewCountersX'", R.id.btnViewCountersX);
    target.btnViewCountersX = view;
    viewCountersXView = view;
    view.setOnClickListener(new ViewCountersXListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewCountersY' and method 'btnViewCountersY'", R.id.btnViewCountersY);
    target.btnViewCountersY = view;
    viewCountersYView = view;
    view.setOnClickListener(new ViewCountersYListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnGridAll' and method 'btnGridAll'", R.id.btnGridAll);
    target.btnGridAll = view;
    gridAllView = view;
    view.setOnClickListener(new GridAllListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnGridCenter' and method 'btnGridCenter'", R.id.btnGridCenter);
    target.btnGridCenter = view;
    gridCenterView = view;
    view.setOnClickListener(new GridCenterListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnGridCross' and method 'btnGridCross'", R.id.btnGridCross);
    target.btnGridCross = view;
    gridCrossView = view;
    view.setOnClickListener(new GridCrossListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnRulers' and method 'btnRulers'", R.id.btnRulers);
    target.btnRulers = view;
    rulersView = view;
    view.setOnClickListener(new RulersListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnSelectionContrast' and method 'btnSelectionContrast'", R.id.btnSelectionContrast);
    target.btnSelectionContrast = view;
    selectionContrastView = view;
    view.setOnClickListener(new SelectionContrastListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnSelectionLight' and method 'btnSelectionLight'", R.id.btnSelectionLight);
    target.btnSelectionLight = view;
    selectionLightView = view;
    view.setOnClickListener(new SelectionLightListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnSelectionDark' and method 'btnSelectionDark'", R.id.btnSelectionDark);
    target.btnSelectionDark = view;
    selectionDarkView = view;
    view.setOnClickListener(new SelectionDarkListener(target));
    // This is the only button with two handlers. A tap toggles highlighting, and a long press goes
    // to btnStrikethroughSymbols. Unbind must clear both listeners.
    view = ViewBinder.findRequiredView(source, "field 'btnHighlightCompleted', method 'btnHighlightCompleted', and method 'btnStrikethroughSymbols'", R.id.btnHighlightCompleted);
    target.btnHighlightCompleted = view;
    highlightCompletedView = view;
    view.setOnClickListener(new HighlightCompletedListener(target));
    view.setOnLongClickListener(new StrikethroughSymbolsLongClickListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnSelectionAlternative' and method 'btnSelectionAlternative'", R.id.btnSelectionAlternative);
    target.btnSelectionAlternative = view;
    selectionAlternativeView = view;
    view.setOnClickListener(new SelectionAlternativeListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewFullStitch' and method 'btnViewFullStitch'", R.id.btnViewFullStitch);
    target.btnViewFullStitch = view;
    viewFullStitchView = view;
    view.setOnClickListener(new ViewFullStitchListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewHalfStitch' and method 'btnViewHalfStitch'", R.id.btnViewHalfStitch);
    target.btnViewHalfStitch = view;
    viewHalfStitchView = view;
    view.setOnClickListener(new ViewHalfStitchListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewBackStitch' and method 'btnViewBackStitch'", R.id.btnViewBackStitch);
    target.btnViewBackStitch = view;
    viewBackStitchView = view;
    view.setOnClickListener(new ViewBackStitchListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewPetiteStitch' and method 'btnViewPetiteStitch'", R.id.btnViewPetiteStitch);
    target.btnViewPetiteStitch = view;
    viewPetiteStitchView = view;
    view.setOnClickListener(new ViewPetiteStitchListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewQuarterStitch' and method 'btnViewQuarterStitch'", R.id.btnViewQuarterStitch);
    target.btnViewQuarterStitch = view;
    viewQuarterStitchView = view;
    view.setOnClickListener(new ViewQuarterStitchListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewFrenchKnot' and method 'btnViewFrenchKnot'", R.id.btnViewFrenchKnot);
    target.btnViewFrenchKnot = view;
    viewFrenchKnotView = view;
    view.setOnClickListener(new ViewFrenchKnotListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewBead' and method 'btnViewBead'", R.id.btnViewBead);
    target.btnViewBead = view;
    viewBeadView = view;
    view.setOnClickListener(new ViewBeadListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewSpecialStitch' and method 'btnViewSpecialStitch'", R.id.btnViewSpecialStitch);
    target.btnViewSpecialStitch = view;
    viewSpecialStitchView = view;
    view.setOnClickListener(new ViewSpecialStitchListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewThreeQuarterPetiteStitch' and method 'btnViewThreeQuarterPetiteStitch'", R.id.btnViewThreeQuarterPetiteStitch);
    target.btnViewThreeQuarterPetiteStitch = view;
    viewThreeQuarterPetiteStitchView = view;
    view.setOnClickListener(new ViewThreeQuarterPetiteStitchListener(target));
    view = ViewBinder.findRequiredView(source, "field 'btnViewThreeQuarterStitch' and method 'btnViewThreeQuarterStitch'", R.id.btnViewThreeQuarterStitch);
    target.btnViewThreeQuarterStitch = view;
    viewThreeQuarterStitchView = view;
    view.setOnClickListener(new ViewThreeQuarterStitchListener(target));
    // The last four buttons bind only a handler, not a target field. Because of this, unbind
    // clears no target fields for them and only detaches their listeners.
    view = ViewBinder.findRequiredView(source, "method 'btnRulerSettings'", R.id.btnRulerSettings);
    rulerSettingsView = view;
    view.setOnClickListener(new RulerSettingsListener(target));
    view = ViewBinder.findRequiredView(source, "method 'btnZoomActual'", R.id.btnZoomActual);
    zoomActualView = view;
    view.setOnClickListener(new ZoomActualListener(target));
    view = ViewBinder.findRequiredView(source, "method 'btnZoomFitScreen'", R.id.btnZoomFitScreen);
    zoomFitScreenView = view;
    view.setOnClickListener(new ZoomFitScreenListener(target));
    view = ViewBinder.findRequiredView(source, "method 'btnClosePanel'", R.id.btnClosePanel);
    closePanelView = view;
    view.setOnClickListener(new ClosePanelListener(target));
  }

  @Override
  public final void unbind() {
    ViewSettingsPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding clears its own target reference first, so a repeated call hits the check above.
    // The local copy is used for the rest of this method.
    this.target = null;

    // This nulls only the fields that the constructor assigned on target. The handler-only buttons
    // have no field here.
    target.btnViewAsStitches = null;
    target.btnViewAsScheme = null;
    target.btnViewAsBackStitch = null;
    target.btnViewCompleted = null;
    target.btnViewSymbols = null;
    target.btnViewCountersX = null;
    target.btnViewCountersY = null;
    target.btnGridAll = null;
    target.btnGridCenter = null;
    target.btnGridCross = null;
    target.btnRulers = null;
    target.btnSelectionContrast = null;
    target.btnSelectionLight = null;
    target.btnSelectionDark = null;
    target.btnHighlightCompleted = null;
    target.btnSelectionAlternative = null;
    target.btnViewFullStitch = null;
    target.btnViewHalfStitch = null;
    target.btnViewBackStitch = null;
    target.btnViewPetiteStitch = null;
    target.btnViewQuarterStitch = null;
    target.btnViewFrenchKnot = null;
    target.btnViewBead = null;
    target.btnViewSpecialStitch = null;
    target.btnViewThreeQuarterPetiteStitch = null;
    target.btnViewThreeQuarterStitch = null;

    // Detaching each listener drops the listener's reference to the panel, so the views no longer
    // keep the panel reachable. Every view bound in the constructor must appear here.
    viewAsStitchesView.setOnClickListener(null);
    viewAsStitchesView = null;
    viewAsSchemeView.setOnClickListener(null);
    viewAsSchemeView = null;
    viewAsBackStitchView.setOnClickListener(null);
    viewAsBackStitchView = null;
    viewCompletedView.setOnClickListener(null);
    viewCompletedView = null;
    viewSymbolsView.setOnClickListener(null);
    viewSymbolsView = null;
    viewCountersXView.setOnClickListener(null);
    viewCountersXView = null;
    viewCountersYView.setOnClickListener(null);
    viewCountersYView = null;
    gridAllView.setOnClickListener(null);
    gridAllView = null;
    gridCenterView.setOnClickListener(null);
    gridCenterView = null;
    gridCrossView.setOnClickListener(null);
    gridCrossView = null;
    rulersView.setOnClickListener(null);
    rulersView = null;
    selectionContrastView.setOnClickListener(null);
    selectionContrastView = null;
    selectionLightView.setOnClickListener(null);
    selectionLightView = null;
    selectionDarkView.setOnClickListener(null);
    selectionDarkView = null;
    highlightCompletedView.setOnClickListener(null);
    // The long-click listener set in the constructor must also be removed, or it would keep its
    // panel reference.
    highlightCompletedView.setOnLongClickListener(null);
    highlightCompletedView = null;
    selectionAlternativeView.setOnClickListener(null);
    selectionAlternativeView = null;
    viewFullStitchView.setOnClickListener(null);
    viewFullStitchView = null;
    viewHalfStitchView.setOnClickListener(null);
    viewHalfStitchView = null;
    viewBackStitchView.setOnClickListener(null);
    viewBackStitchView = null;
    viewPetiteStitchView.setOnClickListener(null);
    viewPetiteStitchView = null;
    viewQuarterStitchView.setOnClickListener(null);
    viewQuarterStitchView = null;
    viewFrenchKnotView.setOnClickListener(null);
    viewFrenchKnotView = null;
    viewBeadView.setOnClickListener(null);
    viewBeadView = null;
    viewSpecialStitchView.setOnClickListener(null);
    viewSpecialStitchView = null;
    viewThreeQuarterPetiteStitchView.setOnClickListener(null);
    viewThreeQuarterPetiteStitchView = null;
    viewThreeQuarterStitchView.setOnClickListener(null);
    viewThreeQuarterStitchView = null;
    rulerSettingsView.setOnClickListener(null);
    rulerSettingsView = null;
    zoomActualView.setOnClickListener(null);
    zoomActualView = null;
    zoomFitScreenView.setOnClickListener(null);
    zoomFitScreenView = null;
    closePanelView.setOnClickListener(null);
    closePanelView = null;
  }
}
