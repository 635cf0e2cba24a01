/*
 * Static wrappers around Android calls added in API 30 or later, each passing its arguments
 * through with fixed constants added; callers need a device new enough to have the call.
 */
package paradise.dispatch;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class SystemApiCompat
{
  public static Context createOverlayContext(Context context)
  {
    return context.createWindowContext(2, null);
  }
  
  public static int getExtensionVersionAdServices()
  {
    return SdkExtensions.getExtensionVersion(1000000);
  }
  
  public static int getExtensionVersionS()
  {
    return SdkExtensions.getExtensionVersion(31);
  }
  
  public static List getHistoricalExitReasons(ActivityManager manager, String packageName, int maxNum)
  {
    // A pid of 0 asks for records from every process of the package; at most maxNum records come
    // back, newest first.
    return manager.getHistoricalProcessExitReasons(packageName, 0, maxNum);
  }
  
  public static void readExitReason(ApplicationExitInfo info)
  {
    info.getReason();
  }
  
  public static void setLightSystemBars(WindowInsetsController controller, int appearance)
  {
    // mask covers the light status bar and light navigation bar flags
    controller.setSystemBarsAppearance(appearance, 24);
  }
}
