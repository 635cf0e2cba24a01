/*
 * Handles a dialog button press by starting a system screen whose result returns to the pattern
 * browser activity under a fixed request code. Mode 0 asks for file access, in a way chosen by
 * Android version; any other mode opens the system folder picker with code 6110. The activity is
 * reached through host.host, which must be a PatternBrowserActivity or the cast throws.
 */
package paradise.dispatch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity;

import java.util.Arrays;

public final class DialogClickListener
  implements DialogInterface.OnClickListener
{
  public final int mode;
  public final IntentFileOpener host;
  
  public DialogClickListener(IntentFileOpener opener, int mode)
  {
    this.mode = mode;
    host = opener;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (mode) {
    default: 
      ((PatternBrowserActivity)host.host).startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 6110);
      return;
    case 0: 
    {
      PatternBrowserActivity activity = (PatternBrowserActivity)host.host;
      // Android 11+ asks for all-files access, older versions for the storage permissions
      if (Build.VERSION.SDK_INT >= 30) {
        // If no activity handles the per-app settings screen, startActivityForResult throws, and
        // the general all-files access list opens instead under the same 6112 code.
        try
        {
          Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
          intent.addCategory("android.intent.category.DEFAULT");
          // Builds data of the form package:<this app's package name>, so settings opens directly
          // on this app.
          intent.setData(Uri.parse(String.format("package:%s", Arrays.copyOf(new Object[] { activity.getApplicationContext().getPackageName() }, 1))));
          activity.startActivityForResult(intent, 6112);
        }
        catch (Exception e)
        {
          Intent intent = new Intent();
          intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
          activity.startActivityForResult(intent, 6112);
        }
      } else {
        // Below Android 11 the two storage permissions are passed to i with code 6113, so the
        // activity tells this result apart from the 6112 settings result.
        String[] permissions = new String[2];
        permissions[0] = "android.permission.READ_EXTERNAL_STORAGE";
        permissions[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
        paradise.d0.e.i(activity, permissions, 6113);
      }
      return;
    }
    }
  }
}
