/*
 * Static wrappers around three AudioAttributes.Builder spatialization setters, each changing the
 * given builder in place. The reset helper always passes 0 as the behavior, and the third helper
 * turns content spatialization off.
 */
package paradise.dispatch2;

import android.media.AudioAttributes;

public abstract class SpatializationHelper {
    public static void resetSpatializationBehavior(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(0);
    }

    public static void setSpatializationBehaviorValue(AudioAttributes.Builder builder, int i) {
        builder.setSpatializationBehavior(i);
    }

    public static void disableContentSpatialization(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}
