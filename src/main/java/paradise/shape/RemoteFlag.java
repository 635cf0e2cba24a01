package paradise.shape;

/**
 * The resampler's filter function of the R8-merged RemoteFlag (the merge, with its library roles,
 * waits in src/unbuilt): only the sinc that imaging/Resampler calls is built here.
 */
public final class RemoteFlag {
    // Lanczos kernel with a window of 3: sinc(x) * sinc(x / 3) inside (-3, 3), zero outside.
    public static float sinc(float f) {
        // The formula below would divide 0 by 0 here; 1 is its limit.
        if (f == 0.0f) {
            return 1.0f;
        }
        // The kernel is symmetric, so only |f| matters.
        if (f < 0.0f) {
            f = -f;
        }
        // Example: f = 1.5 gives sin(1.5π)/(1.5π) ≈ -0.212 times sin(0.5π)/(0.5π) ≈ 0.637, so
        // about -0.135.
        if (f < 3.0f) {
            float f4 = f * 3.1415927f;
            float f3 = (float) Math.sin(f4) / f4;
            float scaled = f4 / 3.0f;
            return (float) Math.sin(scaled) / scaled * f3;
        }
        return 0.0f;
    }
}
