/*
 * Stitch is the shared base for all stitch kinds: grid position, type, a primary and optional
 * secondary material, completed and locked state, and an index that starts at -1. setCompleted
 * stores the value, then passes the stitch to updateCompleted on the primary material and, if it
 * is set, on the secondary one.
 */
package paradise.stitch2;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.jvm.internal.Intrinsics;

public abstract class Stitch {

    public StitchType type;
    public int x;
    public int y;
    public boolean completed;
    public Material material;
    public Material secondaryMaterial;
    public int index;
    public boolean locked;

    public Stitch(int x, int y, int flags, Material material, StitchType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(material, "material");
        // Bit 2 of flags zeroes x and bit 4 zeroes y. Flags 16 keep both, and 22 zeroes both.
        int x1 = (flags & 2) != 0 ? 0 : x;
        int y1 = y;
        if ((flags & 4) != 0) {
            y1 = 0;
        }
        this.type = type;
        this.x = x1;
        this.y = y1;
        this.material = material;
        this.index = -1;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
        this.material.updateCompleted(this);
        Material secondaryMaterial = this.secondaryMaterial;
        if (secondaryMaterial != null) {
            secondaryMaterial.updateCompleted(this);
        }
    }
}
