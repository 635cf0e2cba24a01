package paradise.colorlistener;

import com.jaredrummler.android.colorpicker.ColorPanelView;

import paradise.events.SaveSignal;
import paradise.ln.d;
import paradise.pickers.ColorListener;
import paradise.pickers.IntListener;

/**
 * Paints the picked color into its panel before handing it on, so the swatch updates with the
 * setting.
 */
public final class PanelColorListener implements ColorListener {
    public final ColorPanelView panel;
    public final IntListener settings;

    public PanelColorListener(ColorPanelView panel, IntListener settings) {
        this.panel = panel;
        this.settings = settings;
    }

    @Override
    public final void onColorSelected(int colorValue) {
        this.panel.setColor(colorValue);
        this.settings.onValueChanged(colorValue);
        // The save signal goes last, after the panel and the setting both hold the new color.
        d.b().e(new SaveSignal());
    }
}
