/*
 * Shares the temporary-pro acceptance flag process-wide. It is stored in SharedPreferences under
 * pref_temp_pro_accepted and mirrored into a StateFlow that is seeded from the preference when the
 * class loads. revokeTempPro writes false and then pushes the re-read preference into the flow, so
 * collectors of accessFlow see the change. tempProAccess is a separate plain flag that
 * RemoteConfigCallback fills from remote config.
 */
package paradise.billing2;

import android.content.SharedPreferences;

import paradise.config2.AppPreferences;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class TempProState {

    /**
     * Not persisted and not tied to the flow; it holds whatever the last successful remote-config
     * completion set.
     */
    public static boolean tempProAccess;

    public static final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(readTempProAccepted());

    /**
     * A read-only view of stateFlow, so outside code can observe the flag but not set it.
     */
    public static final StateFlow accessFlow = FlowKt.asStateFlow(TempProState.stateFlow);

    public static boolean readTempProAccepted() {
        AppPreferences.INSTANCE.getClass();
        // A missing key counts as not accepted.
        return AppPreferences.prefs.getBoolean("pref_temp_pro_accepted", false);
    }

    public static void revokeTempPro() {
        AppPreferences.INSTANCE.getClass();
        SharedPreferences.Editor editorEdit = AppPreferences.prefs.edit();
        editorEdit.putBoolean("pref_temp_pro_accepted", false);
        // apply updates the in-memory preferences at once, so the readTempProAccepted call below
        // already sees false even before the disk write finishes.
        editorEdit.apply();
        MutableStateFlow flow;
        Object current;
        // Retries until the flow value is replaced without a concurrent change.
        do {
            flow = TempProState.stateFlow;
            current = flow.getValue();
            ((Boolean) current).getClass();
        } while (!flow.compareAndSet(current, readTempProAccepted()));
    }
}
