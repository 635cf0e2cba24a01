/*
 * Connects OptionsPage to its inflated layout: the constructor looks up each required view by id
 * in source, stores it in a field of the page where one exists, and attaches listeners that
 * forward taps and long presses to page methods. A reference to every view that gets a listener is
 * also kept in this object, since several of them have no field on the page, so unbind can later
 * detach those listeners. The page counts as bound while target is non-null; unbind clears the
 * page's view fields and all listeners and may run only once.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import butterknife.internal.Utils;

public class OptionsPage_ViewBinding implements Unbinder {
    /**
     * The bound page, which doubles as the binding state: the constructor sets it and unbind sets
     * it to null first thing, where null means the bindings are already cleared.
     */
    public OptionsPage target;

    /**
     * Each viewXxx field holds a view that received a listener in the constructor, kept so unbind
     * can remove that listener and then drop the reference.
     */
    public View viewBtnToggleBackStitch;

    public View viewBtnToggleParking;

    public View viewBtnToggleSelection;

    public View viewBtnToggleSkipMaterial;

    public View viewBtnToggleDeselectMaterial;

    public View viewBtnToggleUndo;

    public View viewBtnSwitchHalfStitchBottom;

    public View viewBtnSwitchHalfStitchTop;

    public View viewBtnShowHints;

    public View viewBtnMaterialColors;

    public View viewBtnMaterialNumbers;

    public View viewBtnColorsNumber;

    public View viewBtnSymbolColors;

    public View viewBtnFlipX;

    public View viewBtnFlipY;

    public View viewBtnRotateLeft;

    public View viewBtnRotateRight;

    public View viewBtnDiagonalParking;

    public View viewBtnZigzagParking;

    public View viewBtnRotateParking;

    /**
     * From here down the views have no counterpart field on OptionsPage, so these fields are the
     * only handles unbind has for reaching them and removing their listeners.
     */
    public View viewBtnShiftXYLeft;

    public View viewBtnShiftXRight;

    public View viewBtnShiftXCenter;

    public View viewBtnShiftYTop;

    public View viewBtnShiftYBottom;

    public View viewBtnShiftYCenter;

    public View viewBtnColorsDialog;

    public View viewTvParkingStepDec;

    public View viewTvParkingStepInc;

    public View viewTvZigzagStepDec;

    public View viewTvZigzagStepInc;

    /**
     * Requires source to already contain every id looked up here; Utils.findRequiredView throws
     * with the quoted text when an id is missing, so a layout lacking one view stops the binding
     * partway, with the views before it already assigned and wired to the page.
     */
    public OptionsPage_ViewBinding(final OptionsPage target, View source) {
        this.target = target;

        // One local is reused for every lookup; each block copies the view into its fields before
        // the next lookup, so reassigning it loses nothing.
        View view;
        // The description string only feeds the exception message on failure; it names the page
        // field and handler methods tied to this id so a missing view can be traced to them.
        view = Utils.findRequiredView(source, R.id.btnToggleBackStitch, "field 'btnToggleBackStitch' and method 'btnToggleBackStitch'");
        target.btnToggleBackStitch = view;
        viewBtnToggleBackStitch = view;
        // Each listener keeps its own reference to target, which is why unbind detaches listeners
        // instead of relying on clearing this.target alone.
        view.setOnClickListener(new OptionsPage_ViewBinding$BackStitchToggleClick(target));

        view = Utils.findRequiredView(source, R.id.btnToggleParking, "field 'btnToggleParking' and method 'btnToggleParking'");
        target.btnToggleParking = view;
        viewBtnToggleParking = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ParkingToggleClick(target));

        view = Utils.findRequiredView(source, R.id.btnToggleSelection, "field 'btnToggleSelection' and method 'btnToggleSelection'");
        target.btnToggleSelection = view;
        viewBtnToggleSelection = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$SelectionToggleClick(target));

        view = Utils.findRequiredView(source, R.id.btnToggleSkipMaterial, "field 'btnToggleSkipMaterial' and method 'btnToggleSkipMaterial'");
        target.btnToggleSkipMaterial = view;
        viewBtnToggleSkipMaterial = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$SkipMaterialToggleClick(target));

        view = Utils.findRequiredView(source, R.id.btnToggleDeselectMaterial, "field 'btnToggleDeselectMaterial' and method 'btnToggleDeselectMaterial'");
        target.btnToggleDeselectMaterial = view;
        viewBtnToggleDeselectMaterial = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$DeselectMaterialToggleClick(target));

        view = Utils.findRequiredView(source, R.id.btnToggleUndo, "field 'btnToggleUndo' and method 'btnToggleUndo'");
        target.btnToggleUndo = view;
        viewBtnToggleUndo = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$UndoToggleClick(target));

        view = Utils.findRequiredView(source, R.id.btnSwitchHalfStitchBottom, "field 'btnSwitchHalfStitchBottom' and method 'btnSwitchHalfStitchBottom'");
        target.btnSwitchHalfStitchBottom = view;
        viewBtnSwitchHalfStitchBottom = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$HalfStitchBottomClick(target));

        view = Utils.findRequiredView(source, R.id.btnSwitchHalfStitchTop, "field 'btnSwitchHalfStitchTop' and method 'btnSwitchHalfStitchTop'");
        target.btnSwitchHalfStitchTop = view;
        viewBtnSwitchHalfStitchTop = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$HalfStitchTopClick(target));

        view = Utils.findRequiredView(source, R.id.btnShowHints, "field 'btnShowHints' and method 'btnShowHints'");
        target.btnShowHints = view;
        viewBtnShowHints = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ShowHintsClick(target));

        view = Utils.findRequiredView(source, R.id.btnMaterialColors, "field 'btnMaterialColors' and method 'btnMaterialColors'");
        target.btnMaterialColors = view;
        viewBtnMaterialColors = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$MaterialColorsClick(target));

        // This view gets both a click and a long-click listener; since the long-click handler
        // returns true, a long press calls btnMaterialIdSwitch only and a short tap calls
        // btnMaterialNumbers.
        view = Utils.findRequiredView(source, R.id.btnMaterialNumbers, "field 'btnMaterialNumbers', method 'btnMaterialNumbers', and method 'btnMaterialIdSwitch'");
        target.btnMaterialNumbers = view;
        viewBtnMaterialNumbers = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$MaterialNumbersClick(target));
        view.setOnLongClickListener(new OptionsPage_ViewBinding$MaterialIdSwitchLongClick(target));

        view = Utils.findRequiredView(source, R.id.btnColorsNumber, "field 'btnColorsNumber' and method 'btnColorsNumber'");
        target.btnColorsNumber = view;
        viewBtnColorsNumber = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ColorsNumberClick(target));

        view = Utils.findRequiredView(source, R.id.btnSymbolColors, "field 'btnSymbolColors' and method 'btnSymbolColors'");
        target.btnSymbolColors = view;
        viewBtnSymbolColors = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$SymbolColorsClick(target));

        // The transform image is stored on the page as a plain View with no listener, so no
        // binding field keeps it and unbind only nulls the page field.
        target.ivTransformImage = Utils.findRequiredView(source, R.id.ivTransformImage, "field 'ivTransformImage'");
        view = Utils.findRequiredView(source, R.id.btnFlipX, "field 'btnFlipX' and method 'btnFlipX'");
        target.btnFlipX = view;
        viewBtnFlipX = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$FlipXClick(target));

        view = Utils.findRequiredView(source, R.id.btnFlipY, "field 'btnFlipY' and method 'btnFlipY'");
        target.btnFlipY = view;
        viewBtnFlipY = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$FlipYClick(target));

        view = Utils.findRequiredView(source, R.id.btnRotateLeft, "field 'btnRotateLeft' and method 'btnRotateLeft'");
        target.btnRotateLeft = view;
        viewBtnRotateLeft = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$RotateLeftClick(target));

        view = Utils.findRequiredView(source, R.id.btnRotateRight, "field 'btnRotateRight' and method 'btnRotateRight'");
        target.btnRotateRight = view;
        viewBtnRotateRight = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$RotateRightClick(target));

        // Utils.castView checks the found view against TextView and throws with the same
        // description if the layout uses another type; these views get no listeners, so the
        // binding keeps no reference to them.
        target.tvShiftXFrom = Utils.castView(Utils.findRequiredView(source, R.id.tvShiftXFrom, "field 'tvShiftXFrom'"), R.id.tvShiftXFrom, "field 'tvShiftXFrom'", TextView.class);
        target.tvShiftXTo = Utils.castView(Utils.findRequiredView(source, R.id.tvShiftXTo, "field 'tvShiftXTo'"), R.id.tvShiftXTo, "field 'tvShiftXTo'", TextView.class);
        target.tvShiftYFrom = Utils.castView(Utils.findRequiredView(source, R.id.tvShiftYFrom, "field 'tvShiftYFrom'"), R.id.tvShiftYFrom, "field 'tvShiftYFrom'", TextView.class);
        target.tvShiftYTo = Utils.castView(Utils.findRequiredView(source, R.id.tvShiftYTo, "field 'tvShiftYTo'"), R.id.tvShiftYTo, "field 'tvShiftYTo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnDiagonalParking, "field 'btnDiagonalParking' and method 'btnDiagonalParking'");
        target.btnDiagonalParking = view;
        viewBtnDiagonalParking = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$DiagonalParkingClick(target));

        view = Utils.findRequiredView(source, R.id.btnZigzagParking, "field 'btnZigzagParking' and method 'btnZigzagParking'");
        target.btnZigzagParking = view;
        viewBtnZigzagParking = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ZigzagParkingClick(target));

        view = Utils.findRequiredView(source, R.id.btnRotateParking, "field 'btnRotateParking' and method 'btnRotateParking'");
        target.btnRotateParking = view;
        viewBtnRotateParking = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$RotateParkingClick(target));

        // The two step displays are bound like the shift text views: checked as TextView, assigned
        // to the page, and given no listener.
        target.tvParkingStep = Utils.castView(Utils.findRequiredView(source, R.id.tvParkingStep, "field 'tvParkingStep'"), R.id.tvParkingStep, "field 'tvParkingStep'", TextView.class);
        target.tvZigzagStep = Utils.castView(Utils.findRequiredView(source, R.id.tvZigzagStep, "field 'tvZigzagStep'"), R.id.tvZigzagStep, "field 'tvZigzagStep'", TextView.class);
        // Views from here on are bound only for their handlers, with no page field, and the four
        // shift buttons that have long-click handlers get both listeners, a long press taking the
        // place of the tap.
        view = Utils.findRequiredView(source, R.id.btnShiftXYLeft, "method 'btnShiftXYLeft' and method 'btnShiftXYLeftLongClick'");
        viewBtnShiftXYLeft = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ShiftXYLeftClick(target));
        view.setOnLongClickListener(new OptionsPage_ViewBinding$ShiftXYLeftLongClick(target));

        view = Utils.findRequiredView(source, R.id.btnShiftXRight, "method 'btnShiftXRight' and method 'btnShiftXRightLongClick'");
        viewBtnShiftXRight = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ShiftXRightClick(target));
        view.setOnLongClickListener(new OptionsPage_ViewBinding$ShiftXRightLongClick(target));

        // The center buttons on both axes take a tap only, with no long-click handler.
        view = Utils.findRequiredView(source, R.id.btnShiftXCenter, "method 'btnShiftXCenter'");
        viewBtnShiftXCenter = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ShiftXCenterClick(target));

        view = Utils.findRequiredView(source, R.id.btnShiftYTop, "method 'btnShiftYTop' and method 'btnShiftYTopLongClick'");
        viewBtnShiftYTop = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ShiftYTopClick(target));
        view.setOnLongClickListener(new OptionsPage_ViewBinding$ShiftYTopLongClick(target));

        view = Utils.findRequiredView(source, R.id.btnShiftYBottom, "method 'btnShiftYBottom' and method 'btnShiftYBottomLongClick'");
        viewBtnShiftYBottom = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ShiftYBottomClick(target));
        view.setOnLongClickListener(new OptionsPage_ViewBinding$ShiftYBottomLongClick(target));

        view = Utils.findRequiredView(source, R.id.btnShiftYCenter, "method 'btnShiftYCenter'");
        viewBtnShiftYCenter = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ShiftYCenterClick(target));

        view = Utils.findRequiredView(source, R.id.btnColorsDialog, "method 'btnColorsDialog'");
        viewBtnColorsDialog = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ColorsDialogClick(target));

        // The parking and zigzag step controls are bound by click only and have no page field;
        // their page handlers take no argument, so which control fired is known only from which
        // handler runs.
        view = Utils.findRequiredView(source, R.id.tvParkingStepDec, "method 'tvParkingStepDec'");
        viewTvParkingStepDec = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ParkingStepDecClick(target));

        view = Utils.findRequiredView(source, R.id.tvParkingStepInc, "method 'tvParkingStepInc'");
        viewTvParkingStepInc = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ParkingStepIncClick(target));

        view = Utils.findRequiredView(source, R.id.tvZigzagStepDec, "method 'tvZigzagStepDec'");
        viewTvZigzagStepDec = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ZigzagStepDecClick(target));

        view = Utils.findRequiredView(source, R.id.tvZigzagStepInc, "method 'tvZigzagStepInc'");
        viewTvZigzagStepInc = view;
        view.setOnClickListener(new OptionsPage_ViewBinding$ZigzagStepIncClick(target));
    }

    /**
     * Undoes the constructor: marks the binding cleared, nulls every page field the constructor
     * assigned, then detaches every listener and drops the view references; a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        // Read into a local first because this.target is cleared just below, yet the page is still
        // needed to null its fields.
        OptionsPage target = this.target;
        // Null here means unbind already ran; the check comes before any field is touched, so a
        // repeated call changes nothing before it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the page fields so the binding reads as unbound from this point on.
        this.target = null;

        // Nulls the page's view fields so it holds no views after unbinding; the list matches the
        // fields set in the constructor, ivTransformImage and the text views included.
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

        // Removing each listener drops its reference to the page, so views that outlive this
        // binding can no longer call its handlers; each own field is nulled only after its setter
        // runs, since the setter needs the view still set.
        viewBtnToggleBackStitch.setOnClickListener(null);
        viewBtnToggleBackStitch = null;
        viewBtnToggleParking.setOnClickListener(null);
        viewBtnToggleParking = null;
        viewBtnToggleSelection.setOnClickListener(null);
        viewBtnToggleSelection = null;
        viewBtnToggleSkipMaterial.setOnClickListener(null);
        viewBtnToggleSkipMaterial = null;
        viewBtnToggleDeselectMaterial.setOnClickListener(null);
        viewBtnToggleDeselectMaterial = null;
        viewBtnToggleUndo.setOnClickListener(null);
        viewBtnToggleUndo = null;
        viewBtnSwitchHalfStitchBottom.setOnClickListener(null);
        viewBtnSwitchHalfStitchBottom = null;
        viewBtnSwitchHalfStitchTop.setOnClickListener(null);
        viewBtnSwitchHalfStitchTop = null;
        viewBtnShowHints.setOnClickListener(null);
        viewBtnShowHints = null;
        viewBtnMaterialColors.setOnClickListener(null);
        viewBtnMaterialColors = null;
        // Views given a long-click listener have it removed along with the click listener; leaving
        // one would keep the page reachable through that view.
        viewBtnMaterialNumbers.setOnClickListener(null);
        viewBtnMaterialNumbers.setOnLongClickListener(null);
        viewBtnMaterialNumbers = null;
        viewBtnColorsNumber.setOnClickListener(null);
        viewBtnColorsNumber = null;
        viewBtnSymbolColors.setOnClickListener(null);
        viewBtnSymbolColors = null;
        viewBtnFlipX.setOnClickListener(null);
        viewBtnFlipX = null;
        viewBtnFlipY.setOnClickListener(null);
        viewBtnFlipY = null;
        viewBtnRotateLeft.setOnClickListener(null);
        viewBtnRotateLeft = null;
        viewBtnRotateRight.setOnClickListener(null);
        viewBtnRotateRight = null;
        viewBtnDiagonalParking.setOnClickListener(null);
        viewBtnDiagonalParking = null;
        viewBtnZigzagParking.setOnClickListener(null);
        viewBtnZigzagParking = null;
        viewBtnRotateParking.setOnClickListener(null);
        viewBtnRotateParking = null;
        // These views have no page field, so the listener removal below is the only cleanup they
        // get.
        viewBtnShiftXYLeft.setOnClickListener(null);
        viewBtnShiftXYLeft.setOnLongClickListener(null);
        viewBtnShiftXYLeft = null;
        viewBtnShiftXRight.setOnClickListener(null);
        viewBtnShiftXRight.setOnLongClickListener(null);
        viewBtnShiftXRight = null;
        viewBtnShiftXCenter.setOnClickListener(null);
        viewBtnShiftXCenter = null;
        viewBtnShiftYTop.setOnClickListener(null);
        viewBtnShiftYTop.setOnLongClickListener(null);
        viewBtnShiftYTop = null;
        viewBtnShiftYBottom.setOnClickListener(null);
        viewBtnShiftYBottom.setOnLongClickListener(null);
        viewBtnShiftYBottom = null;
        viewBtnShiftYCenter.setOnClickListener(null);
        viewBtnShiftYCenter = null;
        viewBtnColorsDialog.setOnClickListener(null);
        viewBtnColorsDialog = null;
        // The step controls were given click listeners only, so one removal each clears them.
        viewTvParkingStepDec.setOnClickListener(null);
        viewTvParkingStepDec = null;
        viewTvParkingStepInc.setOnClickListener(null);
        viewTvParkingStepInc = null;
        viewTvZigzagStepDec.setOnClickListener(null);
        viewTvZigzagStepDec = null;
        viewTvZigzagStepInc.setOnClickListener(null);
        viewTvZigzagStepInc = null;
    }
}
