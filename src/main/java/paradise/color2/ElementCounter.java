/*
 * Tallies stitches per floss slot for one material. Each constructor wraps its argument in a
 * Color2 and fixes sameLength. countElement is then called once per stitch with a 1-based floss
 * number, and it adds to that slot's ElementStats. The twelve slots start null and are created on
 * first use, so slots that are never counted stay null and anyone reading stats must expect that.
 */
package paradise.color2;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.jvm.internal.Intrinsics;
import paradise.colorspace.ColorSpaceException;
import paradise.stitch2.LineStitch;
import paradise.stitch2.Polygon;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchGroup;

public final class ElementCounter {

    public final Color2 material;
    public final boolean sameLength;
    public final ElementStats[] stats;

    public ElementCounter(Material patternFloss) {
        Intrinsics.checkNotNullParameter(patternFloss, "material");
        // Twelve slots for floss numbers 1 to 12; countElement stores number n at index n - 1.
        this.stats = new ElementStats[12];
        this.material = new Color2(patternFloss);
        // Material input always counts with sameLength false and BlendColor input always with
        // true; only the Floss constructor takes the flag from the caller.
        this.sameLength = false;
    }

    public ElementCounter(BlendColor blendColor) {
        this.stats = new ElementStats[12];
        this.material = new Color2(blendColor);
        this.sameLength = true;
    }

    public ElementCounter(Floss floss, boolean sameLength) {
        this.stats = new ElementStats[12];
        this.material = new Color2(floss);
        this.sameLength = sameLength;
    }

    public final void countElement(Stitch el, int floss) {
        Intrinsics.checkNotNullParameter(el, "patternElement");
        // Floss 0 counts nothing, while a number above 12 or below 0 throws
        // ArrayIndexOutOfBoundsException at the array access below.
        if (floss != 0) {
            int index = floss - 1;
            ElementStats entry = this.stats[index];
            if (entry == null) {
                entry = new ElementStats();
                this.stats[index] = entry;
            }
            Intrinsics.checkNotNull(entry);
            switch (el.type.ordinal()) {
                // These two ordinals, like 30 below, cast the stitch to a concrete class, so a
                // stitch whose type does not match its class throws ClassCastException.
                case 28:
                case 29:
                    entry.lengthH += ((LineStitch) el).getHalfLength();
                    return;
                case 30:
                    // Example: a group whose lines have half-lengths 1.5 and 2.0 adds 3.5 to
                    // lengthI, however many polygons it holds.
                    float total = 0.0f;
                    StitchGroup group = (StitchGroup) el;
                    for (LineStitch stitch : group.lines) {
                        total += stitch.getHalfLength();
                    }
                    // polygons add no length
                    for (Polygon polygon : group.polygons) {
                        total += 0.0f;
                    }
                    entry.lengthI += total;
                    break;
                case 31:
                    entry.countJ++;
                    break;
                case 32:
                    entry.countK++;
                    break;
                // Both ordinals only break, leaving the slot created but every tally unchanged.
                case 0:
                case 33:
                    break;
                case 2:
                case 3:
                    entry.countE++;
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    entry.countF++;
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    entry.countG++;
                    break;
                case 1:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    entry.countD++;
                    break;
                default:
                    // Ordinals above 33 reach this throw, after the slot has already been created.
                    throw new ColorSpaceException((byte) 0, 7);
            }
        }
    }
}
