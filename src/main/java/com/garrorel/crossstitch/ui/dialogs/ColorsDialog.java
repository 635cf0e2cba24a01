/*
 * Dialog fragment for viewing and editing drawing colors and line widths: most are global statics
 * in Colors, while completed-stitch and fabric colors live in the current pattern's settings.
 * createContentView inflates the layout, binds the panel fields and loads the pattern into
 * colorModel; setupViews then seeds each panel and wires it through setupColorPicker. Each row's
 * listeners write picked colors and widths straight back to their storage, restore buttons go
 * through ColorResetClickListener, and Colors.save runs when the dialog is closed. setupViews
 * reads colorModel, so it depends on initModel having run first.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import paradise.colorlistener.PanelColorListener;
import paradise.config2.Colors;
import paradise.dialog.BaseDialogFragment;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.pickers.IntListener;
import setup.Initializer;

public class ColorsDialog extends BaseDialogFragment {
    public static final int STATE_NONE = 0;

    @BindView(R.id.cp5x5LinesColor)
    public ColorPanelView cp5x5LinesColor;
    @BindView(R.id.cp5x5CrossColor)
    public ColorPanelView cp5x5CrossColor;
    @BindView(R.id.cpSelectedAreaBorder)
    public ColorPanelView cpSelectedAreaBorder;
    @BindView(R.id.cpDarkBg)
    public ColorPanelView cpDarkBg;
    @BindView(R.id.cpLightBg)
    public ColorPanelView cpLightBg;
    @BindView(R.id.cpCompletedStitchColor)
    public ColorPanelView cpCompletedStitchColor;
    @BindView(R.id.cpFabricColor)
    public ColorPanelView cpFabricColor;
    /**
     * Current pattern from PatternHolder; holds both the per-pattern colors (settings) and the
     * pattern's own defaults.
     */
    public PatternDocument colorModel;

    public ColorsDialog() {
        super(R.layout.dialog_colors);
        Initializer.ensureInitialized();
    }

    /**
     * Restore values for one row: resetColor returns the color the panel shows after a reset, and
     * getDefaultWidth the width for its editor, 0 where a row has no editor.
     */
    public interface ColorDefaults {
        int resetColor();

        float getDefaultWidth();
    }

    public final int getLayoutId() {
        return R.layout.dialog_colors;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.colors_and_lines);
    }

    /**
     * Must run before setupViews(View), which dereferences colorModel.settings and
     * colorModel.defaults.
     */
    public final void initModel() {
        colorModel = PatternHolder.pattern;
    }

    public final void onViewReady() {
    }

    @Override
    public final View createContentView() {
        View view = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null, false);
        // Fills the @BindView panel fields from the freshly inflated view; setupViews uses them,
        // so binding has to happen here.
        ButterKnife.bind(this, view);
        initModel();
        return view;
    }

    @Override
    public final void setupViews() {
        setupViews(contentView);
        onViewReady();
    }

    @Override
    public final void releaseViews() {
    }

    @Override
    public final void configureBuilder(AlertDialog.Builder builder) {
        setupButtons(builder);
    }

    public final void setupViews(View view) {
        cp5x5LinesColor.setColor(Colors.subLinesColor);
        cp5x5CrossColor.setColor(Colors.crossColor);
        cpSelectedAreaBorder.setColor(Colors.selectionLinesColor);
        cpDarkBg.setColor(Colors.backgroundDarkColor);
        cpLightBg.setColor(Colors.backgroundLightColor);
        cpCompletedStitchColor.setColor(colorModel.settings.completeStitchColor);
        // 0 means no custom fabric color, so the pattern's own fabric color is shown
        cpFabricColor.setColor(colorModel.settings.fabricColor == 0 ? colorModel.defaults.fabricColor : colorModel.settings.fabricColor);
        // Arguments per row: panel id, width editor id, restore button id, current color, whether
        // the alpha slider shows, current width, color write-back, width write-back and restore
        // values. These four rows have a width editor and allow transparency.
        setupColorPicker(view, R.id.cpMainGridColor, R.id.ebMainGridWidth, R.id.btnRestoreMainGrid,
                                 Colors.mainGridColor, true, Colors.mainGridLineWidth,
                color -> Colors.mainGridColor = color,
                value -> Colors.mainGridLineWidth = value,
                new GridColorDefaults());
        setupColorPicker(view, R.id.cp5x5LinesColor, R.id.eb5x5LinesWidth, R.id.btnRestore5x5Lines,
                                 Colors.subLinesColor, true, Colors.subLinesWidth,
                color -> Colors.subLinesColor = color,
                value -> Colors.subLinesWidth = value,
                new LinesColorDefaults());
        setupColorPicker(view, R.id.cp5x5CrossColor, R.id.eb5x5CrossWidth, R.id.btnRestore5x5Cross,
                                 Colors.crossColor, true, Colors.crossWidth,
                color -> Colors.crossColor = color,
                value -> Colors.crossWidth = value,
                new CrossColorDefaults());
        setupColorPicker(view, R.id.cpSelectedAreaBorder, R.id.ebSelectedAreaWidth, R.id.btnRestoreSelectedArea,
                                 Colors.selectionLinesColor, true, Colors.selectionLinesWidth,
                color -> Colors.selectionLinesColor = color,
                value -> Colors.selectionLinesWidth = value,
                new SelectedAreaColorDefaults());
        // Background and selected-stitch rows are color-only: no width editor and no alpha slider.
        setupSimpleColorPicker(view, R.id.cpDarkBg, R.id.btnRestoreDarkBg, Colors.backgroundDarkColor,
                                 color -> Colors.backgroundDarkColor = color, new DarkBgColorDefaults());
        setupSimpleColorPicker(view, R.id.cpLightBg, R.id.btnRestoreLightBg, Colors.backgroundLightColor,
                                 color -> Colors.backgroundLightColor = color, new LightBgColorDefaults());
        setupSimpleColorPicker(view, R.id.cpSelectedColor, R.id.btnRestoreSelectedColor, Colors.selectedStitchColor,
                                 color -> Colors.selectedStitchColor = color, new SelectedColorDefaults());
        // Completed-stitch color is per pattern, so the write-back and the reset both target
        // colorModel.settings instead of Colors.
        setupSimpleColorPicker(view, R.id.cpCompletedStitchColor, R.id.btnRestoreCompletedStitchColor, colorModel.settings.completeStitchColor,
                color -> colorModel.settings.completeStitchColor = color,
                new ColorDefaults() {
                    @Override
                    public int resetColor() {
                        colorModel.settings.completeStitchColor = MyApp.getAppColor(R.color.defaultCompletedColor);
                        return colorModel.settings.completeStitchColor;
                    }
                    @Override
                    public float getDefaultWidth() {
                        return 0f;
                    }
                });
        // Restoring sets the stored fabric color back to 0 but shows the pattern's default; for
        // example, with defaults.fabricColor red, a reset stores 0 and the panel turns red.
        setupSimpleColorPicker(view, R.id.cpFabricColor, R.id.btnRestoreFabricColor, colorModel.settings.fabricColor == 0 ? colorModel.defaults.fabricColor : colorModel.settings.fabricColor,
                color -> colorModel.settings.fabricColor = color,
                new ColorDefaults() {
                    @Override
                    public int resetColor() {
                        colorModel.settings.fabricColor = 0;
                        return colorModel.defaults.fabricColor;
                    }

                    @Override
                    public float getDefaultWidth() {
                        return 0f;
                    }
                });
    }

    public final void setupButtons(AlertDialog.Builder builder) {
        // The Close button dismisses the dialog too, so both listeners run on that path; the
        // dismiss listener also saves when the dialog closes any other way.
        builder.setNegativeButton(R.string.close, (dialogInterface, i) -> Colors.save(null));
        builder.setOnDismissListener(dialogInterface -> Colors.save(null));
    }

    /**
     * Wires one row: a click on the panel opens a custom color picker seeded with the panel's
     * color, whose result goes to a PanelColorListener with the row's write-back. The width editor
     * is set up only when editboxRes is non-zero and found. The restore button always gets a
     * ColorResetClickListener.
     */
    public final void setupColorPicker(View view, int colorPanelRes,
                                  int editboxRes, int btnRestoreRes,
                                  int color, boolean showAlpha,
                                  float value, IntListener colorListener,
                                  SwitcherButton.OnValueChangeListener valueListener,
                                  ColorDefaults defaults) {
        final ColorPanelView colorPanel = view.findViewById(colorPanelRes);
        colorPanel.setColor(color);
        colorPanel.setOnClickListener((View v) -> {
            ColorPickerDialog colorPicker;
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
            builder.setShowAlphaSlider(showAlpha);
            // Reads the panel, not the color argument, so the picker opens on the latest pick or
            // reset rather than the value from when the dialog opened.
            builder.setColor(colorPanel.getColor());
            colorPicker = builder.create();
            // The fragment and, once it exists, its Dialog are both made non-cancelable so the
            // picker only closes through its own buttons; getDialog can be null before show, hence
            // the check.
            colorPicker.setCancelable(false);
            android.app.Dialog dialog = colorPicker.getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            colorPicker.setColorPickerDialogListener(new PanelColorListener(colorPanel, colorListener));
            colorPicker.show(getChildFragmentManager(), "ColorPickerDialog");
        });

        View btnRestore = view.findViewById(btnRestoreRes);
        SwitcherButton btnEditBox = null;
        if (editboxRes != 0)
            btnEditBox = view.findViewById(editboxRes);
        if (btnEditBox != null) {
            btnEditBox.setValue(value);
            // Wrapped so every width change also posts a SaveSignal after the write-back.
            btnEditBox.setOnValueChangeListener(new ValueChangeListener(valueListener));
        }

        btnRestore.setOnClickListener(new ColorResetClickListener(colorPanel, defaults, btnEditBox));
    }

    public final void setupSimpleColorPicker(View view, int colorPanelRes,
                                        int btnRestoreRes,
                                        int color,
                                        IntListener colorListener,
                                        ColorDefaults defaults) {
        // Editor id 0 and a null width listener make setupColorPicker skip the width editor; width
        // 0 is then unused.
        setupColorPicker(view, colorPanelRes, 0, btnRestoreRes, color, false, 0, colorListener, null, defaults);
    }
}
