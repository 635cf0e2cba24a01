/*
 * Creates a watcher with zero timestamps, id -1 and active false, then registers a listener on the
 * app-ops service for the two op names, and the listener is handed the instance.
 */
package paradise.v6;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

/* Indicate when a VPN is running. 
*/
public final class AppOpsWatcher
{
    public static final String[] OP_NAMES = 
    {
        "android:establish_vpn_service",
        "android:establish_vpn_manager"
    };

    public long startedAt;
    public long stoppedAt;
    public long lastId;
    public boolean active;

    public static AppOpsWatcher create(Context c, Executor pool ) 
    {
        AppOpsWatcher instance = new AppOpsWatcher();
        instance.startedAt = 0L;
        instance.stoppedAt = 0L;
        instance.lastId = -1L;
        instance.active = false;

        // startWatchingActive with an Executor exists only from API level 30, so older devices
        // skip registration and keep the starting values.
        if( Build.VERSION.SDK_INT >= 30 )
        {
            ActiveOpListener listener = new ActiveOpListener( instance, 0 );

            try 
            {
                ((AppOpsManager) c.getSystemService( "appops" )).startWatchingActive( OP_NAMES, pool, listener );
            }
            // Watching is not available on this device; the watcher stays inactive.
            catch( NoSuchMethodError | IllegalArgumentException e ) { }
        }

        return instance;
    }
}
