/*
 * Records the display cutout geometry into shared ad settings the first time insets reach the
 * view, then puts the activity window in cutout mode 2 and passes the insets on to the view's own
 * handling. Each bounding rect is stored as comma-separated values built from left, top and right,
 * with the bottom added by TextUtil.appendTail; entries are joined by "|". "" is stored when there
 * is no cutout, so any non-null stored value means recording has already happened.
 */
package paradise.ads3;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import paradise.ads4.AdsStateHolder;
import paradise.adsruntime.AdsContext;
import paradise.dispatch2.DisplayApiHelper;
import paradise.text.TextUtil;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;

    public CutoutInsetsListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        AdsStateHolder stateHolder = AdsContext.instance.state;
        // A null setting means nothing has been recorded yet; storing "" when there is no cutout
        // keeps this block from running again.
        if (stateHolder.getSettings().getDisplayCutout() == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                AdsSettings settings = stateHolder.getSettings();
                StringBuilder sb = new StringBuilder("");
                // one entry per bounding rect, entries separated by "|"
                for (Rect rect : displayCutout.getBoundingRects()) {
                    String bounds = TextUtil.appendTail(rect.bottom, ",", new StringBuilder().append(rect.left).append(",").append(rect.top).append(",").append(rect.right));
                    // The separator goes only before the second and later entries, so the string
                    // has no leading "|".
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("|");
                    }
                    sb.append(bounds);
                }
                settings.setDisplayCutout(sb.toString());
            } else {
                stateHolder.getSettings().setDisplayCutout("");
            }
        }
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Attributes are rewritten only when the mode differs, which avoids a setAttributes call
        // on every insets pass.
        if (2 != attributes.layoutInDisplayCutoutMode) {
            DisplayApiHelper.setCutoutMode(attributes, 2);
            window.setAttributes(attributes);
        }
        // Returning the view's default result keeps normal inset handling in place after the
        // cutout is recorded.
        return view.onApplyWindowInsets(windowInsets);
    }
}
