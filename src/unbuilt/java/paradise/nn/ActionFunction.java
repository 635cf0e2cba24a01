/*
 * Adapts single-argument callbacks to many different handlers. Each instance pairs a target object
 * with an integer kind, and invoke(Object) switches on that kind to cast the target and the
 * argument to the types that branch expects. Some branches only forward to a static method on
 * another class. Others do the work inline: updating a settings UI state through a retry loop,
 * saving a toolbar transparency preference, saving a file under a typed name, opening instruction
 * links, and reading rows of a workspec table from a database connection. Both fields are final,
 * so an instance always takes the same branch. Whatever escapes a branch is rethrown unchanged.
 */
package paradise.nn;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog;
import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import paradise.favorites.FavoriteActionLambda;
import paradise.patternview.PatternViewModel;
import paradise.patternview.PatternViewUiState;
import paradise.patternview.ToolbarUiState;
import paradise.e4.FabricListBinding;
import paradise.util.AppUtils;
import paradise.config2.AppPreferences;
import paradise.config2.Colors;
import paradise.ui.DialogHelper;
import paradise.ta.e0;
import paradise.ta.f0;
import paradise.rulers.RulersSettingsUiState;
import paradise.rulers.RulersSettingsViewModel;
import paradise.layout.PatternToolbarSettings;
import paradise.ud.BaseFragment;
import paradise.sync2.SyncSettingsUiState;
import paradise.sync2.SyncSettingsViewModel;

import yads.a81;
import yads.ck3;
import yads.ct;
import yads.ei4;
import yads.t61;
import yads.tu1;
import yads.tv0;
import yads.u41;
import yads.u54;
import yads.u73;
import yads.uu1;
import yads.vo;
import yads.vu1;
import yads.x32;
import yads.x41;
import yads.ze;
import yads.zp3;

/**
 * Callers must pass a target whose runtime type matches the cast in the chosen branch, and an
 * argument of the type that branch casts obj to; a mismatch shows up as ClassCastException from
 * invoke.
 */
public final class ActionFunction implements paradise.cg.l {
    public final Object target;
    /**
     * Branch selector: 0 through 18 match explicit cases, 19 is set by the second constructor, and
     * any other value falls to the default branch.
     */
    public final int kind;

    public ActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The second argument is not stored; this constructor always selects kind 19, which uses the
     * job as its target and ignores the incoming throwable.
     */
    public ActionFunction(paradise.xg.c job, paradise.xg.b ignored) {
        this.kind = 19;
        this.target = job;
    }

