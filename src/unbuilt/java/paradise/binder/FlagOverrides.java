/*
 * Parcelable holding a list of flag overrides. Equality compares the lists, toString prints each
 * entry through appendTo, and writeToParcel writes the list as field 2 inside an object header.
 */
package paradise.binder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import paradise.parcel.SafeParcelWriter;
import paradise.parcelable.AbstractSafeParcelable;

public final class FlagOverrides extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagOverrides> CREATOR = new ParcelableCreator(8);
    public final List overrides;

    /**
     * The passed list itself is kept, so later changes the caller makes to it show through here.
     */
    public FlagOverrides(ArrayList arrayList) {
        this.overrides = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagOverrides)) {
            return false;
        }
        return this.overrides.equals(((FlagOverrides) obj).overrides);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlagOverrides(");
        // isEmpty marks the first entry, so the separator goes only between entries: two overrides
        // give "FlagOverrides(a, b)" and none give "FlagOverrides()".
        boolean isEmpty = true;
        for (FlagOverride flagOverride : (List<FlagOverride>) this.overrides) {
            if (!isEmpty) {
                sb.append(", ");
            }
            flagOverride.appendTo(sb);
            isEmpty = false;
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is handed back to finishObjectHeader after the list is
        // written, so it must be kept until then.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeTypedList(parcel, 2, this.overrides);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
