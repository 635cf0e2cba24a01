package paradise.billing2;

import android.content.SharedPreferences;

import paradise.config2.AppPreferences;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;

/**
 * Global temporary pro state. The preference is the source of truth, and stateFlow mirrors it.
 */
public abstract class TempProState {

    public static boolean tempProAccess;

    /**
     * Seeded from the stored flag when the class loads.
     */
    public static final n0 stateFlow = j0.a(readTempProAccepted());

    public static final f0 accessFlow = new f0(TempProState.stateFlow);

    public static boolean readTempProAccepted() {
        AppPreferences.INSTANCE.getClass();
        return AppPreferences.prefs.getBoolean("pref_temp_pro_accepted", false);
    }

    /**
     * The preference is written first, and the flow is then set from the re-read value, so the two
     * agree.
     */
    public static void revokeTempPro() {
        AppPreferences.INSTANCE.getClass();
        SharedPreferences.Editor editorEdit = AppPreferences.prefs.edit();
        editorEdit.putBoolean("pref_temp_pro_accepted", false);
        editorEdit.apply();
        n0 flow;
        Object current;
        // Retries until the flow value is replaced without a concurrent change.
        do {
            flow = TempProState.stateFlow;
            current = flow.d0();
            ((Boolean) current).getClass();
        } while (!flow.c0(current, readTempProAccepted()));
    }
}
