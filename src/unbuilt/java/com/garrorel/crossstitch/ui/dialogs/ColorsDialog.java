package com.garrorel.crossstitch.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.crossstitch.AppConfig;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.SwitcherButton;

import java.io.IOException;

import pattern.Pattern;
import pickers.PanelColorListener;
import session.PatternSession;
import startup.Startup;

public class ColorsDialog extends BaseDialogFragment {
    public static final int STATE_NONE = 0;

    @BindView
    public ColorPanelView cp5x5LinesColor;
    @BindView
    public ColorPanelView cp5x5CrossColor;
    @BindView
    public ColorPanelView cpSelectedAreaBorder;
    @BindView
    public ColorPanelView cpDarkBg;
    @BindView
    public ColorPanelView cpLightBg;
    @BindView
    public ColorPanelView cpCompletedStitchColor;
    @BindView
    public ColorPanelView cpFabricColor;
    public Pattern colorModel;

    public ColorsDialog() {
        // Runs before any field or view setup so that startup-time state is in place whenever the
        // dialog is created, including when it is re-created by the framework.
        Startup.ensureInitialized();
    }

    /**
     * Supplies what the restore button applies. resetColor writes the default into its setting as
     * a side effect and returns the colour to show. getDefaultWidth returns the width to show, and
     * may write it back too.
     */
    public interface ColorDefaults {
        int resetColor();

