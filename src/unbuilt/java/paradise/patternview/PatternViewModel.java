/*
 * Holds the pattern view screen's state for the document that PatternHolder.current refers to at
 * construction. All state lives in one PatternViewUiState inside uiState, with uiStateHolder
 * wrapping that same object. Every mutator loops: it reads stateFlow.d0(), builds a changed copy
 * through the masked copy helpers, and repeats the whole computation until stateFlow.c0(current,
 * updated) returns true. Toolbar placement is also written to shared preferences under the key the
 * constructor reads back, along with toolbar_alpha.
 */
package paradise.patternview;

import android.content.SharedPreferences;

import com.garrorel.crossstitch.format.hvn.Goal;

import java.util.ArrayList;
import java.util.Iterator;

import paradise.b0.Comparator2;
import paradise.files.CoroutineTask;
import paradise.dg.Intrinsics;
import paradise.ga.PlacementLookup;
import paradise.config2.AppPreferences;
import paradise.pattern.PatternDocument;
import paradise.pf.EmptyList;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;
import paradise.u6.MathUtils;
import paradise.pattern2.PatternHolder;
import paradise.controls.ToolMode;

public final class PatternViewModel extends paradise.q1.ViewModel {
    public final PatternDocument appResources;
    public float[] matrixValues;
    public final n0 uiState;
    public final f0 uiStateHolder;
    public ToolMode viewMode;

    public PatternViewModel() {
        // The document must already be set in PatternHolder.current. This view model keeps that
        // one reference even if the holder changes later.
        PatternDocument patternDocument = PatternHolder.current;
        Intrinsics.d(patternDocument);
        this.appResources = patternDocument;
        AppPreferences.INSTANCE.getClass();
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        // Transparency defaults to 0.75 when toolbar_alpha was never stored. Placement reads the
        // key that setToolbarPlacement writes.
        float alpha = sharedPreferences.getFloat("toolbar_alpha", 0.75f);
        String string = sharedPreferences.getString("toolbar_placement", null);
        AnchorPosition.Companion.getClass();
        AnchorPosition placement = PlacementLookup.fromKey(string);
        PanelType panelType = PanelType.NONE;
        // Initial state: stitched-off message on, toolbar neither collapsed nor favorite, no panel
        // open, and no pinned goals until loadPinnedGoals runs.
        n0 stateFlow = j0.a(new PatternViewUiState(true, new ToolbarUiState(alpha, false, false, panelType, placement), EmptyList.b));
        this.uiState = stateFlow;
        this.uiStateHolder = new f0(stateFlow);
        this.viewMode = ToolMode.VIEW;
        this.matrixValues = patternDocument.settings.matrixValues;
        // Runs last, after every field is assigned, because the CoroutineTask is given this view
        // model.
        c0.s(u0.g(this), null, null, new CoroutineTask(this, null, 2), 3);
    }

    /**
     * Returns whether a panel was open before the call, then sets NONE. For example, with SETTINGS
     * open it returns true; with NONE already set it returns false and still writes a copy.
     */
    public final boolean closeOpenPanel() {
        n0 stateFlow = this.uiState;
        boolean hadOpenPanel = ((PatternViewUiState) stateFlow.d0()).toolbarUiState.openPanel != PanelType.NONE;
        PanelType panelType = PanelType.NONE;
        while (true) {
            Object current = stateFlow.d0();
            PatternViewUiState patternViewUiState = (PatternViewUiState) current;
            // Toolbar mask 23 keeps every field but openPanel. State mask 5 keeps the message flag
            // and pinned goals and swaps in the new toolbar.
            if (stateFlow.c0(current, PatternViewUiState.copy(patternViewUiState, ToolbarUiState.copy(patternViewUiState.toolbarUiState, 0.0f, false, false, panelType, null, 23), null, 5))) {
                return hadOpenPanel;
            }
        }
    }

