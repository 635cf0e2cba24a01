/*
 * Tracks whether the device counts as locked, meaning the screen is off or the keyguard is up, in
 * one shared instance, and tells every registered measurement session's view when that combined
 * state flips.
 */
package paradise.ads4;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

public final class DeviceLockNotifier {
    public static final DeviceLockNotifier instance;
    public boolean keyguardLocked;
    public boolean screenOff;
    public WeakReference listener;

    static {
        final DeviceLockNotifier notifier = new DeviceLockNotifier();
        notifier.keyguardLocked = false;
        notifier.screenOff = false;
        instance = notifier;
    }

    public final void updateLockState(final boolean keyguardLocked, final boolean screenOff) {
        // Only a change in the combined flag sends notices; going from keyguard locked to screen
        // off keeps it true and sends nothing.
        if (((screenOff || keyguardLocked) ? 1 : 0) != ((this.screenOff || this.keyguardLocked) ? 1 : 0)) {
            final Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.sessions).iterator();
            while (iterator.hasNext()) {
                final MeasurementSession session = (MeasurementSession)iterator.next();
                final SessionPublisher publisher = session.publisher;
                final int locked = (screenOff || keyguardLocked) ? 1 : 0;
                // Sessions whose view is gone from the weak reference are skipped.
                if (publisher.viewRef.get() != null) {
                    final String state = (1 != locked) ? "unlocked" : "locked";
                    ScriptBridge.INSTANCE.callMethod(publisher.getView(), "setDeviceLockState", state);
                }
            }
        }
        // Stored after notifying so the next call compares against these values.
        this.keyguardLocked = keyguardLocked;
        this.screenOff = screenOff;
    }
}
