/*
 * ButterKnife view binding for ColorsDialog. The constructor finds each of the seven panels by id
 * in the inflated view, checks its type and stores it in the dialog's public field. If a view is
 * missing or of the wrong type, ButterKnife's Utils throws, naming the field. unbind clears those
 * fields and the target reference.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.R;

public class ColorsDialog_ViewBinding implements Unbinder {

    /**
     * Null after unbind; this is what marks the binding as already cleared.
     */
    public ColorsDialog target;

    public ColorsDialog_ViewBinding(ColorsDialog target, View view) {
        this.target = target;

        target.cp5x5LinesColor = Utils.castView(Utils.findRequiredView(view, R.id.cp5x5LinesColor, "field 'cp5x5LinesColor'"), R.id.cp5x5LinesColor, "field 'cp5x5LinesColor'", ColorPanelView.class);
        target.cp5x5CrossColor = Utils.castView(Utils.findRequiredView(view, R.id.cp5x5CrossColor, "field 'cp5x5CrossColor'"), R.id.cp5x5CrossColor, "field 'cp5x5CrossColor'", ColorPanelView.class);
        target.cpSelectedAreaBorder = Utils.castView(Utils.findRequiredView(view, R.id.cpSelectedAreaBorder, "field 'cpSelectedAreaBorder'"), R.id.cpSelectedAreaBorder, "field 'cpSelectedAreaBorder'", ColorPanelView.class);
        target.cpDarkBg = Utils.castView(Utils.findRequiredView(view, R.id.cpDarkBg, "field 'cpDarkBg'"), R.id.cpDarkBg, "field 'cpDarkBg'", ColorPanelView.class);
        target.cpLightBg = Utils.castView(Utils.findRequiredView(view, R.id.cpLightBg, "field 'cpLightBg'"), R.id.cpLightBg, "field 'cpLightBg'", ColorPanelView.class);
        target.cpCompletedStitchColor = Utils.castView(Utils.findRequiredView(view, R.id.cpCompletedStitchColor, "field 'cpCompletedStitchColor'"), R.id.cpCompletedStitchColor, "field 'cpCompletedStitchColor'", ColorPanelView.class);
        target.cpFabricColor = Utils.castView(Utils.findRequiredView(view, R.id.cpFabricColor, "field 'cpFabricColor'"), R.id.cpFabricColor, "field 'cpFabricColor'", ColorPanelView.class);
    }

    @Override
    public final void unbind() {
        ColorsDialog target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cp5x5LinesColor = null;
        target.cp5x5CrossColor = null;
        target.cpSelectedAreaBorder = null;
        target.cpDarkBg = null;
        target.cpLightBg = null;
        target.cpCompletedStitchColor = null;
        target.cpFabricColor = null;
    }
}
