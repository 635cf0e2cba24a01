// Status.fromFlags waits here (it reads the GMS-internal paradise.ads2.f3); the built Status holds the reader kinds.
import paradise.ads2.f3;

    /**
     * Checked in priority order: e gives 3, j gives 2, i gives 0, and otherwise kind 1 with the
     * flag values.
     */
    public static Status fromFlags(f3 flags) {
        // The checks return early, so when e and j are both set the result is kind 3.
        if (flags.e) {
            return new Status(3, 0, 0);
        }
        if (flags.j) {
            return new Status(2, 0, 0);
        }
        if (flags.i) {
            return new Status(0, 0, 0);
        }
        // Only this fallback passes flag values, g_2 as the second argument and d as the third;
        // the three earlier returns pass zero for both.
        return new Status(1, flags.g_2, flags.d);
    }
