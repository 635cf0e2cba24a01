/*
 * Runs one of two palette actions on the open pattern, chosen by kind: 0 restores each material
 * from its saved original, and any other kind converts each material to the matching floss from
 * its registered palette after saving an original. Both branches count what they changed. Only
 * when that count is above zero do they rebuild the stitch grid, post a ResetSignal and save the
 * pattern through the view model. Both then show the count in a toast and dismiss the owning
 * popup. The owner's viewModel must be a PaletteMenuViewModel, or the cast throws.
 */
package paradise.palette;

import android.content.Context;
import android.widget.Toast;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.events.ResetSignal;
import paradise.fabric.FabricPopupWindow;
import paradise.pattern.PatternDocument;
import paradise.util.StorageHelper;
import paradise.views.StitchGridBuilder;

public final class PaletteColorActionTask implements Function0 {
    /**
     * Selects the action: 0 restores originals, and every other value converts to palette colours.
     */
    public final int kind;
    /**
     * Supplies the context and view model, and is dismissed once the action finishes.
     */
    public final FabricPopupWindow owner;

    public PaletteColorActionTask(FabricPopupWindow fabricPopupWindow, int i) {
        this.kind = i;
        this.owner = fabricPopupWindow;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        FabricPopupWindow fabricPopupWindow = this.owner;
        switch (i) {
            case 0:
                // Restores every material that has a saved original
                Context context = fabricPopupWindow.context;
                PaletteMenuViewModel paletteMenuViewModel = (PaletteMenuViewModel) fabricPopupWindow.viewModel;
                PatternDocument patternDocument = paletteMenuViewModel.pattern;
                // For each current material, a linear search of originalMaterials looks for the
                // same id and stops at the first match, so the work grows with materials times
                // originals.
                int length = patternDocument.materials.length;
                int i3 = 0;
                for (int i2 = 0; i2 < length; i2++) {
                    int materialId = patternDocument.materials[i2].id;
                    Material[] originalMaterials = patternDocument.originalMaterials;
                    int length2 = originalMaterials.length;
                    int i4 = 0;
                    Material original;
                    while (true) {
                        if (i4 >= length2) {
                            original = null;
                            break;
                        }
                        original = originalMaterials[i4];
                        if (original.id == materialId) {
                            break;
                        }
                        i4++;
                    }
                    if (original != null) {
                        // The original is copied over the current material.
                        copyMaterial(patternDocument.materials[i2], original);
                        // Counts restored materials, and the toast reports this count even when it
                        // is zero.
                        i3++;
                    }
                }
                // With nothing restored, the grid rebuild, reset event and save are skipped.
                if (i3 > 0) {
                    StitchGridBuilder.updatePattern(patternDocument);
                    EventBus.getDefault().post(new ResetSignal());
                    PaletteMenuTasks.savePattern(paletteMenuViewModel, patternDocument);
                }
                Toast.makeText(context, context.getString(R.string.restores_colors, Integer.valueOf(i3)), Toast.LENGTH_SHORT).show();
                fabricPopupWindow.dismiss();
                break;
            default:
                // Saves originals, then replaces each material with the matching palette color
                Context context2 = fabricPopupWindow.context;
                PaletteMenuViewModel paletteMenuViewModel2 = (PaletteMenuViewModel) fabricPopupWindow.viewModel;
                PatternDocument patternDocument2 = paletteMenuViewModel2.pattern;
                int i7 = 0;
                for (Material material3 : patternDocument2.materials) {
                    // The copy is taken before any field changes, so a stored original holds the
                    // pre-conversion colour.
                    Material materialCopy = material3.copy();
                    Material[] materialArr = patternDocument2.originalMaterials;
                    int length3 = materialArr.length;
                    int i8 = 0;
                    // The copy is appended only when no original has the same id, so converting
                    // twice keeps the first saved original, and a restore returns to the colours
                    // from before the first conversion.
                    while (true) {
                        if (i8 >= length3) {
                            patternDocument2.originalMaterials = ArraysKt.plus(patternDocument2.originalMaterials, materialCopy);
                            break;
                        }
                        int i9 = i8 + 1;
                        if (materialArr[i8].id == materialCopy.id) {
                            break;
                        }
                        i8 = i9;
                    }
                    boolean hasBlends = material3.hasBlends();
                    if (hasBlends) {
                        // The palette comes from the first blend's brand, and both colour codes
                        // are looked up in it; blends[0] and blends[1] are read, so a blended
                        // material must hold at least two entries.
                        ColorPalette blendPalette = PaletteRegistry.getPalette(material3.blends[0].brandCode);
                        if (blendPalette != null) {
                            Floss firstFloss = blendPalette.findFloss(material3.blends[0].colorCode);
                            Floss secondFloss = blendPalette.findFloss(material3.blends[1].colorCode);
                            if (firstFloss == null) {
                                StorageHelper.logInfo("PaletteDialog", "Not found", material3.blends[0].colorCode);
                            }
                            if (secondFloss == null) {
                                StorageHelper.logInfo("PaletteDialog", "Not found", material3.blends[1].colorCode);
                            }
                            // A blend changes only when both flosses are found, and it adds 2 to
                            // the count; one converted plain material plus one blend gives a toast
                            // count of 3.
                            if (firstFloss != null && secondFloss != null) {
                                material3.applyBlend(firstFloss, secondFloss);
                                i7 += 2;
                            }
                        }
                    } else {
                        // An unknown brand gives a null palette, so floss stays null and the code
                        // is logged as not found.
                        ColorPalette palette = PaletteRegistry.getPalette(material3.brandCode);
                        Floss floss = palette != null ? palette.findFloss(material3.colorCode) : null;
                        if (floss != null) {
                            // Only the colour and brand change, while colorCode and colorName stay
                            // as they were.
                            material3.color = floss.color;
                            material3.brandCode = floss.brandCode;
                            i7++;
                        } else {
                            StorageHelper.logInfo("PaletteDialog", "Not found", material3.colorCode);
                        }
                    }
                }
                if (i7 > 0) {
                    StitchGridBuilder.updatePattern(patternDocument2);
                    EventBus.getDefault().post(new ResetSignal());
                    PaletteMenuTasks.savePattern(paletteMenuViewModel2, patternDocument2);
                }
                Toast.makeText(context2, context2.getString(R.string.replaced_colors, Integer.valueOf(i7)), Toast.LENGTH_SHORT).show();
                fabricPopupWindow.dismiss();
                break;
        }
        return unit;
    }

    /** Puts the original's colour (brand, code, name, colour, blends) back on the material. */
    private static void copyMaterial(Material material, Material original) {
        Material copy = original.copy();
        material.brandCode = copy.brandCode;
        material.colorCode = copy.colorCode;
        material.colorName = copy.colorName;
        material.color = copy.color;
        // Blends are replaced too, so a material converted as a blend gets its original blends
        // back; fields other than these five, such as id, are left unchanged.
        material.blends = copy.blends;
    }
}
