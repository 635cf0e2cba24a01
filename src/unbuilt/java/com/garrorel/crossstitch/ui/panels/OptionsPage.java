/*
 * Drives the options tab of the settings panel. Most click handlers flip or set a field of
 * pattern.settings, or of the pending transformation, then call an update method to resync the
 * bound buttons and labels, and then hand an event to b_2.b().e. Display toggles send a
 * PalettePageUpdateEvent, shift and parking changes send RefreshEvent(false), and an applied
 * transformation sends RefreshEvent(). Each flip or rotate click changes the transformation field,
 * and applyTransformation then bakes it into the selection, the pattern and the stored heavenFile
 * transformation before replacing it. updateButtons is the general resync point and chains to the
 * transform preview, the shift labels and the parking controls.
 */
package com.garrorel.crossstitch.ui.panels;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import app.AppContext;

import b1.z_2;

import base.BasePanel;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Transformation;
import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.views.PatternView;

import events.PalettePageUpdateEvent;
import events.RefreshEvent;

import logging.Logger;

import model.Pattern;

import p1.h_2;

import prefs.AppPrefs;

import render.PatternPresenter;

import toast.Toaster;

import utils.DialogUtils;

import yi.b_2;

public class OptionsPage extends BasePanel {

    public final PatternView patternView;
    /**
     * Taken from patternView once, at construction; every settings handler reads and writes
     * pattern.settings on this instance.
     */
    public final Pattern pattern;
    public final h_2 navController;
    /**
     * Pending flip and rotation not yet baked in; the flip and rotate handlers change it, and
     * applyTransformation merges it into pattern.heavenFile.transformation and then replaces it
     * with a new Transformation.
     */
    public Transformation transformation;

    @BindView View btnToggleSelection;
    @BindView View btnToggleSkipMaterial;
    @BindView View btnToggleDeselectMaterial;
    @BindView View btnToggleUndo;
    @BindView View btnShowHints;
    @BindView View btnToggleParking;
    @BindView View btnToggleBackStitch;

    @BindView View btnMaterialColors;
    @BindView View btnMaterialNumbers;
    @BindView View btnColorsNumber;
    @BindView View btnSymbolColors;
    @BindView View btnSwitchHalfStitchTop;
    @BindView View btnSwitchHalfStitchBottom;

    @BindView View btnFlipX;
    @BindView View btnFlipY;
    @BindView View btnRotateLeft;
    @BindView View btnRotateRight;
    @BindView View ivTransformImage;
    @BindView TextView tvShiftXFrom;
    @BindView TextView tvShiftYFrom;
    @BindView TextView tvShiftXTo;
    @BindView TextView tvShiftYTo;


    @BindView View btnDiagonalParking;
    @BindView View btnZigzagParking;
    @BindView View btnRotateParking;
    @BindView TextView tvParkingStep;
    @BindView TextView tvZigzagStep;


    public OptionsPage(PatternView patternView, h_2 navController, View rootView) {
        super(rootView, R.id.optionsPage);
        this.patternView = patternView;
        this.pattern = patternView.getPattern();
        this.transformation = new Transformation();
        this.navController = navController;
        // refresh ends in updateButtons, which dereferences the bound views, so the @BindView
        // fields must be populated by the time this line runs.
        refresh();
    }

    /****** Buttons ******/
    @Override public final void onViewShown() {}
    @Override public final void onViewHidden() {}
    @Override public final void refresh() {
        updateButtons();
    }

