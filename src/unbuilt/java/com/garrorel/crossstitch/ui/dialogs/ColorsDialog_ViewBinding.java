package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import binding.ViewLookup;

import butterknife.Unbinder;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.R;

/**
 * Binds the seven panel fields of ColorsDialog. The other panels are looked up in setupColorPicker
 * instead of being bound here.
 */
public class ColorsDialog_ViewBinding implements Unbinder {

    public ColorsDialog target;

    public ColorsDialog_ViewBinding(ColorsDialog target, View view) {
        this.target = target;

        // requireView and castView take the field name, presumably for an error message when the
        // id is missing or the view has another type. Every id here must exist in dialog_colors.
        target.cp5x5LinesColor = ViewLookup.castView(ViewLookup.requireView(R.id.cp5x5LinesColor, view, "field 'cp5x5LinesColor'"), R.id.cp5x5LinesColor, "field 'cp5x5LinesColor'", ColorPanelView.class);
        target.cp5x5CrossColor = ViewLookup.castView(ViewLookup.requireView(R.id.cp5x5CrossColor, view, "field 'cp5x5CrossColor'"), R.id.cp5x5CrossColor, "field 'cp5x5CrossColor'", ColorPanelView.class);
        target.cpSelectedAreaBorder = ViewLookup.castView(ViewLookup.requireView(R.id.cpSelectedAreaBorder, view, "field 'cpSelectedAreaBorder'"), R.id.cpSelectedAreaBorder, "field 'cpSelectedAreaBorder'", ColorPanelView.class);
        target.cpDarkBg = ViewLookup.castView(ViewLookup.requireView(R.id.cpDarkBg, view, "field 'cpDarkBg'"), R.id.cpDarkBg, "field 'cpDarkBg'", ColorPanelView.class);
        target.cpLightBg = ViewLookup.castView(ViewLookup.requireView(R.id.cpLightBg, view, "field 'cpLightBg'"), R.id.cpLightBg, "field 'cpLightBg'", ColorPanelView.class);
        target.cpCompletedStitchColor = ViewLookup.castView(ViewLookup.requireView(R.id.cpCompletedStitchColor, view, "field 'cpCompletedStitchColor'"), R.id.cpCompletedStitchColor, "field 'cpCompletedStitchColor'", ColorPanelView.class);
        target.cpFabricColor = ViewLookup.castView(ViewLookup.requireView(R.id.cpFabricColor, view, "field 'cpFabricColor'"), R.id.cpFabricColor, "field 'cpFabricColor'", ColorPanelView.class);
    }

    @Override
    public final void unbind() {
        ColorsDialog target = this.target;
        // A second unbind throws rather than passing silently, since target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields so the dialog does not keep views from a torn-down layout. Any later
        // use of these fields before rebinding will hit null.
        target.cp5x5LinesColor = null;
        target.cp5x5CrossColor = null;
        target.cpSelectedAreaBorder = null;
        target.cpDarkBg = null;
        target.cpLightBg = null;
        target.cpCompletedStitchColor = null;
        target.cpFabricColor = null;
    }
}