    @Override // paradise.cg.l
    public final Object invoke(Object obj) {
        // One try block covers the whole switch, and its catch neither handles nor wraps anything,
        // so every exception, checked or not, reaches the caller as the branch threw it.
        try {
            switch(this.kind){
                case 0:
                    // Cases 0, 3, 7, 12, 14 and 18 unbox obj with booleanValue, longValue,
                    // intValue or floatValue, so a null argument there throws
                    // NullPointerException.
                    return t61.a((a81)this.target, ((Boolean)obj).booleanValue());
                case 1:
                    return tu1.a((tu1)this.target, (uu1)obj);
                case 2:
                    return tv0.a((ei4)this.target, (Bitmap)obj);
                case 3:
                    return u41.a((x41)this.target, ((Long)obj).longValue());
                case 4:
                    return u73.a((u73)this.target, (ck3)obj);
                case 5:
                    return vo.a((vo)this.target, (Throwable)obj);
                case 6:
                    return vu1.a((vu1)this.target, (ct)obj);
                case 7:
                    return x32.a((x32)this.target, ((Integer)obj).intValue());
                case 8:
                    return ze.a((ze)this.target, (Throwable)obj);
                case 9:
                    return zp3.a((Context)this.target, (u54)obj);
                case 10:
                    // Compares by reference, so only the target instance itself gets the "(this
                    // Collection)" placeholder, not an equal object; every other value, null
                    // included, goes through String.valueOf, which yields "null" for null.
                    if (obj == ((paradise.pf.a)this.target)) {
                        return "(this Collection)";
                    }
                    return String.valueOf(obj);
                case 11:
                    f0 sessionSource = (f0)this.target;
                    paradise.z0.b ex = (paradise.z0.b)obj;
                    paradise.dg.k.g(ex, "ex");
                    // The exception is logged as a warning and not rethrown; the caller instead
                    // receives a new e0 built from sessionSource.a_2.a(null).
                    Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex);
                    return new e0(sessionSource.a_2.a(null), null, null);
                case 12: {
                    RulersSettingsDialog rulersSettingsDialog = (RulersSettingsDialog)this.target;
                    float newGridLinesThickness = ((Float) obj).floatValue();
                    RulersSettingsViewModel viewModel = rulersSettingsDialog.getViewModel();
                    // The global ruler setting is assigned first because the state copy below
                    // reads its thickness back from Colors.rulerSettings rather than from the
                    // local value, so after this branch the two always agree.
                    Colors.rulerSettings.gridLinesThickness = newGridLinesThickness;
                    paradise.sg.n0 stateFlow = viewModel.uiState;
                    // Retry loop: each pass reads the current state, builds a copy carrying the
                    // new thickness, and passes both to c0; the loop exits only when c0 returns
                    // true, returning paradise.of.w.a. The copy depends only on that pass's
                    // snapshot, so a repeated pass redoes no other work.
                    while (true) {
                        Object current = stateFlow.d0();
                        RulersSettingsUiState rulersSettingsUiState = (RulersSettingsUiState)current;
                        if (stateFlow.c0(current, RulersSettingsUiState.copy(rulersSettingsUiState, false, false, false, false, false, false, 0, Colors.rulerSettings.gridLinesThickness, 0, 383))) return paradise.of.w.a;
                    }
                }
                case 13:
                    paradise.u3.o workSpecDao = (paradise.u3.o)this.target;
                    paradise.v2.a _connection = (paradise.v2.a) obj;
                    paradise.dg.k.g(_connection, "_connection");
                    // The column positions in this SELECT list are the indices read below; for
                    // example, index 0 is id, index 14 is initial_delay and index 22 is
                    // stop_reason.
                    String sql = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                    paradise.v2.c prepare = _connection.c0(sql);
                    try {
                        // Binds "cloud_sync" to the single ? placeholder at index 1, so only work
                        // specs whose ids are listed under that name in workname come back.
                        prepare.A(1, "cloud_sync");
                        paradise.r.e hashMap = new paradise.r.e(0);
                        paradise.r.e hashMap2 = new paradise.r.e(0);
                        // First pass: every row's id from column 0 becomes a key in both maps with
                        // an empty list, and an id already present is skipped. Each id therefore
                        // has exactly one list per map.
                        while (prepare.Y()) {
                            String tagKey = prepare.R(0);
                            if (!hashMap.containsKey(tagKey)) {
                                hashMap.put(tagKey, new ArrayList());
                            }
                            String progressKey = prepare.R(0);
                            if (!hashMap2.containsKey(progressKey)) {
                                hashMap2.put(progressKey, new ArrayList());
                            }
                        }
                        // reset() is called so the second loop can walk the same rows again; the
                        // two maps are handed to workSpecDao between the passes, while every row
                        // id is a key in both.
                        prepare.reset();
                        workSpecDao.b(_connection, hashMap);
                        workSpecDao.a(_connection, hashMap2);
                        ArrayList arrayList = new ArrayList();
                        // Second pass: each row is decoded column by column into a paradise.u3.k,
                        // with the values passed in the constructor's argument order rather than
                        // the SELECT order.
                        while (prepare.Y()) {
                            String id = prepare.R(0);
                            paradise.m3.e0 state = paradise.ii.l.x((int) prepare.getLong(1));
                            byte[] outputBytes = prepare.getBlob(2);
                            paradise.m3.h defaultData = paradise.m3.h.b;
                            paradise.m3.h output = paradise.s6.a.o(outputBytes);
                            int runAttemptCount = (int) prepare.getLong(3);
                            int generation = (int) prepare.getLong(4);
                            long initialDelay = prepare.getLong(14);
                            long intervalDuration = prepare.getLong(15);
                            long flexDuration = prepare.getLong(16);
                            paradise.m3.a backoffPolicy = paradise.ii.l.u((int) prepare.getLong(17));
                            long backoffDelayDuration = prepare.getLong(18);
                            long lastEnqueueTime = prepare.getLong(19);
                            int periodCount = (int) prepare.getLong(20);
                            long nextScheduleTimeOverride = prepare.getLong(21);
                            int stopReason = (int) prepare.getLong(22);
                            paradise.m3.v networkType = paradise.ii.l.v((int) prepare.getLong(5));
                            paradise.v3.e networkRequest = paradise.ii.l.I(prepare.getBlob(6));
                            // The four flag columns count as true for any nonzero value, e.g. 1 or
                            // 2, and false only for 0.
                            boolean requiresCharging = ((int) prepare.getLong(7)) != 0;
                            boolean requiresDeviceIdle = ((int) prepare.getLong(8)) != 0;
                            boolean requiresBatteryNotLow = ((int) prepare.getLong(9)) != 0;
                            boolean requiresStorageNotLow = ((int) prepare.getLong(10)) != 0;
                            long triggerContentUpdateDelay = prepare.getLong(11);
                            long triggerMaxContentDelay = prepare.getLong(12);
                            LinkedHashSet contentUriTriggers = paradise.ii.l.f(prepare.getBlob(13));
                            paradise.m3.e constraints = new paradise.m3.e(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                            String key = prepare.R(0);
                            // This row's tag and progress lists are looked up by the same id in
                            // the maps built during the first pass, which inserted a key for every
                            // row id.
                            Object tagsValue = paradise.pf.z.Q(key, hashMap);
                            paradise.dg.k.f(tagsValue, "getValue(...)");
                            List workTags = (List)tagsValue;
                            String key2 = prepare.R(0);
                            Object progressValue = paradise.pf.z.Q(key2, hashMap2);
                            paradise.dg.k.f(progressValue, "getValue(...)");
                            List progress = (List)progressValue;
                            arrayList.add(new paradise.u3.k(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, workTags, progress));
                        }
                        // Rows are added in the order the statement yields them; when no work spec
                        // matches, an empty list is returned.
                        return arrayList;
                    } finally {
                        // Runs whether the loops finish or throw, so the prepared statement is
                        // closed on every path out of this branch.
                        prepare.close();
                    }
                case 14: {
                    PatternToolbarSettings toolbarSettings = (PatternToolbarSettings)this.target;
                    // Maps the integer to value/200 + 0.5, so 0 gives 0.5, 50 gives 0.75 and 100
                    // gives 1.0.
                    float newAlpha = ((Integer) obj).intValue() / 200.0f + 0.5f;
                    PatternViewModel patternViewModel = toolbarSettings.viewModel;
                    // The alpha is stored under "toolbar_alpha" with apply(), which queues the
                    // disk write asynchronously, before the UI state is updated.
                    SharedPreferences.Editor editor = AppPreferences.prefs.edit();
                    editor.putFloat("toolbar_alpha", newAlpha);
                    editor.apply();
                    paradise.sg.n0 stateFlow2 = patternViewModel.uiState;
                    // Same retry loop as the ruler branch; only the toolbar part of the pattern
                    // view state is replaced, with the new alpha.
                    while (true) {
                        Object current = stateFlow2.d0();
                        PatternViewUiState dialog_settings = (PatternViewUiState)current;
                        if(stateFlow2.c0(current, PatternViewUiState.copy(dialog_settings, ToolbarUiState.copy(dialog_settings.toolbarUiState, newAlpha, false, false, null, null, 30), null, 5))) return paradise.of.w.a;
                    }
                }
                case 15: {
                    BaseFragment baseFragment = (BaseFragment)this.target;
                    paradise.h.h it = (paradise.h.h)obj;
                    paradise.dg.k.g(it, "it");
                    FabricListBinding fabricListBinding = baseFragment.binding;
                    paradise.dg.k.d(fabricListBinding);
                    // The file name is the text of the EditText that serves as the binding's root
                    // view.
                    String fileName = ((EditText)fabricListBinding.rootView).getText().toString();
                    byte[] keyHash = AppUtils.cachedKeyHash;
                    // A name that fails isValidFileName is dropped with no feedback, and the
                    // branch still returns paradise.of.w.a.
                    if (AppUtils.isValidFileName(fileName)) {
                        // The output path is built from outputDir, the typed name and the ".dize"
                        // suffix.
                        File outputFile = new File(paradise.qi.a.y(baseFragment.outputDir, fileName, ".dize"));
                        // An existing file is not written directly: a confirm dialog using the
                        // rewrite and already-exists strings is shown, carrying a
                        // FavoriteActionLambda of kind 23 over the same fragment and file. A new
                        // file is passed straight to paradise.rg.n through paradise.pg.c0.s.
                        if (outputFile.exists()) {
                            DialogHelper.showConfirmDialog(baseFragment.P(), R.string.rewrite_file, R.string.error_exists, new FavoriteActionLambda(baseFragment, outputFile, 23));
                        } else {
                            paradise.pg.c0.s(paradise.q1.u0.e(baseFragment.p()), null, null, new paradise.rg.n(baseFragment, outputFile, null, 6), 3);
                        }
                    }
                    return paradise.of.w.a;
                }
                case 16: {
                    BackupHistoryDialog backupHistoryDialog = (BackupHistoryDialog)this.target;
                    View it2 = (View)obj;
                    paradise.dg.k.g(it2, "it");
                    byte[] keyHash = AppUtils.cachedKeyHash;
                    Context context = backupHistoryDialog.R();
                    // The two help branches, 16 and 17, do nothing with the clicked view beyond
                    // passing it to paradise.dg.k.g; each opens a URL kept in string resources,
                    // using the dialog's context.
                    String url = backupHistoryDialog.m(R.string.backup_instruction_url);
                    paradise.dg.k.f(url, "getString(...)");
                    AppUtils.openUrl(context, url);
                    return paradise.of.w.a;
                }
                case 17: {
                    SyncSettingsDialog syncSettingsDialog = (SyncSettingsDialog) this.target;
                    View it3 = (View) obj;
                    paradise.dg.k.g(it3, "it");
                    byte[] keyHash = AppUtils.cachedKeyHash;
                    Context context = syncSettingsDialog.R();
                    String url = syncSettingsDialog.m(R.string.files_sync_instruction_url);
                    paradise.dg.k.f(url, "getString(...)");
                    AppUtils.openUrl(context, url);
                    return paradise.of.w.a;
                }
                case 18: {
                    SyncSettingsViewModel syncSettingsViewModel = (SyncSettingsViewModel)this.target;
                    // The incoming integer becomes the new position in the sync settings state,
                    // written through the same retry loop as the other state branches.
                    int newPosition = ((Integer) obj).intValue();
                    paradise.sg.n0 stateFlow3 = syncSettingsViewModel.stateFlow;
                    while (true) {
                        Object current = stateFlow3.d0();
                        SyncSettingsUiState dialog_settings2 = (SyncSettingsUiState)current;
                        if(stateFlow3.c0(current, SyncSettingsUiState.copy(dialog_settings2, null, false,
                                false, false, false, newPosition, null, false,
                                0, 0, 991))) return paradise.of.w.a;
                    }
                }
                case 19: {
                    paradise.xg.c completableJob = (paradise.xg.c)this.target;
                    Throwable it4 = (Throwable)obj;
                    // The throwable is never inspected; whatever value arrives, the job gets
                    // b(null).
                    completableJob.b(null);
                    return paradise.of.w.a;
                }
                default: {
                    // Every kind not matched above lands here; it wraps the owner and entry in a
                    // new paradise.c.d with a fixed third argument of 1.
                    paradise.y1.f owner = (paradise.y1.f)this.target;
                    paradise.w1.i entry = (paradise.w1.i)obj;
                    paradise.dg.k.g(entry, "entry");
                    return new paradise.c.d(owner, entry, 1);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws itself, so this outer throw is never reached; it only lets the
            // catch end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
