/*
 * Immutable option set for an organizer chart: a title, a kind, six boolean switches, four enum
 * choices and optional logo and QR code bytes. Instances come from three places: the full
 * constructor; the no-argument constructor, which passes the defaults to it; and the bitmask
 * constructor, which takes some fields from its arguments and defaults the rest. copy builds a new
 * instance from an existing one under a second bitmask, and writeToParcel flattens every field in
 * declaration order.
 */
package paradise.organizer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import paradise.common.DataClassUtils;
import paradise.fragments.SpecialEffectsUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import paradise.d2.ParcelCreator;
import paradise.billing.ArraysUtils;

public final class OrganizerSettings implements Parcelable {

    public final String chartTitle;

    public final OrganizerKind list;
    public final boolean skipBeads;
    public final boolean skipBlends;
    public final boolean separateBlends;
    public final boolean unionSameIndexes;

    public final IconSet mainInfo;

    public final ColorSource background;

    public final ColorMode secondInfo;

    public final Orientation orientation;
    public final boolean sortFromPalette;
    public final boolean startFromBottom;

    public final byte[] logo;

    public final byte[] qrCode;

    public static final OrganizerSettingsCompanion Companion = new OrganizerSettingsCompanion();

    /**
     * Android looks up the Parcelable factory by this field name, and it has to read fields back
     * in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<OrganizerSettings> CREATOR = new ParcelCreator(19);

    /**
     * There is one entry per parameter of the bitmask constructor after the mask, in the same
     * order: index 0 is list, 5 to 8 are the four enums, and null marks the boolean slots. Each
     * serializer is built on first use, and PUBLICATION mode lets racing threads each build one
     * while every reader gets the first result stored.
     */
    public static final Lazy[] childSerializers = {
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> OrganizerKind.Companion.serializer()),
            null,
            null,
            null,
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> IconSet.Companion.serializer()),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> ColorSource.Companion.serializer()),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> ColorMode.Companion.serializer()),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> Orientation.Companion.serializer()),
            null,
            null};

    /**
     * Each bit of i says whether the matching argument was supplied: 1 list, 2 skipBeads, 4
     * skipBlends, 8 separateBlends, 16 unionSameIndexes, 32 mainInfo, 64 background, 128
     * secondInfo, 256 orientation, 512 sortFromPalette, 1024 startFromBottom. A clear bit gives
     * the same default as the no-argument constructor, so i = 3 keeps the passed list and
     * skipBeads and defaults everything else. chartTitle, logo and qrCode take no argument here,
     * and passed enums are not null-checked.
     */
    public OrganizerSettings(
            int i,
            OrganizerKind organizerKind,
            boolean z,
            boolean z2,
            boolean z3,
            boolean z4,
            IconSet iconSet,
            ColorSource colorSource,
            ColorMode colorMode,
            Orientation orientation,
            boolean z5,
            boolean z6) {
        this.chartTitle = "";
        if ((i & 1) == 0) {
            this.list = OrganizerKind.ORGANIZER;
        } else {
            this.list = organizerKind;
        }
        if ((i & 2) == 0) {
            this.skipBeads = true;
        } else {
            this.skipBeads = z;
        }
        if ((i & 4) == 0) {
            this.skipBlends = false;
        } else {
            this.skipBlends = z2;
        }
        if ((i & 8) == 0) {
            this.separateBlends = false;
        } else {
            this.separateBlends = z3;
        }
        if ((i & 16) == 0) {
            this.unionSameIndexes = false;
        } else {
            this.unionSameIndexes = z4;
        }
        if ((i & 32) == 0) {
            this.mainInfo = IconSet.MATERIAL_SYMBOL;
        } else {
            this.mainInfo = iconSet;
        }
        if ((i & 64) == 0) {
            this.background = ColorSource.COLORS;
        } else {
            this.background = colorSource;
        }
        if ((i & 128) == 0) {
            this.secondInfo = ColorMode.COLORS;
        } else {
            this.secondInfo = colorMode;
        }
        if ((i & 256) == 0) {
            this.orientation = Orientation.PORTRAIT;
        } else {
            this.orientation = orientation;
        }
        if ((i & 512) == 0) {
            this.sortFromPalette = true;
        } else {
            this.sortFromPalette = z5;
        }
        if ((i & 1024) == 0) {
            this.startFromBottom = true;
        } else {
            this.startFromBottom = z6;
        }
        this.logo = null;
        this.qrCode = null;
    }

    public OrganizerSettings(
            String str,
            OrganizerKind organizerKind,
            boolean z,
            boolean z2,
            boolean z3,
            boolean z4,
            IconSet iconSet,
            ColorSource colorSource,
            ColorMode colorMode,
            Orientation orientation,
            boolean z5,
            boolean z6,
            byte[] bArr,
            byte[] bArr2) {

        // Every non-null parameter is checked before any field is set, so a null title or enum
        // fails with a message naming that parameter, while logo and qrCode may be null.
        Intrinsics.checkNotNullParameter(str, "chartTitle");
        Intrinsics.checkNotNullParameter(organizerKind, "list");
        Intrinsics.checkNotNullParameter(iconSet, "mainInfo");
        Intrinsics.checkNotNullParameter(colorSource, "background");
        Intrinsics.checkNotNullParameter(colorMode, "secondInfo");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        this.chartTitle = str;
        this.list = organizerKind;
        this.skipBeads = z;
        this.skipBlends = z2;
        this.separateBlends = z3;
        this.unionSameIndexes = z4;
        this.mainInfo = iconSet;
        this.background = colorSource;
        this.secondInfo = colorMode;
        this.orientation = orientation;
        this.sortFromPalette = z5;
        this.startFromBottom = z6;
        this.logo = bArr;
        this.qrCode = bArr2;
    }

    /**
     * These are the same defaults the bitmask constructor uses for clear bits, with no logo or QR
     * code.
     */
    public OrganizerSettings()  {
        this("", OrganizerKind.ORGANIZER, true, false, false, false, IconSet.MATERIAL_SYMBOL, ColorSource.COLORS, ColorMode.COLORS, Orientation.PORTRAIT, true, true, null, null);
    }

    /**
     * The bits work the opposite way to the constructor: a set bit keeps the source's field and a
     * clear bit takes the argument. The bits are 1 chartTitle, 2 list, 4 skipBeads, 8 skipBlends,
     * 16 separateBlends, 32 unionSameIndexes, 64 mainInfo, 128 background, 256 secondInfo, 512
     * orientation, 2048 startFromBottom (from z5), 4096 logo and 8192 qrCode. For example, i =
     * 16382 sets every bit except 1, so only chartTitle comes from str.
     */
    public static OrganizerSettings copy(OrganizerSettings organizerSettings, String str, OrganizerKind organizerKind, boolean z, boolean z2, boolean z3, boolean z4, IconSet iconSet, ColorSource colorSource, ColorMode colorMode, Orientation orientation, boolean z5, byte[] bArr, byte[] bArr2, int i) {
        String str2 = (i & 1) != 0 ? organizerSettings.chartTitle : str;
        OrganizerKind organizerKind2 = (i & 2) != 0 ? organizerSettings.list : organizerKind;
        boolean z6 = (i & 4) != 0 ? organizerSettings.skipBeads : z;
        boolean z7 = (i & 8) != 0 ? organizerSettings.skipBlends : z2;
        boolean z8 = (i & 16) != 0 ? organizerSettings.separateBlends : z3;
        boolean z9 = (i & 32) != 0 ? organizerSettings.unionSameIndexes : z4;
        IconSet iconSet2 = (i & 64) != 0 ? organizerSettings.mainInfo : iconSet;
        ColorSource colorSource2 = (i & 128) != 0 ? organizerSettings.background : colorSource;
        ColorMode colorMode2 = (i & 256) != 0 ? organizerSettings.secondInfo : colorMode;
        Orientation orientation2 = (i & 512) != 0 ? organizerSettings.orientation : orientation;
        // sortFromPalette always comes from the source; no argument or mask bit changes it, and
        // bit 1024 is never read.
        boolean z10 = organizerSettings.sortFromPalette;
        boolean z11 = (i & 2048) != 0 ? organizerSettings.startFromBottom : z5;
        byte[] bArr3 = (i & 4096) != 0 ? organizerSettings.logo : bArr;
        byte[] bArr4 = (i & 8192) != 0 ? organizerSettings.qrCode : bArr2;
        organizerSettings.getClass();
        // The checks run after the merge, so a null argument is accepted when its bit keeps the
        // source value.
        Intrinsics.checkNotNullParameter(str2, "chartTitle");
        Intrinsics.checkNotNullParameter(organizerKind2, "list");
        Intrinsics.checkNotNullParameter(iconSet2, "mainInfo");
        Intrinsics.checkNotNullParameter(colorSource2, "background");
        Intrinsics.checkNotNullParameter(colorMode2, "secondInfo");
        Intrinsics.checkNotNullParameter(orientation2, "orientation");
        return new OrganizerSettings(str2, organizerKind2, z6, z7, z8, z9, iconSet2, colorSource2, colorMode2, orientation2, z10, z11, bArr3, bArr4);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrganizerSettings)) {
            return false;
        }
        OrganizerSettings organizerSettings = (OrganizerSettings) obj;
        if (!Intrinsics.areEqual(this.chartTitle, organizerSettings.chartTitle)) {
            return false;
        }
        if (this.list != organizerSettings.list) {
            return false;
        }
        if (this.skipBeads != organizerSettings.skipBeads) {
            return false;
        }
        if (this.skipBlends != organizerSettings.skipBlends) {
            return false;
        }
        if (this.separateBlends != organizerSettings.separateBlends) {
            return false;
        }
        if (this.unionSameIndexes != organizerSettings.unionSameIndexes) {
            return false;
        }
        if (this.mainInfo != organizerSettings.mainInfo) {
            return false;
        }
        if (this.background != organizerSettings.background) {
            return false;
        }
        if (this.secondInfo != organizerSettings.secondInfo) {
            return false;
        }
        if (this.orientation != organizerSettings.orientation) {
            return false;
        }
        if (this.sortFromPalette != organizerSettings.sortFromPalette) {
            return false;
        }
        if (this.startFromBottom != organizerSettings.startFromBottom) {
            return false;
        }
        // For arrays, Object equality means the same instance, so logo and qrCode match only when
        // both are null or both are the same array; equal instances therefore also have equal
        // content hashes.
        if (!Intrinsics.areEqual(this.logo, organizerSettings.logo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qrCode, organizerSettings.qrCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order. The title and enum hashes are added after the
        // running value is multiplied by 31, and booleans are mixed in through
        // DataClassUtils.hashStep with 31 as its multiplier argument, so reordering fields changes
        // every hash.
        int g = DataClassUtils.hashStep(DataClassUtils.hashStep((this.orientation.hashCode() + ((this.secondInfo.hashCode() + ((this.background.hashCode() + ((this.mainInfo.hashCode() + DataClassUtils.hashStep(DataClassUtils.hashStep(DataClassUtils.hashStep(DataClassUtils.hashStep((this.list.hashCode() + (this.chartTitle.hashCode() * 31)) * 31, 31, this.skipBeads), 31, this.skipBlends), 31, this.separateBlends), 31, this.unionSameIndexes)) * 31)) * 31)) * 31)) * 31, 31, this.sortFromPalette), 31, this.startFromBottom);
        byte[] bArr = this.logo;
        // A null array adds 0, while an empty array adds 1, which is what Arrays.hashCode gives
        // for no elements.
        int hashCode = (g + (bArr == null ? 0 : Arrays.hashCode(bArr))) * 31;
        byte[] bArr2 = this.qrCode;
        return hashCode + (bArr2 != null ? Arrays.hashCode(bArr2) : 0);
    }

    @Override
    public final String toString() {
        // Arrays.toString renders a null array as "null" and otherwise lists the byte values, so
        // no null check is needed here.
        String arrays = Arrays.toString(this.logo);
        String arrays2 = Arrays.toString(this.qrCode);
        StringBuilder sb = new StringBuilder("OrganizerSettings(chartTitle=");
        sb.append(this.chartTitle);
        sb.append(", list=");
        sb.append(this.list);
        sb.append(", skipBeads=");
        sb.append(this.skipBeads);
        sb.append(", skipBlends=");
        ArraysUtils.appendBooleans(sb, this.skipBlends, ", separateBlends=", this.separateBlends, ", unionSameIndexes=");
        sb.append(this.unionSameIndexes);
        sb.append(", mainInfo=");
        sb.append(this.mainInfo);
        sb.append(", background=");
        sb.append(this.background);
        sb.append(", secondInfo=");
        sb.append(this.secondInfo);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", sortFromPalette=");
        ArraysUtils.appendBooleans(sb, this.sortFromPalette, ", startFromBottom=", this.startFromBottom, ", logo=");
        return SpecialEffectsUtils.appendFourStrings(sb, arrays, ", qrCode=", arrays2, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order is the format: title, list, four booleans, four enums, two booleans,
        // logo, qrCode. Booleans go as 1 or 0, and enums go by name(), so the reader must map
        // names back with the same enum constants.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.chartTitle);
        parcel.writeString(this.list.name());
        parcel.writeInt(this.skipBeads ? 1 : 0);
        parcel.writeInt(this.skipBlends ? 1 : 0);
        parcel.writeInt(this.separateBlends ? 1 : 0);
        parcel.writeInt(this.unionSameIndexes ? 1 : 0);
        parcel.writeString(this.mainInfo.name());
        parcel.writeString(this.background.name());
        parcel.writeString(this.secondInfo.name());
        parcel.writeString(this.orientation.name());
        parcel.writeInt(this.sortFromPalette ? 1 : 0);
        parcel.writeInt(this.startFromBottom ? 1 : 0);
        // writeByteArray accepts null, so an absent logo or QR code needs no separate flag.
        parcel.writeByteArray(this.logo);
        parcel.writeByteArray(this.qrCode);
    }
}
