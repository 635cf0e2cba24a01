/*
 * Finds the image import screen's five value sliders and its width and height fields under one
 * root view, once, and keeps them in final fields, so the settings code reads and writes the views
 * through this holder instead of looking them up again.
 */
package paradise.binding;

import android.view.View;
import android.widget.EditText;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.ValueSeekView;

/**
 * View binding of the image import's settings (written from ImportControlClickListener, its
 * reader): the sliders that the +/- step buttons move and the two target size inputs.
 */
public final class ImportControls {
    public final View root;
    /** Shadows, in tenths. */
    public final ValueSeekView scaleSlider;
    /** Saturation, in hundredths. */
    public final ValueSeekView percentSlider;
    /** Brightness, in hundredths. */
    public final ValueSeekView ratioSlider;
    /** The number of colours. */
    public final ValueSeekView countSlider;
    /** Whites, in tenths. */
    public final ValueSeekView factorSlider;
    /** Target width and height in stitches. */
    public final EditText firstNumberInput;
    public final EditText secondNumberInput;

    /**
     * findViewById returns null for an id that is not under root, and nothing here checks, so a
     * layout without one of these views leaves that field null.
     */
    public ImportControls(View root) {
        this.root = root;
        this.scaleSlider = root.findViewById(R.id.sbShadowsSettings);
        this.percentSlider = root.findViewById(R.id.sbSaturationSettings);
        this.ratioSlider = root.findViewById(R.id.sbBrightnessSettings);
        this.countSlider = root.findViewById(R.id.sbColorsSettings);
        this.factorSlider = root.findViewById(R.id.sbWhitesSettings);
        this.firstNumberInput = root.findViewById(R.id.etWidth);
        this.secondNumberInput = root.findViewById(R.id.etHeight);
    }
}
