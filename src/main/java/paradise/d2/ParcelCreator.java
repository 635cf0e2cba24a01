/*
 * Rebuilds organizer settings values from a Parcel, choosing the type by the kind given at
 * construction.
 */
package paradise.d2;

import android.os.Parcel;
import android.os.Parcelable;

import paradise.organizer.ColorMode;
import paradise.organizer.ColorSource;
import paradise.organizer.IconSet;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerKind;
import paradise.organizer.OrganizerSettings;
import paradise.organizer.Orientation;

/** Parcel creators of the organizer settings values, by kind: 18 OrganizerGrid, 19 OrganizerSettings. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Kind 18 builds an OrganizerGrid; every other kind falls through to OrganizerSettings.
        if (kind == 18) {
            return new OrganizerGrid(parcel.readInt(), parcel.readInt(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
        }
        // Reads must follow the exact order in which the values were written. Booleans come as
        // ints, where any non-zero value is true. Enums come as names turned back by valueOf,
        // which throws IllegalArgumentException for a name it does not know.
        return new OrganizerSettings(parcel.readString(), OrganizerKind.valueOf(parcel.readString()), parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0, IconSet.valueOf(parcel.readString()), ColorSource.valueOf(parcel.readString()),
                ColorMode.valueOf(parcel.readString()), Orientation.valueOf(parcel.readString()), parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.createByteArray(), parcel.createByteArray());
    }

    @Override
    public Object[] newArray(int size) {
        // Arrays follow the same split: kind 18 gets OrganizerGrid arrays, any other kind
        // OrganizerSettings arrays.
        return kind == 18 ? new OrganizerGrid[size] : new OrganizerSettings[size];
    }
}
