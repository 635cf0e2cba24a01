/*
 * Parcelable that pairs a string and an int, writing them as a field-tagged object with the string
 * as field 1 and the int as field 2. A null string is stored as "", so stringValue is never null.
 */
package paradise.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import paradise.parcelio.ColorUtils;
import paradise.parcels.ParcelCreator;
import paradise.safeparcel.ParcelableBase;

public final class StringIntParcelable extends ParcelableBase {
    public static final Parcelable.Creator<StringIntParcelable> CREATOR = new ParcelCreator(5);
    public final String stringValue;
    public final int intValue;

    public StringIntParcelable(String str, int i) {
        if (str == null) {
            str = "";
        }
        this.stringValue = str;
        this.intValue = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The start value returned here must be passed to finishObject after the last field has
        // been written.
        int start = ColorUtils.beginObject(parcel, 20293);
        ColorUtils.writeString(parcel, 1, this.stringValue);
        // The header declares field 2 with a size of 4 bytes, which matches the single writeInt
        // that follows.
        ColorUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.intValue);
        ColorUtils.finishObject(parcel, start);
    }
}
