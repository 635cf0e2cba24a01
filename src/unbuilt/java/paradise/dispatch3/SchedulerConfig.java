/*
 * Holds a clock and a map from JobKey to ConfigValue, and derives from them a clamped, growing
 * delay for a job's next retry.
 */
package paradise.dispatch3;

import java.util.HashMap;

import paradise.keys.JobKey;
import paradise.time.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * jobKey must be in values, or number is null and reading delta throws. The delay is
     * 3^(maxRetries-1) × delta × decelerator, raised to at least staleness minus now and capped at
     * maxAllowedDelay. Example: with delta 1000 and maxRetries 3, decelerator is max(1, ln 10000 /
     * ln 2000) ≈ 1.2117, and 9 × 1000 × 1.2117 gives 10905.
     */
    public final long computeDelay(JobKey jobKey, long staleness, int maxRetries) {
        long microNow = staleness - this.clock.now();
        ConfigValue number = (ConfigValue) this.values.get(jobKey);
        long ceilingMicroSeconds = number.delta;
        int retry = maxRetries - 1;
        // A delta of 1 or less is replaced by 2 in the logarithm. With maxRetries 1 the product is
        // 0, the ratio becomes -0.0, and decelerator falls back to 1.
        double decelerator = Math.max(1.0, Math.log(10000.0) / Math.log((ceilingMicroSeconds > 1L ? ceilingMicroSeconds : 2L) * retry));
        return Math.min(Math.max((long) (Math.pow(3.0, retry) * ceilingMicroSeconds * decelerator), microNow), number.maxAllowedDelay);
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SchedulerConfig) {
            SchedulerConfig number = (SchedulerConfig) o;
            return this.clock.equals(number.clock) && this.values.equals(number.values);
        }
        return false;
    }

    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    public final String toString() {
        Clock clock = this.clock;
        HashMap hashMap = this.values;
        StringBuilder sb = new StringBuilder();
        sb.append("SchedulerConfig{clock=");
        sb.append(clock);
        sb.append(", values=");
        sb.append(hashMap);
        sb.append("}");
        return sb.toString();
    }
}
