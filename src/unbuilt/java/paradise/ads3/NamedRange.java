/*
 * Immutable value holding a name, min and max bounds, a percent and a count. equals and hashCode
 * use all five fields, and toString labels each field through ClientSettings.
 */
package paradise.ads3;

import java.util.Arrays;

import paradise.ads4.ClientSettings;
import paradise.common.ObjectUtils;

public final class NamedRange {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    public NamedRange(String str, double d, double d2, double d3, int i) {
        this.name = str;
        this.minBound = d;
        this.maxBound = d2;
        this.percent = d3;
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NamedRange)) {
            return false;
        }
        NamedRange namedRange = (NamedRange) obj;
        // The bounds are compared with primitive ==, but percent uses Double.compare, so two NaN
        // percents count as equal and a percent of 0.0 differs from -0.0.
        return ObjectUtils.areEqual(this.name, namedRange.name) && this.maxBound == namedRange.maxBound && this.minBound == namedRange.minBound && this.count == namedRange.count && Double.compare(this.percent, namedRange.percent) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash covers the same five fields that equals compares; their order here does not
        // need to match the constructor's.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

    @Override
    public final String toString() {
        // Each add call takes the value first and its label second, and the labels appear in the
        // output in the order they are added.
        ClientSettings helper = new ClientSettings(this);
        helper.add(this.name, "name");
        helper.add(Double.valueOf(this.minBound), "minBound");
        helper.add(Double.valueOf(this.maxBound), "maxBound");
        helper.add(Double.valueOf(this.percent), "percent");
        helper.add(Integer.valueOf(this.count), "count");
        return helper.toString();
    }
}
