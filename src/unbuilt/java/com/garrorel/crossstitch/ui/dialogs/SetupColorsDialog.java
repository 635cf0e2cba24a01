/*
 * Dialog for editing drawing colors and line widths, some held in the static AppConfig and some in
 * the current pattern's settings. prepareDialog takes the pattern from App.instance, and bindViews
 * depends on it having done so. For each setting, bindViews calls setupColorPanel: the panel opens
 * a color picker tied to a setter lambda, an optional SwitcherButton edits the width through
 * ValueChangeWrapper, and a restore button runs RestoreClickListener with a DefaultValueProvider.
 * AppConfig is saved when the dialog is dismissed.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.config.AppConfig;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import core.App;

import java.io.IOException;

import model.Pattern;

import picker.PanelColorListener;

public class SetupColorsDialog extends BaseDialogFragment {
    // Width switcher id for panels that have no width setting
    public static final int ZERO_VALUE = 0;
    /**
     * Same object as App.instance.pattern, not a copy, so the lambdas and providers below change
     * that pattern's settings directly.
     */
    public Pattern pattern;

    /**
     * Set by SetupColorsDialog_ViewBinding from the layout and set back to null on unbind.
     */
    @BindView(R.id.cp5x5LinesColor)
    ColorPanelView cp5x5LinesColor;
    @BindView(R.id.cp5x5CrossColor)
    ColorPanelView cp5x5CrossColor;
    @BindView(R.id.cpSelectedAreaBorder)
    ColorPanelView cpSelectedAreaBorder;
    @BindView(R.id.cpDarkBg)
    ColorPanelView cpDarkBg;
    @BindView(R.id.cpLightBg)
    ColorPanelView cpLightBg;
    @BindView(R.id.cpCompletedStitchColor)
    ColorPanelView cpCompletedStitchColor;
    @BindView(R.id.cpFabricColor)
    ColorPanelView cpFabricColor;
    @BindView(R.id.cpParkingLines)
    ColorPanelView cpParkingLines;

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_colors;
    }

    @Override
    public final int getDialogWidthDp() {
        return 600;
    }

    @Override
    public final String getTitle() {
        return s(R.string.colors_and_lines);
    }

    @Override
    public final void prepareDialog() {
        // Must run before bindViews, which dereferences pattern.settings and pattern.fabric.
        pattern = App.instance.pattern;
    }

    @Override
    public final void configureDialog(final AlertDialog.Builder dialogBuilder) {
        // The close button's listener does no work of its own.
        dialogBuilder.c(R.string.close, new CloseClickListener());
    }

    @Override
    public final void bindViews(final View view) {
        // The setup calls below set each of these panels to the same value again and also attach
        // their listeners.
        cp5x5LinesColor.setColor(AppConfig.lines5x5Color);
        cp5x5CrossColor.setColor(AppConfig.cross5x5Color);
        cpSelectedAreaBorder.setColor(AppConfig.selectedAreaColor);
        cpDarkBg.setColor(AppConfig.darkBgColor);
        cpLightBg.setColor(AppConfig.lightBgColor);
        cpCompletedStitchColor.setColor(pattern.settings.completedStitchColor);
        // A fabric color of 0 means the pattern's own fabric color is shown
        cpFabricColor.setColor(pattern.settings.fabricColor == 0 ? pattern.fabric.color : pattern.settings.fabricColor);
        cpParkingLines.setColor(pattern.settings.parkingLinesColor);

        // This call and the next three have width controls and pass true for drawAlpha; their
        // setters write straight into AppConfig.
        setupColorPanel(view,
                R.id.cpMainGridColor, R.id.ebMainGridWidth, R.id.btnRestoreMainGrid,
                AppConfig.mainGridColor, true, AppConfig.mainGridWidth,
                color -> AppConfig.mainGridColor = color,
                value -> AppConfig.mainGridWidth = value,
                new MainGridDefaults()
        );

        setupColorPanel(view,
                R.id.cp5x5LinesColor, R.id.eb5x5LinesWidth, R.id.btnRestore5x5Lines,
                AppConfig.lines5x5Color, true, AppConfig.lines5x5Width,
                color -> AppConfig.lines5x5Color = color,
                value -> AppConfig.lines5x5Width = value,
                new GridLinesDefaults()
        );

        setupColorPanel(view,
                R.id.cp5x5CrossColor, R.id.eb5x5CrossWidth, R.id.btnRestore5x5Cross,
                AppConfig.cross5x5Color, true, AppConfig.cross5x5Width,
                color -> AppConfig.cross5x5Color = color,
                value -> AppConfig.cross5x5Width = value,
                new CrossDefaults()
        );

        setupColorPanel(view,
                R.id.cpSelectedAreaBorder, R.id.ebSelectedAreaWidth, R.id.btnRestoreSelectedArea,
                AppConfig.selectedAreaColor, true, AppConfig.selectedAreaWidth,
                color -> AppConfig.selectedAreaColor = color,
                value -> AppConfig.selectedAreaWidth = value,
                new SelectedAreaDefaults()
        );

        // Panels set up through setupPanelWithoutWidth get no width switcher, so their providers'
        // widths are never read.
        setupPanelWithoutWidth(view,
                R.id.cpDarkBg, R.id.btnRestoreDarkBg, AppConfig.darkBgColor,
                color -> AppConfig.darkBgColor = color,
                new DarkBgDefaults()
        );

        setupPanelWithoutWidth(view,
                R.id.cpLightBg, R.id.btnRestoreLightBg, AppConfig.lightBgColor,
                color -> AppConfig.lightBgColor = color,
                new LightBgDefaults()
        );

        setupPanelWithoutWidth(view,
                R.id.cpSelectedColor, R.id.btnRestoreSelectedColor, AppConfig.selectedColor,
                color -> AppConfig.selectedColor = color,
                new SelectedColorDefaults()
        );

        // The completed stitch color lives in the pattern settings, so its provider is an
        // anonymous class that can reach the pattern field.
        setupPanelWithoutWidth(view,
                R.id.cpCompletedStitchColor, R.id.btnRestoreCompletedStitchColor, pattern.settings.completedStitchColor,
                color -> pattern.settings.completedStitchColor = color,
                new DefaultValueProvider() {
                    @Override
                    public final float getDefaultWidth() {
                        return 0.0f;
                    }

                    @Override
                    public final int getDefaultColor() {
                        pattern.settings.completedStitchColor = MyApp.resolveColor(R.color.defaultCompletedColor);
                        return pattern.settings.completedStitchColor;
                    }
                }
        );

        // While the setting is 0, the panel shows pattern.fabric.color instead; for example, a
        // stored 0 with a fabric color C shows C.
        setupPanelWithoutWidth(view,
                R.id.cpFabricColor, R.id.btnRestoreFabricColor,
                pattern.settings.fabricColor == 0 ? pattern.fabric.color : pattern.settings.fabricColor,
                color -> pattern.settings.fabricColor = color,
                new DefaultValueProvider() {
                    @Override
                    public final float getDefaultWidth() {
                        return 0.0f;
                    }

                    @Override
                    public final int getDefaultColor() {
                        // Restoring resets the override to 0 and returns the fabric's color, so
                        // the panel shows the color that 0 falls back to.
                        pattern.settings.fabricColor = 0;
                        return pattern.fabric.color;
                    }
                }
        );

        PatternSettings settings = pattern.settings;
        // Parking lines also live in the pattern settings but have a width control; their default
        // width is 5.0.
        setupColorPanel(view,
            R.id.cpParkingLines, R.id.ebParkingLinesWidth, R.id.btnRestoreParkingLines,
            settings.parkingLinesColor, true, settings.parkingLinesWidth,
            color -> pattern.settings.parkingLinesColor = color,
            value -> pattern.settings.parkingLinesWidth = value,
            new DefaultValueProvider() {
                @Override
                public final float getDefaultWidth() {
                    pattern.settings.parkingLinesWidth = 5.0f;
                    return 5.0f;
                }

                @Override
                public final int getDefaultColor() {
                    pattern.settings.parkingLinesColor = MyApp.resolveColor(R.color.defaultParkingLinesColor);
                    return pattern.settings.parkingLinesColor;
                }
            }
        );

    }

    /**
     * Wires up one setting. It finds the panel under root, shows currentColor, opens a picker on
     * click, binds the width switcher unless widthEditId is ZERO_VALUE, and hooks up the restore
     * button. onWidthChange and currentWidthValue are only used when a width id is given, which is
     * what lets setupPanelWithoutWidth pass null and 0.
     */
    public final void setupColorPanel(final View root, int panelId, int widthEditId, int buttonId,
                                 final int currentColor, final boolean drawAlpha, float currentWidthValue,
                                 final ColorPickerView.OnColorChangedListener onColorChange,
                                 final SwitcherButton.OnValueChangeListener onWidthChange,
                                 final DefaultValueProvider defaultValueProvider) {

        // Looked up by id under root rather than through the bound fields, so panels without a
        // bound field, such as the main grid one, also work.
        final ColorPanelView panel = root.findViewById(panelId);
        panel.setColor(currentColor);

        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A fresh picker is built on every click.
                final ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                builder.b = 0;
                builder.e = drawAlpha;
                // Read from the panel at click time rather than from currentColor, so a color
                // picked or restored since setup is the one used.
                builder.d = panel.getColor();
                final ColorPickerDialog dialog = builder.create();

                // With cancelable set to false, the picker cannot be dismissed by the back button
                // or an outside touch.
                dialog.setCancelable(false);

                dialog.q0 = new PanelColorListener(onColorChange, panel);
                dialog.n0(n(), "ColorPickerDialog");
            }
        });

        final View restoreDefaultBtn = root.findViewById(buttonId);
        // ZERO_VALUE marks a panel without a width, so no view lookup is made and the switcher
        // stays null.
        final SwitcherButton switcherButton = widthEditId==ZERO_VALUE
                ? null
                : (SwitcherButton)root.findViewById(widthEditId);
        if (switcherButton!=null) {
            switcherButton.setValue(currentWidthValue);
            // Wrapped so that every width change runs the setter and then posts a
            // SettingsChangedEvent.
            switcherButton.setOnValueChangeListener(new ValueChangeWrapper(onWidthChange));
        }
        // The switcher may be null here; in that case RestoreClickListener skips the width reset.
        restoreDefaultBtn.setOnClickListener(new RestoreClickListener(panel, defaultValueProvider, switcherButton));
    }

    /**
     * Shorthand for colors without a width: passes ZERO_VALUE as the width id, false for
     * drawAlpha, 0 as the width and no width listener.
     */
    public final void setupPanelWithoutWidth(View root, int panelId, int buttonId, int currentColor,
                                        final ColorPickerView.OnColorChangedListener onColorChange,
                                        DefaultValueProvider defaultValueProvider) {
        setupColorPanel(root, panelId, ZERO_VALUE, buttonId, currentColor, false, 0f,
                onColorChange,
                null,
                defaultValueProvider
        );
    }

    @Override
    public final void onDialogDismiss() {
        // An IOException from saving is only printed, so dismissal still completes; the static
        // AppConfig values stay set in memory even when the save fails.
        try {
            AppConfig.save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Resets a setting to its default and returns the value that was set
    public interface DefaultValueProvider {
        /**
         * Read by RestoreClickListener only when a width switcher exists; the providers without a
         * width return 0 and store nothing.
         */
        float getDefaultWidth();

        /**
         * Called first on restore, and the returned int is shown on the panel; for the fabric this
         * is the fallback color, not the stored 0.
         */
        int getDefaultColor();
    }

}