    public final void setToolbarPlacement(AnchorPosition anchorPosition) {
        AppPreferences.INSTANCE.getClass();
        SharedPreferences.Editor edit = AppPreferences.prefs.edit();
        // apply() updates the in-memory preferences at once but writes to disk in the background.
        edit.putString("toolbar_placement", anchorPosition.key);
        edit.apply();
        while (true) {
            n0 stateFlow = this.uiState;
            Object current = stateFlow.d0();
            PatternViewUiState patternViewUiState = (PatternViewUiState) current;
            // Toolbar mask 15 replaces only placement; state mask 5 again keeps the message flag
            // and goals.
            if (stateFlow.c0(current, PatternViewUiState.copy(patternViewUiState, ToolbarUiState.copy(patternViewUiState.toolbarUiState, 0.0f, false, false, null, anchorPosition, 15), null, 5))) {
                return;
            }
        }
    }

    public final void togglePanel(PanelType panelType) {
        while (true) {
            n0 stateFlow = this.uiState;
            Object current = stateFlow.d0();
            PatternViewUiState patternViewUiState = (PatternViewUiState) current;
            ToolbarUiState toolbarUiState = patternViewUiState.toolbarUiState;
            PanelType openPanel = toolbarUiState.openPanel;
            // The same panel closes, and another replaces it. With VIEW_SETTINGS open,
            // togglePanel(SETTINGS) opens SETTINGS, and a second call gives NONE.
            PanelType newPanel = openPanel == panelType ? PanelType.NONE : panelType;
            if (stateFlow.c0(current, PatternViewUiState.copy(patternViewUiState, ToolbarUiState.copy(toolbarUiState, 0.0f, false, false, newPanel, null, 23), null, 5))) {
                return;
            }
        }
    }

    public final void loadPinnedGoals() {
        // Each attempt reads the document's goals and the clock again, so a retry reflects them as
        // they are at retry time.
        while (true) {
            n0 stateFlow = this.uiState;
            Object current = stateFlow.d0();
            PatternViewUiState patternViewUiState = (PatternViewUiState) current;
            ArrayList<Goal> arrayList = this.appResources.progress.goals;
            ArrayList arrayList2 = new ArrayList();
            for (Goal goal : arrayList) {
                // Unpinned goals are skipped; pinned goals not yet completed are always kept.
                if (goal.pinned) {
                    // A completed goal stays pinned for three minutes after its completion.
                    if (goal.completedAt != 0) {
                        // Milliseconds since completedAt, compared below with three minutes in
                        // milliseconds. For example, 90000 ms keeps the goal and 200000 ms drops
                        // it.
                        long elapsed = System.currentTimeMillis() - goal.completedAt;
                        paradise.li.a durationCompanion = paradise.ng.a.c_2;
                        long threeMinutes = paradise.ng.g.j(3, paradise.ng.c.MINUTES);
                        boolean storedInMillis = (((int) threeMinutes) & 1) == 1 && !paradise.ng.a.e(threeMinutes);
                        long millis = threeMinutes >> 1;
                        if (elapsed >= (storedInMillis ? millis : paradise.ng.a.h(threeMinutes, paradise.ng.c.MILLISECONDS))) {
                            continue;
                        }
                    }
                    arrayList2.add(goal);
                }
            }
            ArrayList arrayList3 = new ArrayList(paradise.pf.n.Z(arrayList2, 10));
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Goal pinnedGoal = (Goal) it.next();
                Intrinsics.g(pinnedGoal, "<this>");
                int id = pinnedGoal.id;
                String name = pinnedGoal.name;
                // isCompleted comes from completedAt being non-zero, and progress is a percent
                // only for a positive limit. For example, limit 300 with 100 done gives
                // round(33.33) = 33.
                arrayList3.add(new PinnedGoalUiState(id, name, pinnedGoal.limit, pinnedGoal.getCompleted(), pinnedGoal.completedAt != 0, pinnedGoal.limit > 0 ? MathUtils.roundToInt((pinnedGoal.getCompleted() * 100.0f) / pinnedGoal.limit) : 0, pinnedGoal));
            }
            // State mask 3 keeps the message flag and toolbar and replaces only the goal list. The
            // list first goes through paradise.pf.l.F0 with a Comparator2(2).
            if (stateFlow.c0(current, PatternViewUiState.copy(patternViewUiState, null, paradise.pf.l.F0(arrayList3, new Comparator2(2)), 3))) {
                return;
            }
        }
    }
}
