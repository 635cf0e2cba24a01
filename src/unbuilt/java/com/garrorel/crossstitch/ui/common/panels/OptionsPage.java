package com.garrorel.crossstitch.ui.common.panels;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import b5.Logger;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Transformation;
import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import dk.b_2;

import ed.Toaster;

import hb.ChartChangedEvent;
import hb.PatternChangedEvent;

import ib.App;

import qc.HintToaster;

import qf.j_2;

import r1.d_2;
import r1.h_2;
import r1.t_2;
import r1.u_2;

import vb.PatternEditor;

import xa.Prefs;

import xb.BasePanel;

import ya.Pattern;

/**
 * Options panel for the chart view: every change writes to the pattern settings and then refreshes
 * labels and posts an event so the chart redraws.
 */
public class OptionsPage extends BasePanel {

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

    public Transformation transformation;
    public final Pattern pattern;
    public final PatternView patternView;
    public final h_2 navController;

    public OptionsPage(PatternView patternView, h_2 navController, View rootView)
    {
        super(R.id.optionsPage, rootView);
        this.patternView = patternView;
        this.pattern = patternView.getPattern();
        this.transformation = new Transformation();
        this.navController = navController;
        updateButtons();
    }

    @Override
    public final void g() {}

    @Override
    public final void d()
    {
        updateButtons();
    }

    @Override
    public final void h() {}

    @OnClick
    public void btnColorsDialog()
    {
        h_2 nav = navController;
        j_2.e(nav, "navController");
        t_2 destination = nav.f();
        if (destination != null) {
            d_2 action = destination.g(R.id.action_patternViewFragment_to_colorsDialog);
            if (action != null) {
                int i = 0;
                Integer tmp = action.a;
                if (tmp != null)
                    i = tmp;
                u_2 navGraph = null;

                if (destination instanceof u_2)
                    navGraph = (u_2) destination;
                else
                    navGraph = destination.c;

                // Navigates only when the action has a destination id that the current graph can
                // resolve; otherwise the click does nothing.
                if (i != 0 && navGraph != null && (navGraph.q(i, true) != null))
                    nav.k(R.id.action_patternViewFragment_to_colorsDialog, null);
            }
        }
    }

    @OnClick
    public void btnSwitchHalfStitchTop()
    {
        // Pressing the already active half-stitch mode clears it and asks for a chart reload
        // instead of toggling again.
        if (pattern.r.u == 1) {
            reloadChart();
        } else {
            pattern.p(true);
            patternView.r(true, true);
            updateButtons();
        }
    }

    @OnClick
    public void btnSwitchHalfStitchBottom()
    {
        if (pattern.r.u == 2) {
            reloadChart();
        } else {
            pattern.p(false);
            patternView.r(true, true);
            updateButtons();
        }
    }

