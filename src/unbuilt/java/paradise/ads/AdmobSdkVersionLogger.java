/*
 * Initializes the ads SDK, then parses a fixed version string into a Version and logs it under the
 * AdmobAdsProvider tag.
 */
package paradise.ads;

import android.text.TextUtils;

import paradise.adsapi.Version;
import paradise.adsclient.AdsSdkInitializer;
import paradise.util.StorageHelper;

public final class AdmobSdkVersionLogger
{
  public final void logSdkVersion()
  {
    AdsSdkInitializer.initialize();

    // parse "major.minor.patch", falling back to 0.0.0 when malformed
    String[] parts = TextUtils.split("25.4.0", "\\.");
    Version version;
    // The split pattern is a regex, which is why the dot is escaped; any count other than exactly
    // three parts counts as malformed.
    if(parts.length != 3)
    {
      version = new Version(0, 0, 0);
    }
    else
    {
      try
      {
        // For "25.4.0" the split yields "25", "4" and "0", which gives Version(25, 4, 0); a
        // non-numeric part throws and falls back to zeros.
        version = new Version(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
      }
      catch(NumberFormatException numberFormatException)
      {
        version = new Version(0, 0, 0);
      }
    }

    StorageHelper.logInfo("AdmobAdsProvider", "onInitializationComplete", "AdMob " + version);
  }
}
