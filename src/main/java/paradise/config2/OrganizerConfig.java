/*
 * Holds the organizer options as one immutable value: five boolean switches (addNeedle through
 * addCustom), two settings objects and three grid layouts. The seen1 constructor is used when
 * decoding and replaces each field absent from the input with its default. The plain constructor
 * takes all values as given. equals and hashCode cover all ten fields, and
 * OrganizerConfigSerializer compares against the same defaults to decide which fields to write.
 */
package paradise.config2;

import kotlin.jvm.internal.Intrinsics;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSheet;
import paradise.organizer.NeedleOrganizerSheet;
import paradise.organizer.OrganizerSettings;
import paradise.util.HashCodeUtils;

public final class OrganizerConfig {
    public static final OrganizerConfigCompanion Companion = new OrganizerConfigCompanion();

    /**
     * Bit 0 of seen1. addNeedle, addPako50, addPako30 and addDubko default to true when absent;
     * addCustom (bit 4) defaults to false.
     */
    public final boolean addNeedle;

    public final boolean addPako50;

    public final boolean addPako30;

    public final boolean addDubko;

    public final boolean addCustom;

    /**
     * Bits 5 and 6. Each absent settings object is replaced by a fresh no-argument
     * OrganizerSettings.
     */
    public final OrganizerSettings organizerSettings;

    public final OrganizerSettings needleOrganizerSettings;

    /**
     * Bits 7 to 9. Absent grids fall back to the constants OrganizerSheet.DEFAULT_GRID,
     * NeedleOrganizerSheet.LANDSCAPE and NeedleOrganizerSheet.PORTRAIT, and the same constant
     * object is assigned each time.
     */
    public final OrganizerGrid customConfig;

    public final OrganizerGrid needleLandConfig;

    public final OrganizerGrid needlePortConfig;

    // Used by the serializer: each bit of seen1 marks a field that was present in the input.
    public OrganizerConfig(int seen1, boolean addNeedle2, boolean addPako502, boolean addPako302, boolean addDubko2, boolean addCustom2, OrganizerSettings organizerSettings2, OrganizerSettings needleOrganizerSettings2, OrganizerGrid customConfig2, OrganizerGrid needleLandConfig2, OrganizerGrid needlePortConfig2) {
        // Unlike AppConfig, no bit is mandatory here. seen1 = 0 gives a fully defaulted config:
        // four flags true, addCustom false, fresh settings and the default grids.
        if ((seen1 & 1) == 0) {
            this.addNeedle = true;
        } else {
            this.addNeedle = addNeedle2;
        }
        if ((seen1 & 2) == 0) {
            this.addPako50 = true;
        } else {
            this.addPako50 = addPako502;
        }
        if ((seen1 & 4) == 0) {
            this.addPako30 = true;
        } else {
            this.addPako30 = addPako302;
        }
        if ((seen1 & 8) == 0) {
            this.addDubko = true;
        } else {
            this.addDubko = addDubko2;
        }
        if ((seen1 & 16) == 0) {
            this.addCustom = false;
        } else {
            this.addCustom = addCustom2;
        }
        if ((seen1 & 32) == 0) {
            this.organizerSettings = new OrganizerSettings();
        } else {
            this.organizerSettings = organizerSettings2;
        }
        if ((seen1 & 64) == 0) {
            this.needleOrganizerSettings = new OrganizerSettings();
        } else {
            this.needleOrganizerSettings = needleOrganizerSettings2;
        }
        if ((seen1 & 128) == 0) {
            this.customConfig = OrganizerSheet.DEFAULT_GRID;
        } else {
            this.customConfig = customConfig2;
        }
        if ((seen1 & 256) == 0) {
            this.needleLandConfig = NeedleOrganizerSheet.LANDSCAPE;
        } else {
            this.needleLandConfig = needleLandConfig2;
        }
        if ((seen1 & 512) == 0) {
            this.needlePortConfig = NeedleOrganizerSheet.PORTRAIT;
        } else {
            this.needlePortConfig = needlePortConfig2;
        }
    }

    /**
     * Only the three grid parameters are null-checked; the two settings parameters are stored as
     * given.
     */
    public OrganizerConfig(boolean addNeedle2, boolean addPako502, boolean addPako302, boolean addDubko2, boolean addCustom2, OrganizerSettings organizerSettings2, OrganizerSettings needleOrganizerSettings2, OrganizerGrid customConfig2, OrganizerGrid needleLandConfig2, OrganizerGrid needlePortConfig2) {
        Intrinsics.checkNotNullParameter(customConfig2, "customConfig");
        Intrinsics.checkNotNullParameter(needleLandConfig2, "needleLandConfig");
        Intrinsics.checkNotNullParameter(needlePortConfig2, "needlePortConfig");
        this.addNeedle = addNeedle2;
        this.addPako50 = addPako502;
        this.addPako30 = addPako302;
        this.addDubko = addDubko2;
        this.addCustom = addCustom2;
        this.organizerSettings = organizerSettings2;
        this.needleOrganizerSettings = needleOrganizerSettings2;
        this.customConfig = customConfig2;
        this.needleLandConfig = needleLandConfig2;
        this.needlePortConfig = needlePortConfig2;
    }

    /**
     * Compares the five booleans first, then the settings and grids through their equals, and
     * returns false at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrganizerConfig)) {
            return false;
        }
        OrganizerConfig organizerConfig = (OrganizerConfig) other;
        if (this.addNeedle != organizerConfig.addNeedle) {
            return false;
        }
        if (this.addPako50 != organizerConfig.addPako50) {
            return false;
        }
        if (this.addPako30 != organizerConfig.addPako30) {
            return false;
        }
        if (this.addDubko != organizerConfig.addDubko) {
            return false;
        }
        if (this.addCustom != organizerConfig.addCustom) {
            return false;
        }
        if (!Intrinsics.areEqual(this.organizerSettings, organizerConfig.organizerSettings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.needleOrganizerSettings, organizerConfig.needleOrganizerSettings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customConfig, organizerConfig.customConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.needleLandConfig, organizerConfig.needleLandConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.needlePortConfig, organizerConfig.needlePortConfig)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from addNeedle's hash times 31 and folds in the other four booleans through
     * HashCodeUtils.hashBoolean with 31. Then, for each object field in declaration order, it adds
     * that field's hashCode and multiplies by 31. needlePortConfig is added last with no multiply.
     */
    public int hashCode() {
        return this.needlePortConfig.hashCode() + ((this.needleLandConfig.hashCode() + ((this.customConfig.hashCode() + ((this.needleOrganizerSettings.hashCode() + ((this.organizerSettings.hashCode() + HashCodeUtils.hashBoolean(HashCodeUtils.hashBoolean(HashCodeUtils.hashBoolean(HashCodeUtils.hashBoolean(Boolean.hashCode(this.addNeedle) * 31, 31, this.addPako50), 31, this.addPako30), 31, this.addDubko), 31, this.addCustom)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Prints all ten fields as name=value, with nested objects rendered by their own toString.
     */
    public String toString() {
        return "OrganizerConfig(addNeedle=" + this.addNeedle + ", addPako50=" + this.addPako50 + ", addPako30=" + this.addPako30 + ", addDubko=" + this.addDubko + ", addCustom=" + this.addCustom + ", organizerSettings=" + this.organizerSettings + ", needleOrganizerSettings=" + this.needleOrganizerSettings + ", customConfig=" + this.customConfig + ", needleLandConfig=" + this.needleLandConfig + ", needlePortConfig=" + this.needlePortConfig + ")";
    }
}
