/*
 * Pairs a value with a scale, a priority and a lifetime read from a client flag, so callers can
 * ask how many milliseconds remain before it expires.
 */
package paradise.ads4;

import paradise.client.ClientSettings;
import paradise.time.TimeSource;

public final class ExpiringValue {
    public final Object value;
    public final TimeSource clock;
    public final long startTime;
    public final long durationMs;
    public final double scale;
    public final int priority;

    public ExpiringValue(final Object value, final TimeSource clock, final double scale, final int priority) {
        if (clock == null) {
            throw new IllegalArgumentException("Clock cannot be null.");
        }
        this.value = value;
        this.clock = clock;
        this.startTime = System.currentTimeMillis();
        final Flag flag = CoreFlags.expirySeconds;
        // The flag is in seconds and the result is clamped to 10 seconds through 6 hours; a flag
        // of 5 gives 10000 ms and 30 gives 30000 ms.
        this.durationMs = Math.min(Math.max(((Long) ClientSettings.instance.flags.get(flag)).longValue() * 1000L, 10000L), 21600000L);
        this.scale = scale;
        this.priority = priority;
    }

    public final long getRemainingTime() {
        this.clock.getClass();
        // Becomes negative once the duration has passed.
        return this.durationMs - (System.currentTimeMillis() - this.startTime);
    }
}
