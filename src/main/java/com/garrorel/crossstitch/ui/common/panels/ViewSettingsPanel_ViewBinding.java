/*
 * Wires the settings panel's buttons, found by resource id under a source view, to the panel: for
 * each button the constructor looks the view up, stores it on the panel when the panel has a field
 * for it, keeps it in this object, and attaches a listener that forwards clicks to the matching
 * panel method. unbind later reverses this by nulling the panel's fields, detaching every listener
 * and dropping its own references. Because this object keeps every bound view, unbind can reach
 * even the four buttons the panel holds no field for. Each binding is meant to be unbound exactly
 * once, after the constructor has finished.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import butterknife.internal.Utils;

public class ViewSettingsPanel_ViewBinding implements Unbinder {
  /**
   * Panel that receives the views and the clicks; unbind sets it to null, which is how a repeated
   * unbind call is detected.
   */
  public ViewSettingsPanel target;

  /**
   * Each View field below holds one bound button only so unbind can remove its listeners later;
   * all of them are null after unbind.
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

  /**
   * These four buttons are bound only for their clicks; the panel has no field for them, so these
   * references are the only ones this code keeps.
   */
  public View rulerSettingsView;

  public View zoomActualView;

  public View zoomFitScreenView;

  public View closePanelView;

  /**
   * If any id is missing under source, findRequiredView throws and the panel is left with only the
   * buttons bound before it; each description string names the field and methods involved and is
   * used in that error message.
   */
  public ViewSettingsPanel_ViewBinding(ViewSettingsPanel target, View source) {
    this.target = target;

    // A single local is reused for every button; each block runs the same four steps: look up,
    // store on the panel, store here, attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnViewAsStitches, "field 'btnViewAsStitches' and method 'btnViewAsStitches'");
    target.btnViewAsStitches = view;
    viewAsStitchesView = view;
    // Every listener is given the panel rather than the view, and each extends
    // DebouncingOnClickListener, so quick repeat taps are dropped and the panel method receives
    // the tapped view.
    view.setOnClickListener(new ViewAsStitchesListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewAsScheme, "field 'btnViewAsScheme' and method 'btnViewAsScheme'");
    target.btnViewAsScheme = view;
    viewAsSchemeView = view;
    view.setOnClickListener(new ViewAsSchemeListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewAsBackStitch, "field 'btnViewAsBackStitch' and method 'btnViewAsBackStitch'");
    target.btnViewAsBackStitch = view;
    viewAsBackStitchView = view;
    view.setOnClickListener(new ViewAsBackStitchListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewCompleted, "field 'btnViewCompleted' and method 'btnViewCompleted'");
    target.btnViewCompleted = view;
    viewCompletedView = view;
    view.setOnClickListener(new ViewCompletedListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewSymbols, "field 'btnViewSymbols' and method 'btnViewSymbols'");
    target.btnViewSymbols = view;
    viewSymbolsView = view;
    view.setOnClickListener(new ViewSymbolsListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewCountersX, "field 'btnViewCountersX' and method 'btnViewCountersX'");
    target.btnViewCountersX = view;
    viewCountersXView = view;
    view.setOnClickListener(new ViewCountersXListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewCountersY, "field 'btnViewCountersY' and method 'btnViewCountersY'");
    target.btnViewCountersY = view;
    viewCountersYView = view;
    view.setOnClickListener(new ViewCountersYListener(target));
    view = Utils.findRequiredView(source, R.id.btnGridAll, "field 'btnGridAll' and method 'btnGridAll'");
    target.btnGridAll = view;
    gridAllView = view;
    view.setOnClickListener(new GridAllListener(target));
    view = Utils.findRequiredView(source, R.id.btnGridCenter, "field 'btnGridCenter' and method 'btnGridCenter'");
    target.btnGridCenter = view;
    gridCenterView = view;
    view.setOnClickListener(new GridCenterListener(target));
    view = Utils.findRequiredView(source, R.id.btnGridCross, "field 'btnGridCross' and method 'btnGridCross'");
    target.btnGridCross = view;
    gridCrossView = view;
    view.setOnClickListener(new GridCrossListener(target));
    view = Utils.findRequiredView(source, R.id.btnRulers, "field 'btnRulers' and method 'btnRulers'");
    target.btnRulers = view;
    rulersView = view;
    view.setOnClickListener(new RulersListener(target));
    view = Utils.findRequiredView(source, R.id.btnSelectionContrast, "field 'btnSelectionContrast' and method 'btnSelectionContrast'");
    target.btnSelectionContrast = view;
    selectionContrastView = view;
    view.setOnClickListener(new SelectionContrastListener(target));
    view = Utils.findRequiredView(source, R.id.btnSelectionLight, "field 'btnSelectionLight' and method 'btnSelectionLight'");
    target.btnSelectionLight = view;
    selectionLightView = view;
    view.setOnClickListener(new SelectionLightListener(target));
    view = Utils.findRequiredView(source, R.id.btnSelectionDark, "field 'btnSelectionDark' and method 'btnSelectionDark'");
    target.btnSelectionDark = view;
    selectionDarkView = view;
    view.setOnClickListener(new SelectionDarkListener(target));
    // This button carries two actions, so its description names two methods: a tap goes to
    // btnHighlightCompleted and a long press to btnStrikethroughSymbols.
    view = Utils.findRequiredView(source, R.id.btnHighlightCompleted, "field 'btnHighlightCompleted', method 'btnHighlightCompleted', and method 'btnStrikethroughSymbols'");
    target.btnHighlightCompleted = view;
    highlightCompletedView = view;
    view.setOnClickListener(new HighlightCompletedListener(target));
    // The long-click listener returns true, so a long press is consumed and does not also end in a
    // tap delivered to the click listener above.
    view.setOnLongClickListener(new StrikethroughSymbolsLongClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnSelectionAlternative, "field 'btnSelectionAlternative' and method 'btnSelectionAlternative'");
    target.btnSelectionAlternative = view;
    selectionAlternativeView = view;
    view.setOnClickListener(new SelectionAlternativeListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewFullStitch, "field 'btnViewFullStitch' and method 'btnViewFullStitch'");
    target.btnViewFullStitch = view;
    viewFullStitchView = view;
    view.setOnClickListener(new ViewFullStitchListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewHalfStitch, "field 'btnViewHalfStitch' and method 'btnViewHalfStitch'");
    target.btnViewHalfStitch = view;
    viewHalfStitchView = view;
    view.setOnClickListener(new ViewHalfStitchListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewBackStitch, "field 'btnViewBackStitch' and method 'btnViewBackStitch'");
    target.btnViewBackStitch = view;
    viewBackStitchView = view;
    view.setOnClickListener(new ViewBackStitchListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewPetiteStitch, "field 'btnViewPetiteStitch' and method 'btnViewPetiteStitch'");
    target.btnViewPetiteStitch = view;
    viewPetiteStitchView = view;
    view.setOnClickListener(new ViewPetiteStitchListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewQuarterStitch, "field 'btnViewQuarterStitch' and method 'btnViewQuarterStitch'");
    target.btnViewQuarterStitch = view;
    viewQuarterStitchView = view;
    view.setOnClickListener(new ViewQuarterStitchListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewFrenchKnot, "field 'btnViewFrenchKnot' and method 'btnViewFrenchKnot'");
    target.btnViewFrenchKnot = view;
    viewFrenchKnotView = view;
    view.setOnClickListener(new ViewFrenchKnotListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewBead, "field 'btnViewBead' and method 'btnViewBead'");
    target.btnViewBead = view;
    viewBeadView = view;
    view.setOnClickListener(new ViewBeadListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewSpecialStitch, "field 'btnViewSpecialStitch' and method 'btnViewSpecialStitch'");
    target.btnViewSpecialStitch = view;
    viewSpecialStitchView = view;
    view.setOnClickListener(new ViewSpecialStitchListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewThreeQuarterPetiteStitch, "field 'btnViewThreeQuarterPetiteStitch' and method 'btnViewThreeQuarterPetiteStitch'");
    target.btnViewThreeQuarterPetiteStitch = view;
    viewThreeQuarterPetiteStitchView = view;
    view.setOnClickListener(new ViewThreeQuarterPetiteStitchListener(target));
    view = Utils.findRequiredView(source, R.id.btnViewThreeQuarterStitch, "field 'btnViewThreeQuarterStitch' and method 'btnViewThreeQuarterStitch'");
    target.btnViewThreeQuarterStitch = view;
    viewThreeQuarterStitchView = view;
    view.setOnClickListener(new ViewThreeQuarterStitchListener(target));
    // From here on the description names only a method, because the panel has no field for these
    // buttons; the view is kept only in this object.
    view = Utils.findRequiredView(source, R.id.btnRulerSettings, "method 'btnRulerSettings'");
    rulerSettingsView = view;
    view.setOnClickListener(new RulerSettingsListener(target));
    view = Utils.findRequiredView(source, R.id.btnZoomActual, "method 'btnZoomActual'");
    zoomActualView = view;
    view.setOnClickListener(new ZoomActualListener(target));
    view = Utils.findRequiredView(source, R.id.btnZoomFitScreen, "method 'btnZoomFitScreen'");
    zoomFitScreenView = view;
    view.setOnClickListener(new ZoomFitScreenListener(target));
    view = Utils.findRequiredView(source, R.id.btnClosePanel, "method 'btnClosePanel'");
    closePanelView = view;
    view.setOnClickListener(new ClosePanelListener(target));
  }

  @Override
  public final void unbind() {
    // The panel is read and the field cleared before anything else, so a second call stops at the
    // null check and throws instead of dereferencing views already set to null.
    ViewSettingsPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the panel's fields releases its hold on the button views; only the twenty-six
    // buttons that were stored on the panel are cleared here.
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

    // Each listener holds the panel, so clearing it drops the button's path back to the panel; the
    // listener is removed before the field is nulled, since the field is the only handle to the
    // view.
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
    // This button also received a long-click listener in the constructor, so both listeners are
    // cleared before the reference is dropped.
    highlightCompletedView.setOnClickListener(null);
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
    // These four were never stored on the panel, so this object's fields are the only way left to
    // reach their views and remove the listeners.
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
