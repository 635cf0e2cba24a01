/*
 * Wraps a list of color ints that defaults to thirteen zeros and compares configs by the contents
 * of that list. SelectedStrandsColorConfigSerializer reads and writes the list through the lazily
 * built element serializer held here.
 */
package paradise.config2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;

public final class SelectedStrandsColorConfig {
    public static final SelectedStrandsColorConfigCompanion Companion = new SelectedStrandsColorConfigCompanion();
    public static final Lazy[] serializers;

    static {
        // The element serializer for colors comes from this factory.
        // Created lazily through the holder and shared by both serializer methods.
        serializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(IntSerializer.INSTANCE))};
    }

    /**
     * The list is stored as given, not copied, so a caller that keeps and changes its list also
     * changes this config and its hash code.
     */
    public final List colors;

    /**
     * Used by the deserializer. A clear bit 0 means colors was absent from the input, and the list
     * passed in (then null) is replaced by thirteen zeros.
     */
    public SelectedStrandsColorConfig(int presentFields, List colors) {
        if ((presentFields & 1) == 0) {
            ArrayList defaults = new ArrayList(13);
            for (int i2 = 0; i2 < 13; i2++) {
                defaults.add(0);
            }
            this.colors = defaults;
        } else {
            this.colors = colors;
        }
    }


    public SelectedStrandsColorConfig(ArrayList colors) {
        this.colors = colors;
    }

    /**
     * Yields the same thirteen zeros as a deserialized config with no colors, so the two compare
     * equal.
     */
    public SelectedStrandsColorConfig() {
        this(defaultColors());
    }

    // Thirteen zero entries.
    private static ArrayList defaultColors() {
        ArrayList list = new ArrayList(13);
        for (int i = 0; i < 13; i++) {
            list.add(0);
        }
        return list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedStrandsColorConfig)) {
            return false;
        }
        SelectedStrandsColorConfig selectedStrandsColorConfig = (SelectedStrandsColorConfig) obj;
        // Compares list contents, so configs built from different lists with the same ints in the
        // same order are equal.
        return Intrinsics.areEqual(this.colors, selectedStrandsColorConfig.colors);
    }

    @Override
    public final int hashCode() {
        // Agrees with equals because both depend only on the list contents.
        return colors.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectedStrandsColorConfig(colors=" + this.colors + ")";
    }

}