    @OnClick
    public void tvParkingStepDec()
    {
        // The parking step is kept between 5 and 100, the zigzag step below between 2 and 100.
        pattern.r.K = Math.max(5, pattern.r.K - 1);
        updateParkingLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void tvParkingStepInc()
    {
        pattern.r.K = Math.min(100, pattern.r.K + 1);
        updateParkingLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void tvZigzagStepDec()
    {
        pattern.r.L = Math.max(2, pattern.r.L - 1);
        updateParkingLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void tvZigzagStepInc()
    {
        pattern.r.L = Math.min(100, pattern.r.L + 1);
        updateParkingLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnLongClick
    public void btnShiftYBottomLongClick()
    {
        // w and v are row and column shifts; long press jumps to the far edge, e.g. w = d, and
        // center uses integer halves, so d = 7 gives 3.
        pattern.r.w = pattern.d;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnLongClick
    public void btnShiftYTopLongClick()
    {
        pattern.r.w = 0;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnShiftYTop()
    {
        // Single steps have no bounds check, so shifts may go negative or past the chart size.
        pattern.r.w--;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnShiftYBottom()
    {
        pattern.r.w++;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnShiftYCenter()
    {
        pattern.r.w = pattern.d / 2;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnLongClick
    public void btnShiftXYLeftLongClick()
    {
        pattern.r.v = 0;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnLongClick
    public void btnShiftXRightLongClick()
    {
        pattern.r.v = pattern.c;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnShiftXYLeft()
    {
        pattern.r.v--;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnShiftXRight()
    {
        pattern.r.v++;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnShiftXCenter()
    {
        pattern.r.v = pattern.c / 2;
        updateShiftLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnRotateLeft()
    {
        // a mirrored image turns the other way
        if (transformation.a ^ transformation.b)
            transformation.c += 90;
        else
            transformation.c -= 90;
        updateTransformationView();
        applyTransformation();
    }

    @OnClick
    public void btnRotateRight()
    {
        // With exactly one axis mirrored the rotation direction is reversed, matching
        // btnRotateLeft.
        if (transformation.a ^ transformation.b)
            transformation.c -= 90;
        else
            transformation.c += 90;
        updateTransformationView();
        applyTransformation();
    }

    @OnClick
    public void btnFlipX()
    {
        // after a quarter turn the axes are swapped
        if (transformation.c == 0 || transformation.c % 180 == 0) {
            transformation.a = !transformation.a;
        } else {
            transformation.b = !transformation.b;
        }
        updateTransformationView();
        applyTransformation();
    }

    @OnClick
    public void btnFlipY()
    {
        if (transformation.c == 0 || transformation.c % 180 == 0) {
            transformation.b = !transformation.b;
        } else {
            transformation.a = !transformation.a;
        }
        updateTransformationView();
        applyTransformation();
    }

    public final void updateTransformationView()
    {
        // Shows the pending transformation combined with the one already stored on the chart, or
        // just the stored one when nothing is pending.
        Transformation tr = transformation.b() ? transformation.a(pattern.q.g) : pattern.q.g;
        btnFlipX.setSelected(tr.a);
        btnFlipY.setSelected(tr.b);
        btnRotateLeft.setSelected(tr.c == 270);
        btnRotateRight.setSelected(tr.c == 90);
        if (tr.c == 0 || tr.c % 180 == 0) {
            ivTransformImage.setRotationX(tr.b ? 180.0f : 0.0f);
            ivTransformImage.setRotationY(tr.a ? 180.0f : 0.0f);
        } else {
            ivTransformImage.setRotationX(tr.a ? 180.0f : 0.0f);
            ivTransformImage.setRotationY(tr.b ? 180.0f : 0.0f);
        }
        // A single mirror reverses the apparent turn, so 90 is shown as 270.
        ivTransformImage.setRotation((tr.b ^ tr.a) ? (360 - tr.c) : tr.c);
        updateShiftLabels();
    }

    @OnClick
    public void btnRotateParking()
    {
        pattern.r.J = !pattern.r.J;
        updateParkingLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnZigzagParking()
    {
        pattern.r.I = !pattern.r.I;
        // Zigzag and diagonal parking exclude each other; enabling one clears the other.
        pattern.r.H = false;
        updateParkingLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnDiagonalParking()
    {
        pattern.r.H = !pattern.r.H;
        pattern.r.I = false;
        updateParkingLabels();
        b_2.b().e(new PatternChangedEvent(false));
    }

    @OnClick
    public void btnToggleParking()
    {
        pattern.r.x = !pattern.r.x;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_show_parking_controls, false);
    }

    @OnClick
    public void btnToggleSelection()
    {
        pattern.r.y = !pattern.r.y;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_show_selection_controls, false);
    }

    @OnClick
    public void btnToggleSkipMaterial()
    {
        pattern.r.z = !pattern.r.z;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_deselect, false);
    }

    @OnClick
    public void btnToggleDeselectMaterial()
    {
        pattern.r.P = !pattern.r.P;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_deselect, false);
    }

    @OnClick
    public void btnToggleUndo()
    {
        pattern.r.Q = !pattern.r.Q;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_undo, false);
    }

    @OnClick
    public void btnSymbolColors()
    {
        pattern.r.F = !pattern.r.F;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_show_symbol_colors, false);
    }

    @OnClick
    public void btnMaterialColors()
    {
        // r and s together pick one of three palette display modes: colors, numbers, or numbers
        // sorted.
        pattern.r.r = false;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_toggle_palette_colors, false);
    }

    @OnLongClick
    public void btnMaterialIdSwitch()
    {
        pattern.r.G = !pattern.r.G;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_toggle_palette_ids, true);
    }

    @OnClick
    public void btnMaterialNumbers()
    {
        pattern.r.r = true;
        pattern.r.s = false;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_toggle_palette_numbers, false);
    }

    @OnClick
    public void btnColorsNumber()
    {
        pattern.r.r = true;
        pattern.r.s = true;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_toggle_palette_numbers_sorted, false);
    }

    @OnClick
    public void btnToggleBackStitch()
    {
        pattern.r.D = !pattern.r.D;
        updateButtons();
        notifyChartChanged();
        HintToaster.m(a(), R.string.hint_show_back_stitches_controls, false);
    }

    @OnClick
    public void btnShowHints()
    {
        // Inverts the stored flag, reading true when it was never set.
        Prefs.a.edit().putBoolean("show_hints", !Prefs.a("show_hints", true)).apply();
        updateButtons();
        if (btnShowHints.isSelected())
            HintToaster.m(a(), R.string.hint_show_hints, true);
        else
            HintToaster.m(a(), R.string.hint_hide_hints, true);
    }

    public final void notifyChartChanged()
    {
        b_2.b().e(new ChartChangedEvent());
    }

    /**
     * Does nothing for an identity transformation. Otherwise it moves the selection, transforms
     * the view, drops cached bitmaps, folds the change into the stored chart transformation and
     * resets the pending one.
     */
    public final void applyTransformation()
    {
        if (transformation.b()) {
            transformation.e();
            Logger.o(Log.DEBUG, "Transformation", transformation.c, transformation.a, transformation.b);
            Transformation result = transformation;
            PatternEditor pe = patternView.g;

            // move the selection along with the chart
            Selection s = pe.W;
            for (Point p : s.h) {
                Transformation.h(s.l, result, p);
            }

            for (Point p : s.g) {
                Transformation.h(s.l, result, p);
            }

            s.e();

            patternView.d.f(result, true);
            patternView.g.F = null;
            // Cached bitmaps were rendered for the old orientation, so they are recycled and the
            // list cleared.
            for (Bitmap b : patternView.g.D)
                b.recycle();
            patternView.g.D.clear();

            pattern.q.g = transformation.a(pattern.q.g);
            pattern.q.g.e();
            transformation = new Transformation();

            updateTransformationView();

            b_2.b().e(new PatternChangedEvent());
        }
    }

    public final void updateButtons()
    {
        btnToggleBackStitch.setSelected(pattern.r.D);
        btnToggleParking.setSelected(pattern.r.x);
        btnToggleSelection.setSelected(pattern.r.y);
        btnToggleSkipMaterial.setSelected(pattern.r.z);
        btnToggleDeselectMaterial.setSelected(pattern.r.P);
        btnToggleUndo.setSelected(pattern.r.Q);
        btnShowHints.setSelected(Prefs.a("show_hints", true));

        btnMaterialColors.setSelected(!pattern.r.r);
        btnMaterialNumbers.setSelected(pattern.r.r && !pattern.r.s);
        btnColorsNumber.setSelected(pattern.r.r && pattern.r.s);

        btnSymbolColors.setSelected(pattern.r.F);

        btnSwitchHalfStitchBottom.setSelected(pattern.r.u == 2);
        btnSwitchHalfStitchTop.setSelected(pattern.r.u == 1);

        updateTransformationView();
        updateShiftLabels();
        updateParkingLabels();
    }

    public final void updateParkingLabels()
    {
        btnDiagonalParking.setSelected(pattern.r.H);
        btnZigzagParking.setSelected(pattern.r.I);
        btnRotateParking.setSelected(pattern.r.J);

        tvParkingStep.setText(String.valueOf(pattern.r.K));
        tvZigzagStep.setText(String.valueOf(pattern.r.L));
    }

    public final void updateShiftLabels()
    {
        // Labels show the visible range, e.g. v = 3 and c = 50 gives -3 and 47.
        tvShiftXFrom.setText(String.valueOf(-pattern.r.v));
        tvShiftYFrom.setText(String.valueOf(-pattern.r.w));
        tvShiftXTo.setText(String.valueOf(pattern.c - pattern.r.v));
        tvShiftYTo.setText(String.valueOf(pattern.d - pattern.r.w));
    }

    public final void reloadChart()
    {
        // Clears the half-stitch mode and flags the chart for reload; the toast only tells the
        // user a reload is needed.
        pattern.r.u = 0;
        App.k.g = true;
        Toaster.a(MyApp.c, MyApp.c.getString(R.string.reload_chart), 0, 2).show();
        updateButtons();
    }
}