        float getDefaultWidth();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_colors;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.colors_and_lines);
    }

    @Override
    public final void initModel() {
        // Reads the shared session pattern, so every change below goes straight to that pattern's
        // settings and no local copy is kept.
        colorModel = PatternSession.instance.pattern;
    }

    @Override
    public final void onViewReady() {
    }

    @Override
    public final void setupViews(View view) {
        cp5x5LinesColor.setColor(AppConfig.lines5x5Color);
        cp5x5CrossColor.setColor(AppConfig.cross5x5Color);
        cpSelectedAreaBorder.setColor(AppConfig.selectedAreaColor);
        cpDarkBg.setColor(AppConfig.darkBgColor);
        cpLightBg.setColor(AppConfig.lightBgColor);
        cpCompletedStitchColor.setColor(colorModel.settings.completedStitchColor);
        // 0 means no custom fabric color, so the pattern's own fabric color is shown
        cpFabricColor.setColor(colorModel.settings.customFabricColor == 0 ? colorModel.info.fabricColor : colorModel.settings.customFabricColor);
        // Line pickers get a width box and an alpha slider. Their listeners write into the
        // AppConfig fields at once, and those are only saved when the dialog is closed or
        // dismissed.
        setupColorPicker(view, R.id.cpMainGridColor, R.id.ebMainGridWidth, R.id.btnRestoreMainGrid,
                                 AppConfig.mainGridColor, true, AppConfig.mainGridWidth,
                color -> AppConfig.mainGridColor = color,
                value -> AppConfig.mainGridWidth = value,
                new GridColorDefaults());
        setupColorPicker(view, R.id.cp5x5LinesColor, R.id.eb5x5LinesWidth, R.id.btnRestore5x5Lines,
                                 AppConfig.lines5x5Color, true, AppConfig.lines5x5Width,
                color -> AppConfig.lines5x5Color = color,
                value -> AppConfig.lines5x5Width = value,
                new LinesColorDefaults());
        setupColorPicker(view, R.id.cp5x5CrossColor, R.id.eb5x5CrossWidth, R.id.btnRestore5x5Cross,
                                 AppConfig.cross5x5Color, true, AppConfig.cross5x5Width,
                color -> AppConfig.cross5x5Color = color,
                value -> AppConfig.cross5x5Width = value,
                new CrossColorDefaults());
        setupColorPicker(view, R.id.cpSelectedAreaBorder, R.id.ebSelectedAreaWidth, R.id.btnRestoreSelectedArea,
                                 AppConfig.selectedAreaColor, true, AppConfig.selectedAreaWidth,
                color -> AppConfig.selectedAreaColor = color,
                value -> AppConfig.selectedAreaWidth = value,
                new SelectedAreaColorDefaults());
        setupSimpleColorPicker(view, R.id.cpDarkBg, R.id.btnRestoreDarkBg, AppConfig.darkBgColor,
                                 color -> AppConfig.darkBgColor = color, new DarkBgColorDefaults());
        setupSimpleColorPicker(view, R.id.cpLightBg, R.id.btnRestoreLightBg, AppConfig.lightBgColor,
                                 color -> AppConfig.lightBgColor = color, new LightBgColorDefaults());
        setupSimpleColorPicker(view, R.id.cpSelectedColor, R.id.btnRestoreSelectedColor, AppConfig.selectedColor,
                                 color -> AppConfig.selectedColor = color, new SelectedColorDefaults());
        setupSimpleColorPicker(view, R.id.cpCompletedStitchColor, R.id.btnRestoreCompletedStitchColor, colorModel.settings.completedStitchColor,
                color -> colorModel.settings.completedStitchColor = color,
                new ColorDefaults() {
                    @Override
                    public int resetColor() {
                        colorModel.settings.completedStitchColor = MyApp.getAppColor(R.color.defaultCompletedColor);
                        return colorModel.settings.completedStitchColor;
                    }
                    @Override
                    public float getDefaultWidth() {
                        return 0f;
                    }
                });
        // Picking a colour stores it as a custom fabric colour. Restoring writes 0 and shows the
        // pattern's own fabric colour, matching the fallback above.
        setupSimpleColorPicker(view, R.id.cpFabricColor, R.id.btnRestoreFabricColor, colorModel.settings.customFabricColor == 0 ? colorModel.info.fabricColor : colorModel.settings.customFabricColor,
                color -> colorModel.settings.customFabricColor = color,
                new ColorDefaults() {
                    @Override
                    public int resetColor() {
                        colorModel.settings.customFabricColor = 0;
                        return colorModel.info.fabricColor;
                    }

                    @Override
                    public float getDefaultWidth() {
                        return 0f;
                    }
                });
    }

    @Override
    public final void setupButtons(AlertDialog.Builder builder) {
        // Saves on Close and again on dismiss. A failed save is only logged, and the in-memory
        // values stay changed.
        builder.d(R.string.close, (dialogInterface, i) -> {
            try {
                AppConfig.save();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        builder.a.m = dialogInterface -> {
            try {
                AppConfig.save();
            } catch (IOException e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Shared wiring for one colour row. If editboxRes is 0, no width box is looked up,
     * valueListener is never used, and the restore button only resets the colour.
     */
    public final void setupColorPicker(View view, int colorPanelRes,
                                  int editboxRes, int btnRestoreRes,
                                  int color, boolean showAlpha,
                                  float value, ColorPickerView.OnColorChangedListener colorListener,
                                  SwitcherButton.OnValueChangeListener valueListener,
                                  ColorDefaults defaults) {
        final ColorPanelView colorPanel = view.findViewById(colorPanelRes);
        colorPanel.setColor(color);
        colorPanel.setOnClickListener((View v) -> {
            ColorPickerDialog colorPicker;
            ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
            // The picker starts from the panel's current colour rather than the stored setting, so
            // it reflects any earlier pick or restore.
            builder.b = 0;
            builder.e = showAlpha;
            builder.d = colorPanel.getColor();
            colorPicker = builder.a();
            colorPicker.e0 = false;
            // The inner dialog may not exist yet at this point, so the null check keeps this from
            // throwing. When present, it is made non-cancelable.
            Dialog dialog = colorPicker.j0;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            // The listener wraps colorListener together with the panel, so a pick reaches the
            // setting and the panel as a pair.
            colorPicker.o0 = new PanelColorListener(colorListener, colorPanel);
            colorPicker.o0(p(), "ColorPickerDialog");
        });

        View btnRestore = view.findViewById(btnRestoreRes);
        SwitcherButton btnEditBox = null;
        if (editboxRes != 0)
            btnEditBox = view.findViewById(editboxRes);
        // A width box is only wired when one exists, so simple pickers pass null to the reset
        // listener.
        if (btnEditBox != null) {
            btnEditBox.setValue(value);
            btnEditBox.setOnValueChangeListener(new ValueChangeListener(valueListener));
        }

        btnRestore.setOnClickListener(new ColorResetClickListener(colorPanel, defaults, btnEditBox));
    }

    public final void setupSimpleColorPicker(View view, int colorPanelRes,
                                        int btnRestoreRes,
                                        int color,
                                        ColorPickerView.OnColorChangedListener colorListener,
                                        ColorDefaults defaults) {
        // Alpha is turned off and width 0 is passed. The width is ignored because no width box is
        // looked up.
        setupColorPicker(view, colorPanelRes, 0, btnRestoreRes, color, false, 0, colorListener, null, defaults);
    }
}
