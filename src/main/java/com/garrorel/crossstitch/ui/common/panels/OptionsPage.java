/*
 * Options panel of the pattern screen. Its click and long-click handlers edit fields of the shared
 * pattern's settings, redraw their own buttons and labels from those settings, and post EventBus
 * events so other listeners can react. Parking-line and shift edits post a ToggleEvent(false),
 * display toggles post a RefreshEvent through notifyChartChanged, and a finished flip or rotation
 * posts a ToggleEvent(true). Flips and rotations collect in the pending transformation field.
 * applyTransformation then moves the selection and chart by it, folds it into
 * pattern.progress.transformation and resets it. updateButtons re-reads every shown setting into
 * the views, and it runs from the constructor and updateViews as well as after most handlers.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Transformation;
import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.panels.BoundLayout;

import org.greenrobot.eventbus.EventBus;

import paradise.checks.NumberChecks;
import paradise.config2.AppPreferences;
import paradise.events.RefreshEvent;
import paradise.events.ToggleEvent;
import paradise.helpers.PatternHelpers;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.util.AppUtils;

public class OptionsPage extends BoundLayout {

    @BindView(R.id.btnDiagonalParking) View btnDiagonalParking;
    @BindView(R.id.btnZigzagParking) View btnZigzagParking;
    @BindView(R.id.btnRotateParking) View btnRotateParking;

    @BindView(R.id.tvParkingStep) TextView tvParkingStep;
    @BindView(R.id.tvZigzagStep) TextView tvZigzagStep;

    @BindView(R.id.btnShowHints) View btnShowHints;

    @BindView(R.id.btnSwitchHalfStitchTop) View btnSwitchHalfStitchTop;
    @BindView(R.id.btnSwitchHalfStitchBottom) View btnSwitchHalfStitchBottom;

    @BindView(R.id.ivTransformImage) View ivTransformImage;
    @BindView(R.id.btnFlipX) View btnFlipX;
    @BindView(R.id.btnFlipY) View btnFlipY;
    @BindView(R.id.btnRotateLeft) View btnRotateLeft;
    @BindView(R.id.btnRotateRight) View btnRotateRight;
    @BindView(R.id.tvShiftXFrom) TextView tvShiftXFrom;
    @BindView(R.id.tvShiftYFrom) TextView tvShiftYFrom;
    @BindView(R.id.tvShiftXTo) TextView tvShiftXTo;
    @BindView(R.id.tvShiftYTo) TextView tvShiftYTo;

    @BindView(R.id.btnToggleSelection) View btnToggleSelection;
    @BindView(R.id.btnToggleSkipMaterial) View btnToggleSkipMaterial;
    @BindView(R.id.btnToggleDeselectMaterial) View btnToggleDeselectMaterial;
    @BindView(R.id.btnToggleUndo) View btnToggleUndo;
    @BindView(R.id.btnMaterialColors) View btnMaterialColors;
    @BindView(R.id.btnMaterialNumbers) View btnMaterialNumbers;
    @BindView(R.id.btnColorsNumber) View btnColorsNumber;
    @BindView(R.id.btnSymbolColors) View btnSymbolColors;

    @BindView(R.id.btnToggleBackStitch) View btnToggleBackStitch;
    @BindView(R.id.btnToggleParking) View btnToggleParking;

    /**
     * Holds the flip and rotation not yet applied to the chart. applyTransformation replaces it
     * with a fresh Transformation once applied, so it only ever holds changes still pending.
     */
    public Transformation transformation;
    /**
     * Taken from patternView.pattern once, in the constructor. All handlers read and write this
     * object's settings, width, height and progress, so a pattern assigned to the view later is
     * not seen here.
     */
    public final PatternDocument pattern;
    public final PatternView patternView;
    public final NavController navController;

    /**
     * updateButtons runs right after the super call and reads both the bound view fields and the
     * pattern, so both must be ready once BoundLayout's constructor returns.
     */
    public OptionsPage(PatternView patternView, NavController navController, View rootView)
    {
        super(rootView, R.id.optionsPage);
        this.patternView = patternView;
        this.pattern = patternView.pattern;
        this.transformation = new Transformation();
        this.navController = navController;
        updateButtons();
    }

    @Override
    public final void onShow() {}

    @Override
    public final void updateViews()
    {
        updateButtons();
    }

    @Override
    public final void initViews() {}

    @Override
    public final void releaseViews() {}

    /**
     * Opens the colors dialog only when the current destination owns the colors action and that
     * action's target node exists in the graph. In any other state the tap does nothing, so a tap
     * while another destination is current never reaches navigate.
     */
    @OnClick
    public void btnColorsDialog()
    {
        NavController nav = navController;
        NavDestination destination = nav.getCurrentDestination();
        if (destination != null) {
            NavAction action = destination.getAction(R.id.action_patternViewFragment_to_colorsDialog);
            if (action != null) {
                int i = 0;
                // A null destination id is kept as 0, which the check below treats as no target.
                Integer tmp = action.getDestinationId();
                if (tmp != null)
                    i = tmp;
                NavGraph navGraph = null;

                // A destination that is itself a graph is searched directly; any other destination
                // is looked up in its parent graph.
                if (destination instanceof NavGraph)
                    navGraph = (NavGraph) destination;
                else
                    navGraph = destination.getParent();

                if (i != 0 && navGraph != null && (navGraph.findNode(i) != null))
                    nav.navigate(R.id.action_patternViewFragment_to_colorsDialog, null);
            }
        }
    }

    /**
     * stitchType 1 belongs to the Top button, 2 to the Bottom button and 0 to neither. Tapping the
     * mode that is already active calls reloadChart instead of applying it again. Example: with
     * stitchType 1, tapping Top sets 0, flags a reload and clears both buttons, while tapping
     * Bottom sets 2, calls applyStitchType with false and redraws.
     */
    @OnClick
    public void btnSwitchHalfStitchTop()
    {
        if (pattern.settings.stitchType == 1) {
            reloadChart();
        } else {
            pattern.settings.stitchType = 1;
            PatternHelpers.applyStitchType(pattern, true);
            patternView.redraw(true);
            updateButtons();
        }
    }

    @OnClick
    public void btnSwitchHalfStitchBottom()
    {
        if (pattern.settings.stitchType == 2) {
            reloadChart();
        } else {
            pattern.settings.stitchType = 2;
            PatternHelpers.applyStitchType(pattern, false);
            patternView.redraw(true);
            updateButtons();
        }
    }

    /**
     * The parking-line step is kept between 5 and 100. At 5 a decrement gives max(5, 4) = 5, so
     * the value stays put, but the labels still refresh and the event is still posted.
     */
    @OnClick
    public void tvParkingStepDec()
    {
        pattern.settings.parkingLinesStep = Math.max(5, pattern.settings.parkingLinesStep - 1);
        updateParkingLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void tvParkingStepInc()
    {
        pattern.settings.parkingLinesStep = Math.min(100, pattern.settings.parkingLinesStep + 1);
        updateParkingLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void tvZigzagStepDec()
    {
        // The zigzag step has a lower bound of 2 instead of 5, and the same upper bound of 100.
        pattern.settings.parkingLinesZigZag = Math.max(2, pattern.settings.parkingLinesZigZag - 1);
        updateParkingLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void tvZigzagStepInc()
    {
        pattern.settings.parkingLinesZigZag = Math.min(100, pattern.settings.parkingLinesZigZag + 1);
        updateParkingLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    /**
     * Long clicks jump a shift to an edge (0, or the pattern's height or width). Plain clicks move
     * it by one with no bound, so a shift can go below 0 or past the pattern's size.
     */
    @OnLongClick
    public void btnShiftYBottomLongClick()
    {
        pattern.settings.shiftY = pattern.height;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnLongClick
    public void btnShiftYTopLongClick()
    {
        pattern.settings.shiftY = 0;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void btnShiftYTop()
    {
        pattern.settings.shiftY--;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void btnShiftYBottom()
    {
        pattern.settings.shiftY++;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void btnShiftYCenter()
    {
        // Integer division rounds down: a height of 75 gives a shift of 37.
        pattern.settings.shiftY = pattern.height / 2;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnLongClick
    public void btnShiftXYLeftLongClick()
    {
        pattern.settings.shiftX = 0;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnLongClick
    public void btnShiftXRightLongClick()
    {
        pattern.settings.shiftX = pattern.width;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void btnShiftXYLeft()
    {
        pattern.settings.shiftX--;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void btnShiftXRight()
    {
        pattern.settings.shiftX++;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void btnShiftXCenter()
    {
        pattern.settings.shiftX = pattern.width / 2;
        updateShiftLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    /**
     * Each tap changes rotation by 90 in one direction or the other. The buttons are redrawn from
     * the combined pending and stored transformation first, and then applyTransformation
     * normalizes the change and applies it at once.
     */
    @OnClick
    public void btnRotateLeft()
    {
        // a mirrored image turns the other way
        if (transformation.flipX ^ transformation.flipY)
            transformation.rotation += 90;
        else
            transformation.rotation -= 90;
        updateTransformationView();
        applyTransformation();
    }

    @OnClick
    public void btnRotateRight()
    {
        if (transformation.flipX ^ transformation.flipY)
            transformation.rotation -= 90;
        else
            transformation.rotation += 90;
        updateTransformationView();
        applyTransformation();
    }

    /**
     * Java's remainder keeps the sign, so -90 % 180 is -90: a pending quarter turn either way
     * swaps the axis that gets flipped, while 180 or -180 give 0 and flip the named axis.
     */
    @OnClick
    public void btnFlipX()
    {
        // after a quarter turn the axes are swapped
        if (transformation.rotation == 0 || transformation.rotation % 180 == 0) {
            transformation.flipX = !transformation.flipX;
        } else {
            transformation.flipY = !transformation.flipY;
        }
        updateTransformationView();
        applyTransformation();
    }

    @OnClick
    public void btnFlipY()
    {
        if (transformation.rotation == 0 || transformation.rotation % 180 == 0) {
            transformation.flipY = !transformation.flipY;
        } else {
            transformation.flipX = !transformation.flipX;
        }
        updateTransformationView();
        applyTransformation();
    }

    /**
     * Shows the pending transformation combined with the one already stored in the pattern's
     * progress, or just the stored one when nothing is pending. The rotate buttons are lit only at
     * exactly 270 or 90 degrees.
     */
    public final void updateTransformationView()
    {
        Transformation tr = transformation.isTransformed() ? transformation.combine(pattern.progress.transformation) : pattern.progress.transformation;
        btnFlipX.setSelected(tr.flipX);
        btnFlipY.setSelected(tr.flipY);
        btnRotateLeft.setSelected(tr.rotation == 270);
        btnRotateRight.setSelected(tr.rotation == 90);
        // When rotation is a multiple of 180, flipY turns the image about its X axis and flipX
        // about its Y axis. At any other rotation the two are swapped to follow the turned axes.
        if (tr.rotation == 0 || tr.rotation % 180 == 0) {
            ivTransformImage.setRotationX(tr.flipY ? 180.0f : 0.0f);
            ivTransformImage.setRotationY(tr.flipX ? 180.0f : 0.0f);
        } else {
            ivTransformImage.setRotationX(tr.flipX ? 180.0f : 0.0f);
            ivTransformImage.setRotationY(tr.flipY ? 180.0f : 0.0f);
        }
        // With exactly one flip set, the image turns the other way. For example, flipX with
        // rotation 90 gives setRotation(270), while both flips or neither keep 90.
        ivTransformImage.setRotation((tr.flipY ^ tr.flipX) ? (360 - tr.rotation) : tr.rotation);
        updateShiftLabels();
    }

    @OnClick
    public void btnRotateParking()
    {
        pattern.settings.rotateParking = !pattern.settings.rotateParking;
        updateParkingLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    /**
     * Zigzag and diagonal parking exclude each other: each tap toggles its own flag and clears the
     * other. Example: with diagonal on, tapping zigzag gives zigzag true and diagonal false;
     * tapping zigzag again leaves both false.
     */
    @OnClick
    public void btnZigzagParking()
    {
        pattern.settings.zigzagParking = !pattern.settings.zigzagParking;
        pattern.settings.diagonalParking = false;
        updateParkingLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    @OnClick
    public void btnDiagonalParking()
    {
        pattern.settings.diagonalParking = !pattern.settings.diagonalParking;
        pattern.settings.zigzagParking = false;
        updateParkingLabels();
        EventBus.getDefault().post(new ToggleEvent(false));
    }

    /**
     * This and the display handlers below all follow one order. They change a settings flag,
     * redraw every button from settings, post a RefreshEvent through notifyChartChanged, then show
     * the matching hint toast.
     */
    @OnClick
    public void btnToggleParking()
    {
        pattern.settings.parkingEnabled = !pattern.settings.parkingEnabled;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_parking_controls, false);
    }

    @OnClick
    public void btnToggleSelection()
    {
        pattern.settings.selectionEnabled = !pattern.settings.selectionEnabled;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_selection_controls, false);
    }

    @OnClick
    public void btnToggleSkipMaterial()
    {
        pattern.settings.materialNavEnabled = !pattern.settings.materialNavEnabled;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_deselect, false);
    }

    @OnClick
    public void btnToggleDeselectMaterial()
    {
        pattern.settings.materialDeselectEnabled = !pattern.settings.materialDeselectEnabled;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_deselect, false);
    }

    @OnClick
    public void btnToggleUndo()
    {
        pattern.settings.undoEnabled = !pattern.settings.undoEnabled;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_undo, false);
    }

    @OnClick
    public void btnSymbolColors()
    {
        pattern.settings.symbolColors = !pattern.settings.symbolColors;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_symbol_colors, false);
    }

    /**
     * numberMode and numberByFloss together pick one of three modes, and updateButtons lights
     * exactly one of their buttons. numberMode false lights btnMaterialColors, true with false
     * lights btnMaterialNumbers, and true with true lights btnColorsNumber. numberByFloss is left
     * as it was here.
     */
    @OnClick
    public void btnMaterialColors()
    {
        pattern.settings.numberMode = false;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_toggle_palette_colors, false);
    }

    /**
     * Toggles numberById only. updateButtons reads no button state from it, so the toast is the
     * only change this panel shows.
     */
    @OnLongClick
    public void btnMaterialIdSwitch()
    {
        pattern.settings.numberById = !pattern.settings.numberById;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_toggle_palette_ids, true);
    }

    @OnClick
    public void btnMaterialNumbers()
    {
        pattern.settings.numberMode = true;
        pattern.settings.numberByFloss = false;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_toggle_palette_numbers, false);
    }

    @OnClick
    public void btnColorsNumber()
    {
        pattern.settings.numberMode = true;
        pattern.settings.numberByFloss = true;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_toggle_palette_numbers_sorted, false);
    }

    @OnClick
    public void btnToggleBackStitch()
    {
        pattern.settings.backStitchEnabled = !pattern.settings.backStitchEnabled;
        updateButtons();
        notifyChartChanged();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_back_stitches_controls, false);
    }

    @OnClick
    public void btnShowHints()
    {
        // Flips the stored show_hints preference, which is read with a default of true.
        // SharedPreferences.apply updates the in-memory value at once, so updateButtons below
        // already sees the new value, and the toast is chosen from the refreshed button state.
        AppPreferences.prefs.edit().putBoolean("show_hints", !AppPreferences.prefs.getBoolean("show_hints", true)).apply();
        updateButtons();
        if (btnShowHints.isSelected())
            AppUtils.INSTANCE.showToast(getContext(), R.string.hint_show_hints, true);
        else
            AppUtils.INSTANCE.showToast(getContext(), R.string.hint_hide_hints, true);
    }

    public final void notifyChartChanged()
    {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Does nothing unless the pending transformation reports a change. Otherwise it normalizes
     * that change and moves the selection's points and base points by it. It then applies it to
     * the chart region with the same value, so selection and chart stay aligned, and finally
     * merges it into the stored transformation.
     */
    public final void applyTransformation()
    {
        if (transformation.isTransformed()) {
            transformation.normalize();
            Transformation result = transformation;

            // move the selection along with the chart
            Selection s = patternView.getSelection();
            for (Point p : s.points) {
                Transformation.transformPoint(s.pattern, result, p);
            }

            for (Point p : s.basePoints) {
                Transformation.transformPoint(s.pattern, result, p);
            }

            s.closePath();

            // The region is changed on the pattern itself, and the view is then re-initialized at
            // its current width and height.
            NumberChecks.applyRegion(pattern, result, true);
            patternView.initPattern(patternView.getWidth(), patternView.getHeight());

            // The pending change is combined in front of the stored one and the result is
            // normalized, so progress holds the total of all applied steps.
            pattern.progress.transformation = transformation.combine(pattern.progress.transformation);
            pattern.progress.transformation.normalize();
            // The reset must come before updateTransformationView. A pending value still set would
            // be combined with the already updated stored one again, and the buttons would show
            // the change twice.
            transformation = new Transformation();

            updateTransformationView();

            EventBus.getDefault().post(new ToggleEvent(true));
        }
    }

    /**
     * Re-reads every setting this panel shows into the selected state of its buttons and the text
     * of its labels. It changes no settings, so it can run at any time, including from the
     * constructor.
     */
    public final void updateButtons()
    {
        btnToggleBackStitch.setSelected(pattern.settings.backStitchEnabled);
        btnToggleParking.setSelected(pattern.settings.parkingEnabled);
        btnToggleSelection.setSelected(pattern.settings.selectionEnabled);
        btnToggleSkipMaterial.setSelected(pattern.settings.materialNavEnabled);
        btnToggleDeselectMaterial.setSelected(pattern.settings.materialDeselectEnabled);
        btnToggleUndo.setSelected(pattern.settings.undoEnabled);
        btnShowHints.setSelected(AppPreferences.prefs.getBoolean("show_hints", true));

        btnMaterialColors.setSelected(!pattern.settings.numberMode);
        btnMaterialNumbers.setSelected(pattern.settings.numberMode && !pattern.settings.numberByFloss);
        btnColorsNumber.setSelected(pattern.settings.numberMode && pattern.settings.numberByFloss);

        btnSymbolColors.setSelected(pattern.settings.symbolColors);

        btnSwitchHalfStitchBottom.setSelected(pattern.settings.stitchType == 2);
        btnSwitchHalfStitchTop.setSelected(pattern.settings.stitchType == 1);

        updateTransformationView();
        updateShiftLabels();
        updateParkingLabels();
    }

    public final void updateParkingLabels()
    {
        btnDiagonalParking.setSelected(pattern.settings.diagonalParking);
        btnZigzagParking.setSelected(pattern.settings.zigzagParking);
        btnRotateParking.setSelected(pattern.settings.rotateParking);

        tvParkingStep.setText(String.valueOf(pattern.settings.parkingLinesStep));
        tvZigzagStep.setText(String.valueOf(pattern.settings.parkingLinesZigZag));
    }

    /**
     * Labels show the first and last column and row counted from the shift. With width 80 and
     * shiftX 10, the X labels read -10 and 70.
     */
    public final void updateShiftLabels()
    {
        tvShiftXFrom.setText(String.valueOf(-pattern.settings.shiftX));
        tvShiftYFrom.setText(String.valueOf(-pattern.settings.shiftY));
        tvShiftXTo.setText(String.valueOf(pattern.width - pattern.settings.shiftX));
        tvShiftYTo.setText(String.valueOf(pattern.height - pattern.settings.shiftY));
    }

    /**
     * Resets the half-stitch mode to 0, raises PatternHolder.needToReload and shows the reload
     * toast. updateButtons then draws both half-stitch buttons unselected.
     */
    public final void reloadChart()
    {
        pattern.settings.stitchType = 0;
        PatternHolder.needToReload = true;
        AppUtils.INSTANCE.showToast(getContext(), R.string.reload_chart, true);
        updateButtons();
    }
}
