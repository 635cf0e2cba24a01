/*
 * Window helper that prepares cutout recording: it acts only when the cutout flag is on, no cutout
 * has been stored yet and the activity is not in multi-window mode. It then sets the window's
 * cutout mode to 1 and installs a CutoutInsetsListener on the decor view, which records the cutout
 * and switches the mode to 2. Volume reading is delegated to DisplayApiHelper.
 */
package paradise.ads3;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import paradise.ads4.CoreFlags;
import paradise.adsclient.ClientConfig;
import paradise.adsruntime.AdsContext;
import paradise.dispatch2.DisplayApiHelper;

public class CutoutWindowHandler extends WindowCutoutBase {
    @Override // paradise.platform.ColorUtil
    public final void enableCutout(Activity activity) {
        // Once any cutout value, even "", has been stored, this check stops the listener from
        // being installed again.
        if (((Boolean) ClientConfig.instance.flags.get(CoreFlags.enableCutoutHandling)).booleanValue() && AdsContext.instance.state.getSettings().getDisplayCutout() == null && !activity.isInMultiWindowMode()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (1 != attributes.layoutInDisplayCutoutMode) {
                DisplayApiHelper.setCutoutMode(attributes, 1);
                window.setAttributes(attributes);
            }
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener(activity));
        }
    }

    @Override // paradise.platform.ColorUtil
    public final int getVolume(AudioManager audioManager) {
        return DisplayApiHelper.getVolume(audioManager);
    }
}
