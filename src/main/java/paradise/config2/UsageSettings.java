/*
 * Holds nine settings as static preference objects, each built with a fixed key string and a
 * default. The boolean and string ones read and write AppPreferences.prefs, so their first use
 * also initializes AppPreferences. Typed getters pass the $$delegatedProperties entry at the
 * matching position. The boolean getters never unbox null, because each read falls back to its
 * default.
 */
package paradise.config2;

import paradise.audio.PrefIntDelegate;
import paradise.color2.MeasureUnits;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class UsageSettings {
    public static final UsageSettings INSTANCE;
    public static final StringPreference usageUnits;
    public static final PrefIntDelegate stitchesExtra;
    public static final PrefIntDelegate backStitchesExtra;
    public static final PrefIntDelegate skeinLength;
    public static final PrefIntDelegate minimalCutLength;
    public static final BooleanPreference roundUpSkeins;
    public static final PrefIntDelegate strandsPerSkein;
    public static final BooleanPreference calcRemained;
    public static final BooleanPreference separateBlends;
    /**
     * Positions must match the getters: 1 for stitchesExtra, 2 for backStitchesExtra, 7 for
     * calcRemained.
     */
    public static final KProperty[] $$delegatedProperties = {
            new MutablePropertyReference1Impl(UsageSettings.class, "usageUnits", "getUsageUnits()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(UsageSettings.class, "stitchesExtra", "getStitchesExtra()I", 0),
            new MutablePropertyReference1Impl(UsageSettings.class, "backStitchesExtra", "getBackStitchesExtra()I", 0),
            new MutablePropertyReference1Impl(UsageSettings.class, "skeinLength", "getSkeinLength()I", 0),
            new MutablePropertyReference1Impl(UsageSettings.class, "minimalCutLength", "getMinimalCutLength()I", 0),
            new MutablePropertyReference1Impl(UsageSettings.class, "roundUpSkeins", "getRoundUpSkeins()Z", 0),
            new MutablePropertyReference1Impl(UsageSettings.class, "strandsPerSkein", "getStrandsPerSkein()I", 0),
            new MutablePropertyReference1Impl(UsageSettings.class, "calcRemained", "getCalcRemained()Z", 0),
            new MutablePropertyReference1Impl(UsageSettings.class, "separateBlends", "getSeparateBlends()Z", 0)
    };

    public final int getStitchesExtra() {
        // The value is cast to Number and narrowed with intValue(), so the delegate only has to
        // return some Number.
        return ((Number) this.stitchesExtra.getValue(this, $$delegatedProperties[1])).intValue();
    }

    public final int getBackStitchesExtra() {
        return ((Number) this.backStitchesExtra.getValue(this, $$delegatedProperties[2])).intValue();
    }

    public final boolean getCalcRemained() {
        return (Boolean) calcRemained.getValue(this, $$delegatedProperties[7]);
    }

    static {
        UsageSettings paradise = new UsageSettings();

        INSTANCE = paradise;

        // The default unit comes from MeasureUnits.METER.unit and is read once, at class
        // initialization.
        usageUnits = new StringPreference("usage_units", MeasureUnits.METER.unit, false);

        stitchesExtra = new PrefIntDelegate("extra_stitches_usage", 40);

        backStitchesExtra = new PrefIntDelegate("extra_back_stitches_usage", 110);

        skeinLength = new PrefIntDelegate("skein_length", 795);

        minimalCutLength = new PrefIntDelegate("minimal_cut_length", 50);

        // roundUpSkeins, calcRemained and separateBlends all default to false.
        roundUpSkeins = new BooleanPreference("round_up_skeins", false);

        strandsPerSkein = new PrefIntDelegate("strands_per_skein", 6);

        // The stored key differs from the field name. Renaming the field keeps saved data, but
        // changing the key string makes earlier saved values unreachable.
        calcRemained = new BooleanPreference("calc_not_completed", false);

        separateBlends = new BooleanPreference("usage_separate_blends", false);

    }

}
