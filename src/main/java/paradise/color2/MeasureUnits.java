/*
 * Defines four fixed length units and picks the one named by the usage-units preference.
 * Multipliers are relative to CM, whose multiplier is 1.0, so 254 times INCH's 0.39370078740157477
 * gives 100.0.
 */
package paradise.color2;

import paradise.config2.StringPreference;
import paradise.config2.UsageSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public abstract class MeasureUnits {

    public static final UsageUnit CM = new UsageUnit("Cm", "cm", 1.0d, null);
    /**
     * METER and YARD pass CM and INCH as their size unit, so their self field points there, while
     * CM and INCH point to themselves.
     */
    public static final UsageUnit METER = new UsageUnit("Meter", "m", 0.01d, CM);
    public static final UsageUnit INCH = new UsageUnit("Inch", "in", 0.39370078740157477d, null);
    public static final UsageUnit YARD = new UsageUnit("Yard", "yr", 0.010936132983377079d, INCH);

    public static UsageUnit getSizeUnit() {
        UsageUnit next;
        UsageSettings settings = UsageSettings.INSTANCE;
        StringPreference usageUnits = UsageSettings.usageUnits;
        KProperty[] properties = UsageSettings.$$delegatedProperties;
        // The preference string is compared against each unit's short symbol, not its name.
        final String value = (String) usageUnits.getValue(settings, properties[0]);
        UsageUnit[] defUnits = new UsageUnit[]{CM, METER, INCH, YARD};
        int index = 0;
        while (true) {
            if (index >= 4) {
                next = null;
                break;
            }
            next = defUnits[index];
            if (Intrinsics.areEqual(next.unit, value)) {
                break;
            }
            index++;
        }
        UsageUnit unit = next;
        // When nothing matches, the result falls back to METER, which covers a null value and a
        // name such as "Inch" given instead of the symbol "in".
        if (unit == null) {
            unit = METER;
        }
        return unit;
    }
}
