/*
 * Immutable value holding an account string and two purchase flags, hasPro and hasFullImage, with
 * value equality, hashing and a readable toString. copy$default builds a changed copy, taking from
 * the source each field whose mask bit is set.
 */
package paradise.imageimport;

public final class ImageImportPurchaseState {
    public final boolean hasPro;
    public final boolean hasFullImage;
    public final String account;

    /**
     * Takes the account first and then the two flags, an order that differs from the field order;
     * copy$default relies on it.
     */
    public ImageImportPurchaseState(String str, boolean z, boolean z2) {
        this.hasPro = z;
        this.hasFullImage = z2;
        this.account = str;
    }

    /**
     * Bit 1 of i keeps hasPro, bit 2 keeps hasFullImage and bit 4 keeps account from the source,
     * ignoring the passed value; for example i = 5 gives a copy with the new hasFullImage and the
     * old hasPro and account.
     */
    public static ImageImportPurchaseState copy$default(ImageImportPurchaseState imageImportPurchaseState, boolean z, boolean z2, String str, int i) {
        if ((i & 1) != 0) {
            z = imageImportPurchaseState.hasPro;
        }
        if ((i & 2) != 0) {
            z2 = imageImportPurchaseState.hasFullImage;
        }
        if ((i & 4) != 0) {
            str = imageImportPurchaseState.account;
        }
        return new ImageImportPurchaseState(str, z, z2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageImportPurchaseState)) {
            return false;
        }
        ImageImportPurchaseState imageImportPurchaseState = (ImageImportPurchaseState) obj;
        if (this.hasPro != imageImportPurchaseState.hasPro) {
            return false;
        }
        if (this.hasFullImage != imageImportPurchaseState.hasFullImage) {
            return false;
        }
        // Intrinsics.areEqual treats two null accounts as equal, so a missing account still
        // compares by value.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.account, imageImportPurchaseState.account)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the hasPro hash and hasFullImage through HashCombiner and then adds the account
        // hash, where a null account adds 0, so states that equals accepts hash alike.
        int combined = paradise.hashing.HashCombiner.combineBoolean(Boolean.hashCode(this.hasPro) * 31, 31, this.hasFullImage);
        String str = this.account;
        return combined + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.account;
        StringBuilder sb = new StringBuilder("ImageImportPurchaseState(hasPro=");
        sb.append(this.hasPro);
        sb.append(", hasFullImage=");
        sb.append(this.hasFullImage);
        sb.append(", account=");
        return sb.append(str).append(")").toString();
    }
}
