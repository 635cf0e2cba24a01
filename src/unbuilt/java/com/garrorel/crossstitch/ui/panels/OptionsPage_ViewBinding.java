/*
 * Connects an OptionsPage to views found by id under a source view, then detaches them again. The
 * constructor looks up each view, stores it in the page's own field where the page has one, and
 * attaches listener objects that each call back one page method. Every view that receives a
 * listener is also kept in a field of this binding, because unbind() nulls the page's fields
 * before it removes listeners. unbind() is meant to run once after construction; a second call
 * throws IllegalStateException.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import viewbinding.ViewBindingUtils;

public class OptionsPage_ViewBinding implements Unbinder {
  /**
   * The page being bound; unbind() sets it to null and checks it on entry, so it doubles as the
   * "still bound" flag.
   */
  public OptionsPage page;

  /**
   * Each View field from here down keeps a view that got a listener, so unbind() can still reach
   * it after the page's own fields have been nulled.
   */
  public View toggleBackStitchView;

  public View toggleParkingView;

  public View toggleSelectionView;

  public View toggleSkipMaterialView;

  public View toggleDeselectMaterialView;

  public View toggleUndoView;

  public View switchHalfStitchBottomView;

  public View switchHalfStitchTopView;

  public View showHintsView;

  public View materialColorsView;

  /**
   * This view carries both a click listener and a long-click listener, and unbind() has to clear
   * both of them.
   */
  public View materialNumbersView;

  public View colorsNumberView;

  public View symbolColorsView;

  public View flipXView;

  public View flipYView;

  public View rotateLeftView;

  public View rotateRightView;

  public View diagonalParkingView;

  public View zigzagParkingView;

  public View rotateParkingView;

  /**
   * The shift edge buttons (XY left, X right, Y top, Y bottom) each carry a click and a long-click
   * listener; the two center buttons have only a click listener.
   */
  public View shiftXYLeftView;

  public View shiftXRightView;

  public View shiftXCenterView;

  public View shiftYTopView;

  public View shiftYBottomView;

  public View shiftYCenterView;

  public View colorsDialogView;

  /**
   * The four step controls, like the shift buttons and the colors dialog button, have no page
   * field, so these binding fields are their only stored reference.
   */
  public View parkingStepDecView;

  public View parkingStepIncView;

  public View zigzagStepDecView;

  public View zigzagStepIncView;

  /**
   * target must be non-null, as it is dereferenced by the first assignment. Each lookup passes the
   * id along with a text naming the page field and methods tied to that id, and views are bound in
   * the order written here.
   */
  public OptionsPage_ViewBinding(OptionsPage target, View source) {
    this.page = target;

    // Scratch local reused for every id, so each binding runs the same steps: find the view, keep
    // it, attach a listener.
    View view;
    // Pattern for views the page has a field for: store the found view on the page, read it back
    // through that field, keep it in this binding's field, then attach a new listener holding
    // target.
    target.btnToggleBackStitch = ViewBindingUtils.findRequiredView(source, "field 'btnToggleBackStitch' and method 'btnToggleBackStitch'",
        R.id.btnToggleBackStitch);
    view = target.btnToggleBackStitch;
    toggleBackStitchView = view;
    // Listeners hold the page itself, not this binding, so clicks keep reaching the page until
    // unbind() removes them.
    view.setOnClickListener(new OptionsPage_ViewBinding$BackStitchToggleClickListener(target));
    target.btnToggleParking = ViewBindingUtils.findRequiredView(source, "field 'btnToggleParking' and method 'btnToggleParking'",
        R.id.btnToggleParking);
    view = target.btnToggleParking;
    toggleParkingView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ParkingToggleClickListener(target));
    target.btnToggleSelection = ViewBindingUtils.findRequiredView(source, "field 'btnToggleSelection' and method 'btnToggleSelection'",
        R.id.btnToggleSelection);
    view = target.btnToggleSelection;
    toggleSelectionView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$SelectionToggleClickListener(target));
    target.btnToggleSkipMaterial = ViewBindingUtils.findRequiredView(source, "field 'btnToggleSkipMaterial' and method 'btnToggleSkipMaterial'",
        R.id.btnToggleSkipMaterial);
    view = target.btnToggleSkipMaterial;
    toggleSkipMaterialView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$SkipMaterialToggleClickListener(target));
    target.btnToggleDeselectMaterial = ViewBindingUtils.findRequiredView(source, "field 'btnToggleDeselectMaterial' and method 'btnToggleDeselectMaterial'",
        R.id.btnToggleDeselectMaterial);
    view = target.btnToggleDeselectMaterial;
    toggleDeselectMaterialView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$DeselectMaterialToggleClickListener(target));
    target.btnToggleUndo = ViewBindingUtils.findRequiredView(source, "field 'btnToggleUndo' and method 'btnToggleUndo'",
        R.id.btnToggleUndo);
    view = target.btnToggleUndo;
    toggleUndoView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$UndoToggleClickListener(target));
    target.btnSwitchHalfStitchBottom = ViewBindingUtils.findRequiredView(source, "field 'btnSwitchHalfStitchBottom' and method 'btnSwitchHalfStitchBottom'",
        R.id.btnSwitchHalfStitchBottom);
    view = target.btnSwitchHalfStitchBottom;
    switchHalfStitchBottomView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$HalfStitchBottomToggleClickListener(target));
    target.btnSwitchHalfStitchTop = ViewBindingUtils.findRequiredView(source, "field 'btnSwitchHalfStitchTop' and method 'btnSwitchHalfStitchTop'",
        R.id.btnSwitchHalfStitchTop);
    view = target.btnSwitchHalfStitchTop;
    switchHalfStitchTopView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$HalfStitchTopToggleClickListener(target));
    target.btnShowHints = ViewBindingUtils.findRequiredView(source, "field 'btnShowHints' and method 'btnShowHints'",
        R.id.btnShowHints);
    view = target.btnShowHints;
    showHintsView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ShowHintsClickListener(target));
    target.btnMaterialColors = ViewBindingUtils.findRequiredView(source, "field 'btnMaterialColors' and method 'btnMaterialColors'",
        R.id.btnMaterialColors);
    view = target.btnMaterialColors;
    materialColorsView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$MaterialColorsClickListener(target));
    // One id, two callbacks: the click listener calls btnMaterialNumbers and the long-click
    // listener calls btnMaterialIdSwitch; because the long-click listener returns true, a long
    // press does not also fire the click.
    target.btnMaterialNumbers = ViewBindingUtils.findRequiredView(source, "field 'btnMaterialNumbers', method 'btnMaterialNumbers', and method 'btnMaterialIdSwitch'",
        R.id.btnMaterialNumbers);
    view = target.btnMaterialNumbers;
    materialNumbersView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$MaterialNumbersClickListener(target));
    view.setOnLongClickListener(new OptionsPage_ViewBinding$MaterialIdSwitchLongClickListener(target));
    target.btnColorsNumber = ViewBindingUtils.findRequiredView(source, "field 'btnColorsNumber' and method 'btnColorsNumber'",
        R.id.btnColorsNumber);
    view = target.btnColorsNumber;
    colorsNumberView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ColorsNumberClickListener(target));
    target.btnSymbolColors = ViewBindingUtils.findRequiredView(source, "field 'btnSymbolColors' and method 'btnSymbolColors'",
        R.id.btnSymbolColors);
    view = target.btnSymbolColors;
    symbolColorsView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$SymbolColorsClickListener(target));
    // ivTransformImage is only stored on the page and gets no listener, so no binding field keeps
    // it and unbind() only nulls the page field.
    target.ivTransformImage = ViewBindingUtils.findRequiredView(source, "field 'ivTransformImage'",
        R.id.ivTransformImage);
    target.btnFlipX = ViewBindingUtils.findRequiredView(source, "field 'btnFlipX' and method 'btnFlipX'",
        R.id.btnFlipX);
    view = target.btnFlipX;
    flipXView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$FlipXClickListener(target));
    target.btnFlipY = ViewBindingUtils.findRequiredView(source, "field 'btnFlipY' and method 'btnFlipY'",
        R.id.btnFlipY);
    view = target.btnFlipY;
    flipYView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$FlipYClickListener(target));
    target.btnRotateLeft = ViewBindingUtils.findRequiredView(source, "field 'btnRotateLeft' and method 'btnRotateLeft'",
        R.id.btnRotateLeft);
    view = target.btnRotateLeft;
    rotateLeftView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$RotateLeftClickListener(target));
    target.btnRotateRight = ViewBindingUtils.findRequiredView(source, "field 'btnRotateRight' and method 'btnRotateRight'",
        R.id.btnRotateRight);
    view = target.btnRotateRight;
    rotateRightView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$RotateRightClickListener(target));
    // castView receives the found view together with its id, description and TextView.class, and
    // its result becomes the page's TextView field; these four shift labels get no listeners.
    target.tvShiftXFrom = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvShiftXFrom'", R.id.tvShiftXFrom),
        R.id.tvShiftXFrom, "field 'tvShiftXFrom'", TextView.class);
    target.tvShiftXTo = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvShiftXTo'", R.id.tvShiftXTo),
        R.id.tvShiftXTo, "field 'tvShiftXTo'", TextView.class);
    target.tvShiftYFrom = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvShiftYFrom'", R.id.tvShiftYFrom),
        R.id.tvShiftYFrom, "field 'tvShiftYFrom'", TextView.class);
    target.tvShiftYTo = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvShiftYTo'", R.id.tvShiftYTo),
        R.id.tvShiftYTo, "field 'tvShiftYTo'", TextView.class);
    target.btnDiagonalParking = ViewBindingUtils.findRequiredView(source, "field 'btnDiagonalParking' and method 'btnDiagonalParking'",
        R.id.btnDiagonalParking);
    view = target.btnDiagonalParking;
    diagonalParkingView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$DiagonalParkingClickListener(target));
    target.btnZigzagParking = ViewBindingUtils.findRequiredView(source, "field 'btnZigzagParking' and method 'btnZigzagParking'",
        R.id.btnZigzagParking);
    view = target.btnZigzagParking;
    zigzagParkingView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ZigzagParkingClickListener(target));
    target.btnRotateParking = ViewBindingUtils.findRequiredView(source, "field 'btnRotateParking' and method 'btnRotateParking'",
        R.id.btnRotateParking);
    view = target.btnRotateParking;
    rotateParkingView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$RotateParkingClickListener(target));
    // The two step labels are also stored without listeners; the controls that change them are
    // bound separately at the end.
    target.tvParkingStep = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvParkingStep'", R.id.tvParkingStep),
        R.id.tvParkingStep, "field 'tvParkingStep'", TextView.class);
    target.tvZigzagStep = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvZigzagStep'", R.id.tvZigzagStep),
        R.id.tvZigzagStep, "field 'tvZigzagStep'", TextView.class);
    // From here on, the views have no page field: each lookup result goes straight into view and a
    // binding field, so only this object can reach them afterwards.
    view = ViewBindingUtils.findRequiredView(source, "method 'btnShiftXYLeft' and method 'btnShiftXYLeftLongClick'",
        R.id.btnShiftXYLeft);
    shiftXYLeftView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ShiftXYLeftClickListener(target));
    // Because the long-click listener returns true, a long press runs btnShiftXYLeftLongClick and
    // the press is consumed, so btnShiftXYLeft does not also run for it.
    view.setOnLongClickListener(new OptionsPage_ViewBinding$ShiftXYLeftLongClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, "method 'btnShiftXRight' and method 'btnShiftXRightLongClick'",
        R.id.btnShiftXRight);
    shiftXRightView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ShiftXRightClickListener(target));
    view.setOnLongClickListener(new OptionsPage_ViewBinding$ShiftXRightLongClickListener(target));
    // The center button has no long-press action, so only a click listener is attached and
    // unbind() only clears that.
    view = ViewBindingUtils.findRequiredView(source, "method 'btnShiftXCenter'",
        R.id.btnShiftXCenter);
    shiftXCenterView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ShiftXCenterClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, "method 'btnShiftYTop' and method 'btnShiftYTopLongClick'",
        R.id.btnShiftYTop);
    shiftYTopView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ShiftYTopClickListener(target));
    view.setOnLongClickListener(new OptionsPage_ViewBinding$ShiftYTopLongClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, "method 'btnShiftYBottom' and method 'btnShiftYBottomLongClick'",
        R.id.btnShiftYBottom);
    shiftYBottomView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ShiftYBottomClickListener(target));
    view.setOnLongClickListener(new OptionsPage_ViewBinding$ShiftYBottomLongClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, "method 'btnShiftYCenter'",
        R.id.btnShiftYCenter);
    shiftYCenterView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ShiftYCenterClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, "method 'btnColorsDialog'",
        R.id.btnColorsDialog);
    colorsDialogView = view;
    view.setOnClickListener(new OptionsPage_ViewBinding$ColorsDialogClickListener(target));
    // Here the binding field is assigned first and then copied into view, the reverse of the order
    // above; both orders leave the same view in both places.
    parkingStepDecView = ViewBindingUtils.findRequiredView(source, "method 'tvParkingStepDec'", R.id.tvParkingStepDec);
    view = parkingStepDecView;
    view.setOnClickListener(new OptionsPage_ViewBinding$ParkingStepDecClickListener(target));
    parkingStepIncView = ViewBindingUtils.findRequiredView(source, "method 'tvParkingStepInc'", R.id.tvParkingStepInc);
    view = parkingStepIncView;
    view.setOnClickListener(new OptionsPage_ViewBinding$ParkingStepIncClickListener(target));
    zigzagStepDecView = ViewBindingUtils.findRequiredView(source, "method 'tvZigzagStepDec'", R.id.tvZigzagStepDec);
    view = zigzagStepDecView;
    view.setOnClickListener(new OptionsPage_ViewBinding$ZigzagStepDecClickListener(target));
    zigzagStepIncView = ViewBindingUtils.findRequiredView(source, "method 'tvZigzagStepInc'", R.id.tvZigzagStepInc);
    view = zigzagStepIncView;
    view.setOnClickListener(new OptionsPage_ViewBinding$ZigzagStepIncClickListener(target));
  }

  /**
   * Tears down in two passes: first it nulls the page's view fields, then it clears listeners
   * through this binding's own references, which is why those references exist.
   */
  @Override
  public final void unbind() {
    final OptionsPage target = this.page;
    // A null page means unbind() already ran; failing here stops a second call from dereferencing
    // the view fields that the first call nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so if a later step throws, a retry reports "Bindings already
    // cleared." instead of repeating the work.
    this.page = null;
    // Nulls every page field the constructor set, including the image and TextView fields that
    // never had listeners, so none of them still point at views.
    target.btnToggleBackStitch = null;
    target.btnToggleParking = null;
    target.btnToggleSelection = null;
    target.btnToggleSkipMaterial = null;
    target.btnToggleDeselectMaterial = null;
    target.btnToggleUndo = null;
    target.btnSwitchHalfStitchBottom = null;
    target.btnSwitchHalfStitchTop = null;
    target.btnShowHints = null;
    target.btnMaterialColors = null;
    target.btnMaterialNumbers = null;
    target.btnColorsNumber = null;
    target.btnSymbolColors = null;
    target.ivTransformImage = null;
    target.btnFlipX = null;
    target.btnFlipY = null;
    target.btnRotateLeft = null;
    target.btnRotateRight = null;
    target.tvShiftXFrom = null;
    target.tvShiftXTo = null;
    target.tvShiftYFrom = null;
    target.tvShiftYTo = null;
    target.btnDiagonalParking = null;
    target.btnZigzagParking = null;
    target.btnRotateParking = null;
    target.tvParkingStep = null;
    target.tvZigzagStep = null;

    // Removing each listener drops the view's reference to a listener object that holds the page;
    // the binding field is then nulled too.
    toggleBackStitchView.setOnClickListener(null);
    toggleBackStitchView = null;
    toggleParkingView.setOnClickListener(null);
    toggleParkingView = null;
    toggleSelectionView.setOnClickListener(null);
    toggleSelectionView = null;
    toggleSkipMaterialView.setOnClickListener(null);
    toggleSkipMaterialView = null;
    toggleDeselectMaterialView.setOnClickListener(null);
    toggleDeselectMaterialView = null;
    toggleUndoView.setOnClickListener(null);
    toggleUndoView = null;
    switchHalfStitchBottomView.setOnClickListener(null);
    switchHalfStitchBottomView = null;
    switchHalfStitchTopView.setOnClickListener(null);
    switchHalfStitchTopView = null;
    showHintsView.setOnClickListener(null);
    showHintsView = null;
    materialColorsView.setOnClickListener(null);
    materialColorsView = null;
    // materialNumbersView and the four shift edge buttons got two listeners in the constructor, so
    // both setters are called with null for them.
    materialNumbersView.setOnClickListener(null);
    materialNumbersView.setOnLongClickListener(null);
    materialNumbersView = null;
    colorsNumberView.setOnClickListener(null);
    colorsNumberView = null;
    symbolColorsView.setOnClickListener(null);
    symbolColorsView = null;
    flipXView.setOnClickListener(null);
    flipXView = null;
    flipYView.setOnClickListener(null);
    flipYView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    diagonalParkingView.setOnClickListener(null);
    diagonalParkingView = null;
    zigzagParkingView.setOnClickListener(null);
    zigzagParkingView = null;
    rotateParkingView.setOnClickListener(null);
    rotateParkingView = null;
    // Clears both listeners set on the XY-left shift button; missing the long-click one would
    // leave that listener, still holding the page, attached to the view.
    shiftXYLeftView.setOnClickListener(null);
    shiftXYLeftView.setOnLongClickListener(null);
    shiftXYLeftView = null;
    shiftXRightView.setOnClickListener(null);
    shiftXRightView.setOnLongClickListener(null);
    shiftXRightView = null;
    shiftXCenterView.setOnClickListener(null);
    shiftXCenterView = null;
    shiftYTopView.setOnClickListener(null);
    shiftYTopView.setOnLongClickListener(null);
    shiftYTopView = null;
    shiftYBottomView.setOnClickListener(null);
    shiftYBottomView.setOnLongClickListener(null);
    shiftYBottomView = null;
    shiftYCenterView.setOnClickListener(null);
    shiftYCenterView = null;
    colorsDialogView.setOnClickListener(null);
    colorsDialogView = null;
    // The step controls were never stored on the page, so these fields are the only route by which
    // their listeners can be removed.
    parkingStepDecView.setOnClickListener(null);
    parkingStepDecView = null;
    parkingStepIncView.setOnClickListener(null);
    parkingStepIncView = null;
    zigzagStepDecView.setOnClickListener(null);
    zigzagStepDecView = null;
    zigzagStepIncView.setOnClickListener(null);
    zigzagStepIncView = null;
  }
}
