/*
 * Immutable length unit with a display name, a short symbol matched against the stored preference,
 * a multiplier relative to the CM unit and an optional size unit. self resolves to the size unit
 * when one is given and to the unit itself otherwise, so it is never null.
 */
package paradise.color2;

import kotlin.jvm.internal.Intrinsics;

public final class UsageUnit {

    public final String name;
    public final String unit;
    public final double multiplier;
    public final UsageUnit _sizeUnit;
    public final UsageUnit self;

    public UsageUnit(String name, String unit, double multiplier, UsageUnit sizeUnit) {
        this.name = name;
        this.unit = unit;
        this.multiplier = multiplier;
        this._sizeUnit = sizeUnit;
        // Example: METER, built with CM, gets self = CM, and CM, built with null, gets self = CM
        // as well.
        this.self = sizeUnit == null ? this : sizeUnit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UsageUnit)) return false;
        final UsageUnit usageUnit = (UsageUnit) obj;
        if (!Intrinsics.areEqual(this.name, usageUnit.name)) return false;
        if (!Intrinsics.areEqual(this.unit, usageUnit.unit)) return false;
        if (Double.compare(this.multiplier, usageUnit.multiplier) != 0) return false;
        // self is left out of equals and hashCode; it is fully determined by _sizeUnit, and for a
        // unit without one it points back at the object itself.
        if (!Intrinsics.areEqual(this._sizeUnit, usageUnit._sizeUnit)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int e = (this.name.hashCode() * 31 + this.unit.hashCode()) * 31;
        int hashCode = (Double.hashCode(this.multiplier) + e) * 31;
        UsageUnit usageUnit = this._sizeUnit;
        return hashCode + (usageUnit == null ? 0 : usageUnit.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("UsageUnit(name=").append(this.name).append(", unit=").append(this.unit).append(", multiplier=")
                .append(this.multiplier).append(", _sizeUnit=").append(this._sizeUnit).append(")").toString();
    }
}