    @OnClick
    public void btnToggleSelection() {
        pattern.settings.showSelection = !pattern.settings.showSelection;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_show_selection_controls, false);
    }

    @OnClick
    public void btnToggleSkipMaterial() {
        pattern.settings.showSkipMaterial = !pattern.settings.showSkipMaterial;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_deselect, false);
    }

    @OnClick
    public void btnToggleDeselectMaterial() {
        pattern.settings.showDeselectMaterial = !pattern.settings.showDeselectMaterial;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_deselect, false);
    }

    @OnClick
    public void btnToggleUndo() {
        pattern.settings.showUndo = !pattern.settings.showUndo;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_undo, false);
    }

    @OnClick
    public void btnShowHints() {
        SharedPreferences prefs = AppPrefs.prefs;
        // Inverts the stored show_hints flag and treats a missing key as true, so the first press
        // turns hints off.
        prefs.edit()
                .putBoolean("show_hints", !prefs.getBoolean("show_hints", true))
                .apply();
        updateButtons();
        // updateButtons has just reread the preference, so the button's selected state is the new
        // value and picks which hint is shown.
        if (btnShowHints.isSelected()) {
            DialogUtils.showHint(getContext(), R.string.hint_show_hints, true);
        } else {
            DialogUtils.showHint(getContext(), R.string.hint_hide_hints, true);
        }
    }

    @OnClick
    public void btnColorsDialog() {
        z_2.l(navController, R.id.action_patternViewFragment_to_colorsDialog, null);
    }

    @OnClick
    public void btnMaterialColors() {
        // Palette display has three exclusive modes held in two flags: colors (paletteNumbers
        // false), numbers (true, unsorted) and sorted numbers (true, sorted). paletteNumbersSorted
        // is left as it is here because updateButtons reads it only when paletteNumbers is true.
        pattern.settings.paletteNumbers = false;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_toggle_palette_colors, false);
    }

    @OnLongClick
    public void btnMaterialIdSwitch() {
        // Long press toggles paletteIds; no button state set in updateButtons reflects this flag.
        pattern.settings.paletteIds = !pattern.settings.paletteIds;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_toggle_palette_ids, true);
    }

    @OnClick
    public void btnMaterialNumbers() {
        pattern.settings.paletteNumbers = true;
        pattern.settings.paletteNumbersSorted = false;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_toggle_palette_numbers, false);
    }

    @OnClick
    public void btnColorsNumber() {
        pattern.settings.paletteNumbers = true;
        pattern.settings.paletteNumbersSorted = true;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_toggle_palette_numbers_sorted, false);
    }

    @OnClick
    public void btnToggleBackStitch() {
        pattern.settings.showBackStitch = !pattern.settings.showBackStitch;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_show_back_stitches_controls, false);
    }

    @OnClick
    public void btnToggleParking() {
        pattern.settings.showParking = !pattern.settings.showParking;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_show_parking_controls, false);
    }

    @OnClick
    public void btnSymbolColors() {
        pattern.settings.symbolColors = !pattern.settings.symbolColors;
        updateButtons();
        notifyPatternChanged();
        DialogUtils.showHint(getContext(), R.string.hint_show_symbol_colors, false);
    }

    @OnClick
    public void btnSwitchHalfStitchTop() {
        // halfStitchMode 1 matches this top button and 2 the bottom one. Pressing the button of
        // the mode already active calls reloadChart, which sets the mode back to 0 and flags a
        // reload, instead of switching again.
        if (pattern.settings.halfStitchMode == 1) {
            reloadChart();
            return;
        }
        pattern.switchHalfStitch(true);
        patternView.refreshPattern(true, true);
        updateButtons();
    }

    @OnClick
    public void btnSwitchHalfStitchBottom() {
        if (pattern.settings.halfStitchMode == 2) {
            reloadChart();
            return;
        }
        pattern.switchHalfStitch(false);
        patternView.refreshPattern(true, true);
        updateButtons();
    }

    @OnClick
    public void btnShiftXYLeft() {
        // Not clamped, so repeated clicks take shiftX below 0 and the labels show that value as it
        // is; a long press resets it to 0.
        pattern.settings.shiftX--;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnLongClick
    public void btnShiftXYLeftLongClick() {
        pattern.settings.shiftX = 0;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void btnShiftXCenter() {
        // Integer division: a width of 101 gives shiftX 50.
        pattern.settings.shiftX = pattern.width / 2;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }


    @OnClick
    public void btnShiftXRight() {
        pattern.settings.shiftX++;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnLongClick
    public void btnShiftXRightLongClick() {
        // Jumps to the full width, so the To label reads width minus width, which is 0.
        pattern.settings.shiftX = pattern.width;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void btnShiftYTop() {
        pattern.settings.shiftY--;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnLongClick
    public void btnShiftYTopLongClick() {
        pattern.settings.shiftY = 0;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void btnShiftYCenter() {
        pattern.settings.shiftY = pattern.height / 2;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void btnShiftYBottom() {
        pattern.settings.shiftY++;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnLongClick
    public void btnShiftYBottomLongClick() {
        pattern.settings.shiftY = pattern.height;
        updateShiftLabels();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void btnFlipX() {
        // A pending odd quarter turn (rotation 90, 270 or -90) swaps the axes, so a horizontal
        // flip toggles flipY instead. Only the pending transformation is checked, not the stored
        // one.
        if (transformation.rotation != 0 && transformation.rotation % 180 != 0) {
            transformation.flipY = !transformation.flipY;
        } else {
            transformation.flipX = !transformation.flipX;
        }
        updateTransformImage();
        applyTransformation();
    }

    @OnClick
    public void btnFlipY() {
        if (transformation.rotation != 0 && transformation.rotation % 180 != 0) {
            transformation.flipX = !transformation.flipX;
        } else {
            transformation.flipY = !transformation.flipY;
        }
        updateTransformImage();
        applyTransformation();
    }

    @OnClick
    public void btnRotateLeft() {
        // With exactly one flip set the image is mirrored, which reverses turning direction. For
        // example, flipX true, flipY false and rotation 0 make a left turn give rotation 90; with
        // both flips or neither it subtracts 90.
        if (transformation.flipX ^ transformation.flipY) {
            transformation.rotation += 90;
        } else {
            transformation.rotation -= 90;
        }
        updateTransformImage();
        applyTransformation();
    }

    @OnClick
    public void btnRotateRight() {
        if (transformation.flipX ^ transformation.flipY) {
            transformation.rotation -= 90;
        } else {
            transformation.rotation += 90;
        }
        updateTransformImage();
        applyTransformation();
    }

    @OnClick
    public void btnDiagonalParking() {
        pattern.settings.diagonalParking = !pattern.settings.diagonalParking;
        // Diagonal and zigzag parking exclude each other: turning either one on clears the other,
        // and turning one off leaves both off.
        pattern.settings.zigzagParking = false;
        updateParkingButtons();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void btnZigzagParking() {
        pattern.settings.zigzagParking = !pattern.settings.zigzagParking;
        pattern.settings.diagonalParking = false;
        updateParkingButtons();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void btnRotateParking() {
        pattern.settings.rotateParking = !pattern.settings.rotateParking;
        updateParkingButtons();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void tvParkingStepDec() {
        // Floor of 5: from 6 it becomes 5, and from 5 or below it also becomes 5.
        pattern.settings.parkingStep = Math.max(5, pattern.settings.parkingStep - 1);
        updateParkingButtons();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void tvParkingStepInc() {
        // Ceiling of 100: from 99 it becomes 100, and from 100 it stays 100.
        pattern.settings.parkingStep = Math.min(100, pattern.settings.parkingStep + 1);
        updateParkingButtons();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void tvZigzagStepDec() {
        // Same scheme as parkingStep, but with a floor of 2.
        pattern.settings.zigzagStep = Math.max(2, pattern.settings.zigzagStep - 1);
        updateParkingButtons();
        b_2.b().e(new RefreshEvent(false));
    }

    @OnClick
    public void tvZigzagStepInc() {
        pattern.settings.zigzagStep = Math.min(100, pattern.settings.zigzagStep + 1);
        updateParkingButtons();
        b_2.b().e(new RefreshEvent(false));
    }

    /****** Methods ******/
    public final void applyTransformation() {
        // When nothing is pending, nothing is transformed and no event is sent.
        if (transformation.hasChanges()) {
            transformation.normalize();
            Logger.log(3, "Transformation",
                    new Object[]{transformation.rotation, transformation.flipX, transformation.flipY});
            // Apply transformation to selection
            Selection selection = patternView.renderer.selection;
            // Selection points and corner points move with the same transformation, using
            // selection.size as the extent, and the selection is rebuilt from them before the
            // pattern itself is transformed.
            for (Point point : selection.points) {
                Transformation.applyToPoint(selection.size, transformation, point);
            }
            for (Point point : selection.cornerPoints) {
                Transformation.applyToPoint(selection.size, transformation, point);
            }
            selection.rebuild();
            // Apply transformation to pattern
            patternView.pattern.transform(transformation, true);
            // Clear selection map and recycle its tiles
            PatternPresenter presenter = patternView.renderer;
            // Drops the cached selection map and tiles, which were drawn for the previous layout.
            // The tiles are recycled to free their bitmaps, and the list is cleared so no recycled
            // bitmap is drawn again.
            presenter.selectionMap = null;

            for (Bitmap selectionTile : presenter.selectionTiles) {
                selectionTile.recycle();
            }
            presenter.selectionTiles.clear();
            // Store the combined transformation in the file
            Pattern pattern = this.pattern;
            // The stored transformation is replaced by the pending one combined with it, then
            // normalized, so heavenFile keeps the result of every applied change.
            pattern.heavenFile.transformation = transformation.combine(pattern.heavenFile.transformation);
            pattern.heavenFile.transformation.normalize();

            // The reset keeps the next click from applying the same change again;
            // updateTransformImage then redraws the preview from the new state.
            this.transformation = new Transformation();
            updateTransformImage();

            b_2.b().e(new RefreshEvent());
        }
    }

    public final void notifyPatternChanged() {
        b_2.b().e(new PalettePageUpdateEvent());
    }

    public final void reloadChart() {
        pattern.settings.halfStitchMode = 0;
        // Sets the flag on the shared AppContext instance; this method does no reload itself, and
        // the toast asks for one.
        AppContext.instance.reloadRequired = true;
        Context context = MyApp.context;
        Toaster.make(context, context.getString(R.string.reload_chart), 0, 2).show();
        updateButtons();
    }

    public final void updateShiftLabels() {
        // From shows the negated shift and To shows the size minus the shift: width 100 with
        // shiftX 30 gives -30 and 70.
        tvShiftXFrom.setText(String.valueOf(-pattern.settings.shiftX));
        tvShiftYFrom.setText(String.valueOf(-pattern.settings.shiftY));
        tvShiftXTo.setText(String.valueOf(pattern.width - pattern.settings.shiftX));
        tvShiftYTo.setText(String.valueOf(pattern.height - pattern.settings.shiftY));
    }

    public final void updateParkingButtons() {
        btnDiagonalParking.setSelected(pattern.settings.diagonalParking);
        btnZigzagParking.setSelected(pattern.settings.zigzagParking);
        btnRotateParking.setSelected(pattern.settings.rotateParking);
        tvParkingStep.setText(String.valueOf(pattern.settings.parkingStep));
        tvZigzagStep.setText(String.valueOf(pattern.settings.zigzagStep));
    }

    public final void updateTransformImage() {
        // Shows the pending changes combined with the stored transformation while any are pending,
        // and otherwise the stored transformation alone.
        Transformation shown = transformation.hasChanges()
                ? transformation.combine(pattern.heavenFile.transformation)
                : pattern.heavenFile.transformation;
        btnFlipX.setSelected(shown.flipX);
        btnFlipY.setSelected(shown.flipY);
        // The rotate buttons are lit only for exactly 270 (left) or 90 (right); any other value,
        // negatives included, lights neither.
        btnRotateLeft.setSelected(shown.rotation == 270);
        btnRotateRight.setSelected(shown.rotation == 90);
        // A 180-degree turn about the view's X axis mirrors it vertically, so flipY drives
        // rotationX and flipX drives rotationY. At an odd quarter turn the two are swapped to
        // match the rotated axes.
        if (shown.rotation == 0 || shown.rotation % 180 == 0) {
            ivTransformImage.setRotationX(shown.flipY ? 180.f : 0.f);
            ivTransformImage.setRotationY(shown.flipX ? 180.f : 0.f);
        } else {
            ivTransformImage.setRotationX(shown.flipX ? 180.f : 0.f);
            ivTransformImage.setRotationY(shown.flipY ? 180.f : 0.f);
        }
        // Mirroring reverses direction, so with exactly one flip set the image turns 360 minus the
        // rotation: flipX alone with rotation 90 gives 270.
        ivTransformImage.setRotation((shown.flipX ^ shown.flipY) ? (360 - shown.rotation) : (shown.rotation));
        updateShiftLabels();
    }

    public final void updateButtons() {
        btnToggleBackStitch.setSelected(pattern.settings.showBackStitch);
        btnToggleParking.setSelected(pattern.settings.showParking);
        btnToggleSelection.setSelected(pattern.settings.showSelection);
        btnToggleSkipMaterial.setSelected(pattern.settings.showSkipMaterial);
        btnToggleDeselectMaterial.setSelected(pattern.settings.showDeselectMaterial);
        btnToggleUndo.setSelected(pattern.settings.showUndo);
        btnShowHints.setSelected(AppPrefs.prefs.getBoolean("show_hints", true));

        // Exactly one of these three buttons is selected for any combination of the two flags.
        btnMaterialColors.setSelected(!pattern.settings.paletteNumbers);
        btnMaterialNumbers.setSelected(pattern.settings.paletteNumbers && !pattern.settings.paletteNumbersSorted);
        btnColorsNumber.setSelected(pattern.settings.paletteNumbers && pattern.settings.paletteNumbersSorted);
        btnSymbolColors.setSelected(pattern.settings.symbolColors);

        // Mode 0 selects neither half-stitch button.
        btnSwitchHalfStitchBottom.setSelected(pattern.settings.halfStitchMode == 2);
        btnSwitchHalfStitchTop.setSelected(pattern.settings.halfStitchMode == 1);

        // updateTransformImage also calls updateShiftLabels, so the labels are written twice per
        // resync.
        updateTransformImage();
        updateShiftLabels();
        updateParkingButtons();
    }
}
