/*
 * Reacts to a compound button's checked change in one of three ways chosen by mode. Mode 0 toggles
 * blending on a material edit dialog. It rewrites the material's codes and sets either one floss
 * or a two-floss blend from the selected brand. It then publishes the new blend flag to the view
 * model's state. Mode 1 runs an action only when the button becomes checked, and any other mode
 * passes the event on to a chip's own listener.
 */
package paradise.fonts;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog;

import java.util.ArrayList;

import paradise.color2.BlendColor;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.sg.n0;

public final class FlossCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Cast according to mode: a MaterialEditDialog for 0, a paradise.cg.a for 1 and a Chip
     * otherwise. A mismatched pair throws ClassCastException on the first change.
     */
    public final Object target;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                MaterialEditDialog materialEditDialog = (MaterialEditDialog) target;
                paradise.dg.k.g(button, "<unused var>");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                MaterialEditUiState materialEditUiState = (MaterialEditUiState) viewModel.uiStateFlow.b.d0();
                // With a special color code, checking stores both floss codes as blend codes.
                // Unchecking resets the material to a single flossCode1 color with no blend
                // entries.
                if (viewModel.hasSpecialColorCode()) {
                    if (isChecked) {
                        materialEditUiState.material.updateBlendCodes(materialEditUiState.selectedBrand.code, materialEditUiState.flossCode1, materialEditUiState.flossCode2);
                    } else {
                        Material material = materialEditUiState.material;
                        int code = materialEditUiState.selectedBrand.code;
                        String colorCode = materialEditUiState.flossCode1;
                        paradise.dg.k.g(colorCode, "colorCode");
                        material.paletteCode = code;
                        material.blendCode = "";
                        material.colorCode = colorCode;
                        material.blends = new BlendColor[0];
                    }
                }
                ColorPalette palette = materialEditUiState.selectedBrand;
                Material material = materialEditUiState.material;
                String flossCode1 = materialEditUiState.flossCode1;
                // Empty palettes are skipped because the fallback getColors()[0] would be out of
                // range. A floss code the palette lacks falls back to its first color; for
                // example, a missing flossCode2 blends floss1 with color 0.
                if (palette.getColors().length != 0) {
                    if (isChecked) {
                        ArrayList palettes = PaletteRegistry.palettes;
                        Floss found = PaletteRegistry.findFloss(palette.code, flossCode1);
                        Floss floss1 = found == null ? palette.getColors()[0] : found;
                        Floss floss2 = PaletteRegistry.findFloss(palette.code, materialEditUiState.flossCode2);
                        material.setBlend(floss1, floss2 == null ? palette.getColors()[0] : floss2);
                    } else {
                        ArrayList palettes = PaletteRegistry.palettes;
                        Floss found = PaletteRegistry.findFloss(palette.code, flossCode1);
                        material.setFloss(found == null ? palette.getColors()[0] : found);
                    }
                }
                // The copy carries hasBlends as read after the edits above. Each time c0 returns
                // false, d0 is read again and the copy is rebuilt from it.
                n0 uiState = viewModel.uiState;
                Object current;
                // retry until the new state is stored atomically
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, viewModel.material.hasBlends(), false, false, null, null, false,
                        false, false, false, null, null, null, null, false, 0, 16777087))) {}
                return;
            }
            case 1: {
                paradise.cg.a action = (paradise.cg.a) target;
                paradise.dg.k.g(button, "<unused var>");
                // Unchecking never fires the action.
                if (isChecked) {
                    action.invoke();
                }
                return;
            }
            default: {
                // Passes both arguments unchanged to the chip's j listener, or does nothing when
                // it is null.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) target).j;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(button, isChecked);
                }
                return;
            }
        }
    }

    /**
     * The target comes before the mode, the reverse of the field order.
     */
    public FlossCheckListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
