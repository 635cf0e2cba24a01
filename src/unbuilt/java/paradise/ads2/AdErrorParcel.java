/*
 * Carries an ad error's type, status, message and timestamp through a Parcel. writeToParcel wraps
 * four id-tagged fields in one object header, and CREATOR supplies the Parcelable factory.
 */
package paradise.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import paradise.safeparcel.AbstractSafeParcelable;
import paradise.util.ColorUtils;

public final class AdErrorParcel extends AbstractSafeParcelable {

    /**
     * The code argument is stored in the status field.
     */
    public AdErrorParcel(int type, int code, long timestamp, String message) {
        this.type = type;
        this.status = code;
        this.message = message;
        this.timestamp = timestamp;
    }

    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new ParcelableCreator(10);

    public final int type;

    public final int status;

    public final long timestamp;


    public final String message;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = ColorUtils.beginObjectHeader(out, 20293);
        // writeHeader takes the field id and then the payload size: 4 bytes for each int, 8 for
        // the long timestamp.
        ColorUtils.writeHeader(out, 1, 4);
        out.writeInt(this.type);

        ColorUtils.writeHeader(out, 2, 4);
        out.writeInt(this.status);

        // The message is field 3, ahead of the timestamp, which differs from the constructor's
        // argument order.
        ColorUtils.writeString(out, 3, this.message);

        ColorUtils.writeHeader(out, 4, 8);
        out.writeLong(this.timestamp);

        ColorUtils.finishObjectHeader(out, header);
    }
}
