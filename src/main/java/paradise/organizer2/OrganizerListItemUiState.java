/*
 * Immutable row state for the organizer list. It holds the row's position in the built list, the
 * organizerIndex read when the row was built, the material, and its blends' organizer indices.
 * equals and hashCode cover all four fields.
 */
package paradise.organizer2;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class OrganizerListItemUiState {
    public final Material material;
    /**
     * A snapshot: moveItem later changes material.organizerIndex in place, so the two can differ
     * until the items are rebuilt.
     */
    public final int organizerIndex;
    public final int position;
    public final Integer[] blendIndexes;

    public OrganizerListItemUiState(int i, int i2, Material material, Integer[] numArr) {
        this.position = i;
        this.organizerIndex = i2;
        this.material = material;
        Intrinsics.checkNotNullParameter(numArr, "blendIndexes");
        this.blendIndexes = numArr;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrganizerListItemUiState)) {
            return false;
        }
        OrganizerListItemUiState organizerListItemUiState = (OrganizerListItemUiState) other;
        if (this.position != organizerListItemUiState.position) {
            return false;
        }
        if (this.organizerIndex != organizerListItemUiState.organizerIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.material, organizerListItemUiState.material)) {
            return false;
        }
        // Arrays are compared with equals, which for arrays means identity. Two rows built
        // separately with equal blend indices are therefore not equal.
        if (Intrinsics.areEqual(this.blendIndexes, organizerListItemUiState.blendIndexes)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds in position, organizerIndex, material, then the blend array's contents,
        // multiplying by 31 between steps. For example, position 2 and organizerIndex 3 start at
        // 2*31+3 = 65, then (65*31 + material hash)*31 + array hash.
        return Arrays.hashCode(this.blendIndexes) + ((this.material.hashCode() + ((Integer.hashCode(this.position) * 31 + Integer.hashCode(this.organizerIndex)) * 31)) * 31);
    }

    public final String toString() {
        String arrays = Arrays.toString(this.blendIndexes);
        StringBuilder n = new StringBuilder("OrganizerListItemUiState(position=").append(this.position).append(", organizerIndex=").append(this.organizerIndex).append(", material=");
        n.append(this.material);
        n.append(", blendIndexes=");
        n.append(arrays);
        n.append(")");
        return n.toString();
    }
}
