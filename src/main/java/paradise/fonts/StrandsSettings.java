/*
 * Immutable strand settings for each stitch kind: six strand counts, each paired with a flag
 * saying whether the material uses that kind. The view model builds one from the material and
 * keeps it in MaterialEditUiState, whose equals and hashCode call the ones here. copy replaces the
 * counts chosen by a mask and always keeps the visibility flags.
 */
package paradise.fonts;

import paradise.hashing.HashUtils;
import paradise.mixing.HashMixer;

public final class StrandsSettings {
    /**
     * Strands for full stitches; fullStrandVisible pairs with it, and each later count pairs with
     * the flag after it in the same way.
     */
    public final int fullStrand;
    public final boolean fullStrandVisible;
    public final int halfStrand;
    public final boolean halfStrandVisible;
    public final int backStrand;
    public final boolean backStrandVisible;
    public final int quarterStrand;
    public final boolean quarterStrandVisible;
    public final int petiteStrand;
    public final boolean petiteStrandVisible;
    public final int frenchStrand;
    public final boolean frenchStrandVisible;

    public StrandsSettings(int fullStrand, boolean fullStrandVisible, int halfStrand, boolean halfStrandVisible, int backStrand, boolean backStrandVisible, int quarterStrand, boolean quarterStrandVisible, int petiteStrand, boolean petiteStrandVisible, int frenchStrand, boolean frenchStrandVisible) {
        this.fullStrand = fullStrand;
        this.fullStrandVisible = fullStrandVisible;
        this.halfStrand = halfStrand;
        this.halfStrandVisible = halfStrandVisible;
        this.backStrand = backStrand;
        this.backStrandVisible = backStrandVisible;
        this.quarterStrand = quarterStrand;
        this.quarterStrandVisible = quarterStrandVisible;
        this.petiteStrand = petiteStrand;
        this.petiteStrandVisible = petiteStrandVisible;
        this.frenchStrand = frenchStrand;
        this.frenchStrandVisible = frenchStrandVisible;
    }

    // Each set bit in mask keeps the current strand count; visibility flags are always kept.
    public static StrandsSettings copy(StrandsSettings state, int fullStrand, int halfStrand, int backStrand, int quarterStrand, int petiteStrand, int frenchStrand, int mask) {
        // Count bits are 1, 4, 16, 64, 256 and 1024, and bits 2, 8, 32, 128, 512 and 2048 have no
        // effect; for example mask 5 keeps the full and half counts and takes the other four from
        // the arguments.
        int newFullStrand = (mask & 1) != 0 ? state.fullStrand : fullStrand;
        boolean newFullStrandVisible = state.fullStrandVisible;
        int newHalfStrand = (mask & 4) != 0 ? state.halfStrand : halfStrand;
        boolean newHalfStrandVisible = state.halfStrandVisible;
        int newBackStrand = (mask & 16) != 0 ? state.backStrand : backStrand;
        boolean newBackStrandVisible = state.backStrandVisible;
        int newQuarterStrand = (mask & 64) != 0 ? state.quarterStrand : quarterStrand;
        boolean newQuarterStrandVisible = state.quarterStrandVisible;
        int newPetiteStrand = (mask & 256) != 0 ? state.petiteStrand : petiteStrand;
        boolean newPetiteStrandVisible = state.petiteStrandVisible;
        int newFrenchStrand = (mask & 1024) != 0 ? state.frenchStrand : frenchStrand;
        boolean newFrenchStrandVisible = state.frenchStrandVisible;
        return new StrandsSettings(newFullStrand, newFullStrandVisible, newHalfStrand, newHalfStrandVisible, newBackStrand, newBackStrandVisible, newQuarterStrand, newQuarterStrandVisible, newPetiteStrand, newPetiteStrandVisible, newFrenchStrand, newFrenchStrandVisible);
    }

    /**
     * Compares counts and flags pairwise in declaration order; all twelve must match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StrandsSettings)) {
            return false;
        }
        StrandsSettings other = (StrandsSettings) obj;
        if (this.fullStrand != other.fullStrand) {
            return false;
        }
        if (this.fullStrandVisible != other.fullStrandVisible) {
            return false;
        }
        if (this.halfStrand != other.halfStrand) {
            return false;
        }
        if (this.halfStrandVisible != other.halfStrandVisible) {
            return false;
        }
        if (this.backStrand != other.backStrand) {
            return false;
        }
        if (this.backStrandVisible != other.backStrandVisible) {
            return false;
        }
        if (this.quarterStrand != other.quarterStrand) {
            return false;
        }
        if (this.quarterStrandVisible != other.quarterStrandVisible) {
            return false;
        }
        if (this.petiteStrand != other.petiteStrand) {
            return false;
        }
        if (this.petiteStrandVisible != other.petiteStrandVisible) {
            return false;
        }
        if (this.frenchStrand != other.frenchStrand) {
            return false;
        }
        return this.frenchStrandVisible == other.frenchStrandVisible;
    }

    @Override
    public final int hashCode() {
        // Starts from fullStrand * 31, so 2 strands give 62 before the flag is mixed in, then
        // folds each later count and flag in declaration order.
        int fullHash = HashMixer.mixBoolean(Integer.hashCode(this.fullStrand) * 31, 31, this.fullStrandVisible);
        int halfHash = HashMixer.mixBoolean(HashUtils.mixInt(this.halfStrand, fullHash, 31), 31, this.halfStrandVisible);
        int backHash = HashMixer.mixBoolean(HashUtils.mixInt(this.backStrand, halfHash, 31), 31, this.backStrandVisible);
        int quarterHash = HashMixer.mixBoolean(HashUtils.mixInt(this.quarterStrand, backHash, 31), 31, this.quarterStrandVisible);
        int petiteHash = HashMixer.mixBoolean(HashUtils.mixInt(this.petiteStrand, quarterHash, 31), 31, this.petiteStrandVisible);
        int frenchHash = HashUtils.mixInt(this.frenchStrand, petiteHash, 31);
        // The last flag is added without a further multiply: true adds Boolean.hashCode's 1231 and
        // false 1237.
        return Boolean.hashCode(this.frenchStrandVisible) + frenchHash;
    }

    @Override
    public final String toString() {
        return "StrandsSettings(fullStrand=" + this.fullStrand + ", fullStrandVisible=" + this.fullStrandVisible + ", halfStrand=" + this.halfStrand
                + ", halfStrandVisible=" + this.halfStrandVisible + ", backStrand=" + this.backStrand + ", backStrandVisible=" + this.backStrandVisible + ", quarterStrand=" + this.quarterStrand
                + ", quarterStrandVisible=" + this.quarterStrandVisible + ", petiteStrand=" + this.petiteStrand + ", petiteStrandVisible=" + this.petiteStrandVisible
                + ", frenchStrand=" + this.frenchStrand + ", frenchStrandVisible=" + this.frenchStrandVisible + ")";
    }
}
