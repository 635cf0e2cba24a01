/*
 * Static pass-through wrappers around Android framework and AndroidX calls, so callers can reach
 * each API through one class. Every method takes the receiver object as its first argument and
 * returns or performs the wrapped call's result directly. No method keeps or shares any state, so
 * they can be called in any order. The four Icon helpers accept Object and cast it to Icon before
 * forwarding.
 */
package paradise.compat;

import android.app.job.JobParameters;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.Menu;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Map;

import yads.wp1;

/**
 * Declared abstract so it cannot be instantiated; every member is static and used through the
 * class name.
 */
public abstract class PlatformCompat {
  /**
   * The weight and italic flag override the base typeface's style rather than being combined with
   * it, following Typeface.create(Typeface, int, boolean).
   */
  public static Typeface createTypefaceStyle(final Typeface base, final int weight, final boolean italic) {
    return Typeface.create(base, weight, italic);
  }

  public static Handler createAsyncHandler(final Looper looper) {
    // Messages posted to the returned handler are asynchronous, so they are not held back by
    // synchronization barriers on the looper.
    return Handler.createAsync(looper);
  }

  // Same as createAsyncHandler.
  public static Handler newAsyncHandler(final Looper looper) {
    return Handler.createAsync(looper);
  }

  public static String[] getDigitStrings(final DecimalFormatSymbols sds) {
    return sds.getDigitStrings();
  }

  public static long getLongVersionCode(final PackageInfo info) {
    return info.getLongVersionCode();
  }

  public static Network getNetwork(final JobParameters parameters) {
    return parameters.getNetwork();
  }

  /**
   * The parameter is typed Object, so a value that is not an Icon throws ClassCastException here
   * rather than failing at compile time.
   */
  public static int getIconResId(final Object value) {
    return ((Icon) value).getResId();
  }

  public static String getIconResPackage(final Object value) {
    return ((Icon) value).getResPackage();
  }

  /**
   * Each of the four inset getters returns a distance in pixels on one side of the display cutout.
   */
  public static int getSafeInsetBottom(final DisplayCutout dc) {
    return dc.getSafeInsetBottom();
  }

  public static int getSafeInsetLeft(final DisplayCutout dc) {
    return dc.getSafeInsetLeft();
  }

  public static int getSafeInsetRight(final DisplayCutout dc) {
    return dc.getSafeInsetRight();
  }

  public static int getSafeInsetTop(final DisplayCutout dc) {
    return dc.getSafeInsetTop();
  }

  public static PrecomputedText.Params getTextMetricsParams(final AppCompatTextView textView) {
    return textView.getTextMetricsParams();
  }

  /**
   * The same unchecked cast to Icon as in getIconResId applies here and in getIconUri.
   */
  public static int getIconType(final Object value) {
    return ((Icon) value).getType();
  }

  public static Uri getIconUri(final Object value) {
    return ((Icon) value).getUri();
  }

  public static boolean postDelayedWithMap(final Handler handler,
                                           final wp1 runnable,
                                           final Map tracingMap, final long delayMillis) {
    // The map is passed as the message token of Handler.postDelayed(Runnable, Object, long), so it
    // can later identify this posting when callbacks are removed; false means the message was not
    // queued.
    return handler.postDelayed(runnable, tracingMap, delayMillis);
  }

  public static void setFirstBaselineToTopHeight(final TextView textView,
                                                 final int firstBaselineToTopHeight) {
    textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
  }

  public static void setGroupDividerEnabled(final Menu menu) {
    // The flag is always true, so this wrapper can only turn group dividers on, never off.
    menu.setGroupDividerEnabled(true);
  }

  public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(final ViewConfiguration vc) {
    return vc.shouldShowMenuShortcutsWhenKeyboardPresent();
  }
}
