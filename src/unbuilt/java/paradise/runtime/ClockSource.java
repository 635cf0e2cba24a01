/*
 * Produces a nanosecond timestamp from Android's boot-relative clock, with the mode chosen per
 * instance.
 */
package paradise.runtime;

import android.os.SystemClock;

import paradise.utils.ColorUtil;

public final class ClockSource extends ColorUtil {
    public final int mode;

    public ClockSource(int i) {
        this.mode = i;
    }

    @Override // paradise.utils.ColorUtil
    public final long currentNanos() {
        switch (this.mode) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                // Any mode other than 0 scales milliseconds by 1,000,000, so readings step in
                // whole milliseconds, e.g. 5 ms becomes 5000000.
                return SystemClock.elapsedRealtime() * 1000000;
        }
    }
}
