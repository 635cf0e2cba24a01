/*
 * Immutable value holder pairing a delta and a maximum allowed delay with a set of flags, compared
 * field by field so instances can serve as hash keys. SchedulerConfig.computeDelay reads delta and
 * maxAllowedDelay from it.
 */
package paradise.dispatch3;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    /**
     * Must be non-null, since equals and hashCode call methods on it.
     */
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigValue) {
            ConfigValue value = (ConfigValue) o;
            return this.delta == value.delta && this.maxAllowedDelay == value.maxAllowedDelay && this.flags.equals(value.flags);
        }
        return false;
    }

    public final int hashCode() {
        long delta = this.delta;
        // Each long is folded to an int by xoring its high and low 32 bits, then mixed by
        // multiply-and-xor with 1000003. Every field enters the hash, so equal instances hash
        // equally.
        int i = (((int) (delta ^ (delta >>> 32))) ^ 1000003) * 1000003;
        long maxDelay = this.maxAllowedDelay;
        return this.flags.hashCode() ^ ((i ^ ((int) (maxDelay ^ (maxDelay >>> 32)))) * 1000003);
    }

    public final String toString() {
        long delta = this.delta;
        long maxDelay = this.maxAllowedDelay;
        Set set = this.flags;
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigValue{delta=");
        sb.append(delta);
        sb.append(", maxAllowedDelay=");
        sb.append(maxDelay);
        sb.append(", flags=");
        sb.append(set);
        sb.append("}");
        return sb.toString();
    }
}
