/*
 * Captures four collaborators and a DisplayMetrics so that a later call with a single Long can
 * reach ph1.a or ph1.b with the full argument set. mode is fixed at construction, so a given
 * instance always takes the same path.
 */
package paradise.dispatch2;

import android.util.DisplayMetrics;

import yads.ph1;
import yads.qy1;
import yads.us4;
import yads.vh1;
import yads.y11;

public final class MetricsFunction implements paradise.cg.l {
    public final int mode;
    public final vh1 first;
    public final us4 second;
    public final y11 third;
    public final qy1 fourth;
    public final DisplayMetrics metrics;

    public MetricsFunction(vh1 first, us4 second, y11 third, qy1 fourth, DisplayMetrics metrics, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.metrics = metrics;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing happens before the switch, so a null argument throws NullPointerException in
        // either mode.
        long value = ((Long) obj).longValue();
        switch (mode) {
            case 0:
                return ph1.a(first, second, third, fourth, metrics, value);
            default:
                return ph1.b(first, second, third, fourth, metrics, value);
        }
    }
}
