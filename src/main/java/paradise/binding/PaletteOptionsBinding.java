/*
 * Stores the palette menu's root, three action buttons and three check boxes, which the caller has
 * already found; the constructor only assigns them and checks none for null.
 */
package paradise.binding;

import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of R.layout.popup_palette_options (the palette dialog's menu). */
public final class PaletteOptionsBinding {
    public final ConstraintLayout root;
    public final Button btnConvertToParadiseColors, btnPaletteConversion, btnRestoreAllColors;
    public final CheckBox checkClosePaletteAfterSelection, checkHideFinishedMaterials, checkMultiColorSelection;

    /**
     * Arguments come in field order, and the three Buttons and three CheckBoxes share types, so
     * swapping two of them still compiles but binds the wrong view.
     */
    public PaletteOptionsBinding(ConstraintLayout root, Button btnConvertToParadiseColors, Button btnPaletteConversion, Button btnRestoreAllColors,
            CheckBox checkClosePaletteAfterSelection, CheckBox checkHideFinishedMaterials, CheckBox checkMultiColorSelection) {
        this.root = root;
        this.btnConvertToParadiseColors = btnConvertToParadiseColors;
        this.btnPaletteConversion = btnPaletteConversion;
        this.btnRestoreAllColors = btnRestoreAllColors;
        this.checkClosePaletteAfterSelection = checkClosePaletteAfterSelection;
        this.checkHideFinishedMaterials = checkHideFinishedMaterials;
        this.checkMultiColorSelection = checkMultiColorSelection;
    }
}
