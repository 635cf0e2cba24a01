/*
 * Holds the array of flosses offered as fabric colours and gives it equals, hashCode and toString.
 * The constructor rejects a null array through Kotlin's null-parameter check, but the array itself
 * is stored and shared as passed.
 */
package paradise.fabric;

import java.util.Arrays;

import paradise.color2.Floss;
import paradise.fragments.SpecialEffectsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FabricSelectionUiState {
    public final Floss[] colors;

    public FabricSelectionUiState(Floss[] colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.colors = colors;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FabricSelectionUiState)) {
            return false;
        }
        FabricSelectionUiState fabricSelectionUiState = (FabricSelectionUiState) obj;
        if (!Intrinsics.areEqual(this.colors, fabricSelectionUiState.colors)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is computed from the array's elements, so replacing an element of the shared
        // array changes the hash of an existing state.
        return Arrays.hashCode(this.colors);
    }

    public final String toString() {
        // Arrays.toString prints each floss in order, giving text of the form
        // FabricSelectionUiState(colors=[a, b]).
        return SpecialEffectsUtils.concat3("FabricSelectionUiState(colors=", Arrays.toString(this.colors), ")");
    }
}
