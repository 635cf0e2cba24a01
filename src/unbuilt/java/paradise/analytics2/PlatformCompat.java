/*
 * Static wrappers, each making one direct Android platform call: setting window insets on a
 * WindowInsets.Builder, setting an audio capture policy, querying a codec's vendor flag and
 * turning on TLS session tickets.
 */
package paradise.analytics2;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

/**
 * Abstract so it is never instantiated; every member is static.
 */
public abstract class PlatformCompat {
    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void callIsVendor(MediaCodecInfo info) {
        info.isVendor();
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Always passes true, so this wrapper can only turn session tickets on.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
