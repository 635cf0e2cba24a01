/*
 * Static helpers that forward single calls to Android window, font, layout and service-binding
 * APIs, so callers never touch those APIs directly. Each method is stateless and independent of
 * the others, except that the font helpers chain: a FontFamily built from a Font feeds a
 * CustomFallbackBuilder, which then takes extra fallback families or a system fallback name.
 */
package paradise.billing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garrorel.crossstitch.R;

import java.util.concurrent.ExecutorService;

public abstract class CompatUtils {
    /**
     * Asks the system to keep enough contrast behind a transparent navigation bar so its buttons
     * stay visible.
     */
    public static void enforceNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static Typeface.CustomFallbackBuilder createFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static void doNothing() {
    }

    public static void addCustomFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, FontFamily fontFamily) {
        customFallbackBuilder.addCustomFallback(fontFamily);
    }

    public static void setSystemFallbackName(Typeface.CustomFallbackBuilder customFallbackBuilder, String systemFallbackName) {
        customFallbackBuilder.setSystemFallback(systemFallbackName);
    }

    /**
     * Turns off the system's contrast scrim behind the status bar, leaving the app's own drawing
     * visible there.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] attributes, AttributeSet set, TypedArray typedArray) {
        // Records where the coordinator layout's attribute values came from, using the
        // coordinatorLayoutStyle theme attribute as the default style and no default style
        // resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attributes, set, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ExecutorService executor, ServiceConnection serviceConnection) {
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running. The
        // executor runs the connection callbacks. A false result means no binding was made.
        return context.bindService(intent, 1, executor, serviceConnection);
    }

    public static void noOp() {
    }
}
