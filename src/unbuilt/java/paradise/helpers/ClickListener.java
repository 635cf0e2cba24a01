/*
 * Routes every click through one listener whose integer kind picks a behavior and whose stored
 * target object is cast to whatever type that kind expects. Kind 0 implements navigate-up: it pops
 * the back stack, or it rebuilds a task from deep-link data and finishes the activity. Other kinds
 * open dialogs through guarded navigation actions, launch coroutine jobs, and save PDF import page
 * settings. The rest toggle password masking, clear text fields, update a state flow atomically,
 * forward clicks to ad-side handlers, or build a multi-choice palette dialog. The caller must pair
 * each kind with the matching target type, or the cast fails with ClassCastException when the
 * click arrives.
 */
package paradise.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;
import com.garrorel.crossstitch.ui.dialogs.import_progress.ImportProgressDialog;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import java.util.ArrayList;
import java.util.Arrays;

import paradise.billing.t0;
import paradise.backup2.BackupListAdapter;
import paradise.billing2.CoroutineTask;
import paradise.chartpdf.PdfParserSettings;
import paradise.colorsreplace.ColorsReplaceUiState;
import paradise.colorsreplace.PaletteChoiceListener;
import paradise.config2.PdfPrefs;
import paradise.dg.Intrinsics;
import paradise.dialog.SearchFragment;
import paradise.dialogs.DialogClickHandler;
import paradise.dispatch.ActionDispatcher;
import paradise.render.GoalsProgressHolder;
import paradise.kg.KProperty;
import paradise.o8.j;
import paradise.o8.u;
import paradise.of.i;
import paradise.organizer.OrganizerGrid;
import paradise.organizer2.OrganizerFragment;
import paradise.organizer3.OrganizerSettingsUiState;
import paradise.organizer3.OrganizerSettingsViewModel;
import paradise.overlay.OverlayLauncher;
import paradise.overlay.VisibilityAnimationListener;
import paradise.pdfconvert.ImportPage;
import paradise.pdfconvert.PdfImportState;
import paradise.pdfconvert.PdfImportViewModel;
import paradise.pdfpreview.PdfPageViewerDialog;
import paradise.pf.m;
import paradise.pg.c0;
import paradise.pg.m0;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.n0;
import paradise.tasks.SuspendTask;
import paradise.ads4.e80;
import paradise.ads4.jt;
import paradise.w1.NavAction;
import paradise.w1.NavController;
import paradise.w1.NavDestination;
import paradise.w1.NavGraph;
import paradise.w1.r;
import paradise.w1.s;
import paradise.wg.e;
import paradise.z1.d;

import yads.cy4;
import yads.el2;
import yads.km2;
import yads.ma;
import yads.nx3;
import yads.rn4;
import yads.tu1;
import yads.uf0;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; kinds 0 through 22 have their own cases, and any other value
     * falls to the palette dialog branch, which casts the target to ColorsReplaceDialog.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type depends on kind, for example a
     * NavController for 0, a MainFragment for 1 and an OverlayLauncher for 3.
     */
    public final Object transition;

    public ClickListener(Object transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    /**
     * Always selects kind 0 and stores only the controller, so a click runs the navigate-up
     * branch.
     */
    public ClickListener(NavController navController, NavUpConfig config) {
        this.kind = 0;
        this.transition = navController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NavController navController = (NavController) this.transition;
                d sink = navController.b;
                sink.f();
                Activity activity = navController.d;
                // When a() reports 1, up cannot be served by popping, so the target is rebuilt
                // from the launching intent; otherwise the else branch pops the current
                // destination.
                if (navController.a() == 1) {
                    BaseBundle extras;
                    Intent intent = null;
                    if (activity != null) {
                        intent = activity.getIntent();
                    }
                    if (intent != null) {
                        extras = intent.getExtras();
                    } else {
                        extras = null;
                    }
                    // Null whenever there is no activity, no intent, no extras or no deep-link id
                    // array, which sends control to the parent-graph walk below.
                    int[] intArray = extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null;
                    if (intArray == null || !navController.c(intent)) {
                        // Relaunch up to the start destination of the first enclosing graph that is not already there
                        NavDestination current = sink.f();
                        Intrinsics.checkNotNull(current);
                        // i3 holds the id of the child just left. A graph whose start destination
                        // id (h.c) differs from i3 is the first ancestor not already showing its
                        // start. Example: current id 5 in graph A with start 5 moves i3 to A's id,
                        // then graph B with a different start is chosen.
                        int i3 = current.c.a;
                        for (NavGraph navGraph = current.parent; navGraph != null; navGraph = navGraph.parent) {
                            e80 node = navGraph.c;
                            if (navGraph.h.c != i3) {
                                // Arguments start empty and gain the launching intent plus any
                                // arguments from the root graph's best deep-link match for the
                                // intent's data, action and type, but only when the intent carries
                                // data.
                                Bundle args = paradise.a.a.d(Arrays.copyOf(new i[0], 0));
                                if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                                    Intent intent3 = activity.getIntent();
                                    Intrinsics.checkNotNullExpressionValue(intent3, "getIntent(...)");
                                    args.putParcelable("android-support-nav:controller:deepLinkIntent", intent3);
                                    NavGraph graph = sink.i();
                                    Intent intent4 = activity.getIntent();
                                    Intrinsics.checkNotNullExpressionValue(intent4, "getIntent(...)");
                                    s match = graph.m(new GoalsProgressHolder(intent4.getData(), 19, intent4.getAction(), intent4.getType()), graph);
                                    // Match arguments are merged only when the match exists and
                                    // has a non-null c, so an unmatched URI leaves just the intent
                                    // in the bundle.
                                    if ((match != null ? match.c : null) != null) {
                                        Bundle matchArgs = match.b.a(match.c);
                                        if (matchArgs != null) {
                                            args.putAll(matchArgs);
                                        }
                                    }
                                }
                                // The new task's stack is cleared and given one entry, the chosen
                                // graph's id with no arguments; n() runs only once the builder has
                                // a graph set in f.
                                paradise.a5.d handler1 = new paradise.a5.d(navController);
                                int destinationId = node.a;
                                ArrayList stack1 = (ArrayList) handler1.g_2;
                                stack1.clear();
                                stack1.add(new r(destinationId, null));
                                if (((NavGraph) handler1.f) != null) {
                                    handler1.n();
                                }
                                ((Intent) handler1.e).putExtra("android-support-nav:controller:deepLinkExtras", args);
                                // The rebuilt task is launched before the current activity
                                // finishes, so the user lands on the relaunched stack rather than
                                // on nothing.
                                handler1.d().c();
                                if (activity != null) {
                                    activity.finish();
                                }
                                return;
                            }
                            i3 = node.a;
                        }
                        // Reached when every ancestor's start destination is the child just left;
                        // the click then does nothing.
                        return;
                    }

                    // When flag e is set, the task is rebuilt from the deep-link ids and per-id
                    // argument bundles stored in the intent; checkNotNull throws if the activity,
                    // extras or id array is missing.
                    if (navController.e) {
                        Intrinsics.checkNotNull(activity);
                        Intent intent2 = activity.getIntent();
                        Bundle extras2 = intent2.getExtras();
                        Intrinsics.checkNotNull(extras2);
                        int[] intArray2 = extras2.getIntArray("android-support-nav:controller:deepLinkIds");
                        Intrinsics.checkNotNull(intArray2);
                        ArrayList list = paradise.pf.k.x0(intArray2);
                        ArrayList<Bundle> parcelableArrayList = extras2.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        // At least two ids are needed to have a parent to go up to; the last id
                        // and its bundle are read through i0.
                        if (list.size() >= 2) {
                            int intValue = ((Number) paradise.pf.r.i0(list)).intValue();
                            Bundle bundle = parcelableArrayList != null ? (Bundle) paradise.pf.r.i0(parcelableArrayList) : null;
                            NavDestination destination = d.d(intValue, sink.g(), null, false);
                            // A graph id is replaced by the id its resolved start destination has,
                            // so the comparison below is against a concrete screen.
                            if (destination instanceof NavGraph) {
                                int graphConstant = NavGraph.i;
                                intValue = paradise.s8.v.p((NavGraph) destination).c.a;
                            }
                            NavDestination current = sink.f();
                            // The stack is rebuilt only when the user is still on that last
                            // deep-link target; otherwise the click does nothing.
                            if (current != null && intValue == current.c.a) {
                                paradise.a5.d handler = new paradise.a5.d(navController);
                                Bundle extrasBundle = paradise.a.a.d(Arrays.copyOf(new i[0], 0));
                                extrasBundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent2);
                                Bundle bundle2 = extras2.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (bundle2 != null) {
                                    extrasBundle.putAll(bundle2);
                                }
                                ((Intent) handler.e).putExtra("android-support-nav:controller:deepLinkExtras", extrasBundle);

                                // Each id is paired with the bundle at the same index in the
                                // argument list, or with null if there is no list; the i < 0 check
                                // catches index overflow before get is called.
                                int i = 0;
                                for (Object obj : list) {
                                    int i2 = i + 1;
                                    if (i < 0) {
                                        m.Y();
                                        throw null;
                                    }
                                    int intValue2 = ((Number) obj).intValue();
                                    Bundle bundle3 = parcelableArrayList != null ? parcelableArrayList.get(i) : null;
                                    ((ArrayList) handler.g_2).add(new r(intValue2, bundle3));
                                    if (((NavGraph) handler.f) != null) {
                                        handler.n();
                                    }
                                    i = i2;
                                }
                                handler.d().c();
                                activity.finish();
                            }
                        }
                    }
                } else {
                    // Pops the current destination; b() follows only when l reports that something
                    // was popped, and an empty back stack makes the click a no-op.
                    if (!sink.f.isEmpty()) {
                        NavDestination current = sink.f();
                        Intrinsics.checkNotNull(current);
                        if (sink.l(current.c.a, true, false)) {
                            sink.b();
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            case 1: {
                MainFragment mainFragment = (MainFragment) this.transition;
                KProperty[] properties = MainFragment.delegatedProperties;
                // Looks up the fragment's controller and navigates by action only when the current
                // destination defines the action, its id is non-zero and the enclosing graph (the
                // destination itself if it is a graph, else its parent) contains it through l;
                // otherwise the click is ignored.
                NavController navController2 = t0.t(mainFragment);
                Intrinsics.checkNotNullParameter(navController2, "navController");
                d sink2 = navController2.b;
                NavDestination e5 = sink2.f();
                if (e5 != null) {
                    NavAction action3 = e5.d(R.id.action_pattern_browser_to_sync_settings_dialog);
                    if (action3 != null) {
                        int actionId = action3.a;
                        NavGraph graph = (e5 instanceof NavGraph) ? (NavGraph) e5 : e5.parent;
                        if (actionId != 0) {
                            if (graph != null) {
                                if (graph.l(actionId) != null) {
                                    navController2.navigate(R.id.action_pattern_browser_to_sync_settings_dialog, null);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                IntegrationInspectorActivity.i((IntegrationInspectorActivity) this.transition, view);
                return;
            }
            case 3: {
                OverlayLauncher overlayLauncher = (OverlayLauncher) this.transition;
                KProperty[] properties = PatternViewFragment.delegatedProperties;
                // isReady acts as a one-shot latch, so repeated clicks start the animation once;
                // the listener is attached before startAnimation so it observes the whole run.
                if (!overlayLauncher.isReady) {
                    overlayLauncher.isReady = true;
                    ((Animation) overlayLauncher.adMetadata).setAnimationListener(new VisibilityAnimationListener(overlayLauncher, 1));
                    ((View) overlayLauncher.adRequest).startAnimation((Animation) overlayLauncher.adMetadata);
                    return;
                }
                return;
            }
            case 4: {
                SearchFragment fragment = (SearchFragment) this.transition;
                SearchView searchView = fragment.searchView;
                Intrinsics.checkNotNull(searchView);
                // The query is cleared with r("") before the view collapses, so no text is left in
                // the field after collapsing.
                searchView.r("");
                SearchView searchView2 = fragment.searchView;
                Intrinsics.checkNotNull(searchView2);
                searchView2.onActionViewCollapsed();
                return;
            }
            case 5: {
                PdfImportViewModel pdfImportViewModel = (PdfImportViewModel) ((jt) this.transition).d;
                pdfImportViewModel.getClass();
                // Switches to the Result tab first, then snapshots the page fields from the
                // current import state.
                pdfImportViewModel.setTab(ImportPage.Result);
                f0 readOnlyStateFlow = pdfImportViewModel.stateHolder;
                int i7 = ((PdfImportState) readOnlyStateFlow.b.d0()).pagesUiState.firstPage;
                n0 mutableStateFlow = readOnlyStateFlow.b;
                int i8 = ((PdfImportState) mutableStateFlow.d0()).pagesUiState.lastPage;
                int i9 = ((PdfImportState) mutableStateFlow.d0()).pagesUiState.firstChartPage;
                int i10 = ((PdfImportState) mutableStateFlow.d0()).pagesUiState.lastChartPage;
                int i11 = ((PdfImportState) mutableStateFlow.d0()).pagesUiState.overlap;
                int i12 = ((PdfImportState) mutableStateFlow.d0()).pagesUiState.pagesInRow;
                PdfPrefs.INSTANCE.getClass();
                // The palette page preferences get the chart page values i9 and i10, and
                // pagesInRow and overlap use property indices 5 and 4, so these setters are not in
                // index order.
                PdfPrefs.firstChartPage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[0], i9);
                PdfPrefs.lastChartPage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[1], i10);
                PdfPrefs.firstPalettePage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[2], i9);
                PdfPrefs.lastPalettePage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[3], i10);
                PdfPrefs.pagesInRow.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[5], i12);
                PdfPrefs.overlap.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[4], i11);
                // Copies the current parser settings, replacing the cache prefix, page range,
                // chart range, pagesInRow, overlap and password; the two trailing masks choose
                // which copy parameters are taken as given.
                PdfParserSettings settings = PdfParserSettings.copy(((PdfImportState) mutableStateFlow.d0()).settingsUiState, pdfImportViewModel.cacheKeyPrefix, i7, i8, i9, i10, i12, i11, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, pdfImportViewModel.password, false, null, false, false, false, false, false, false, false, -67108992, 16777215);
                paradise.t1.a scope = u0.g(pdfImportViewModel);
                e dispatcher = m0.a;
                // The parse job runs in the view model's scope on the dispatcher paradise.wg.d.e,
                // so the click returns at once.
                c0.s(scope, paradise.wg.d.e, null, new SuspendTask(settings, pdfImportViewModel, null, 8), 2);
                return;
            }
            case 6: {
                ImportProgressDialog dialog = (ImportProgressDialog) this.transition;
                // Starts a CoroutineTask bound to the dialog in the scope that u0.e returns for
                // it.
                c0.s(u0.e(dialog), null, null, new CoroutineTask(null, dialog, null, 18), 3);
                return;
            }
            case 7: {
                OrganizerFragment organizerFragment = (OrganizerFragment) this.transition;
                KProperty[] properties = OrganizerFragment.delegatedProperties;
                // Same guarded navigation as kind 1, here for the action to the print labels
                // dialog.
                NavController navController3 = t0.t(organizerFragment);
                Intrinsics.checkNotNullParameter(navController3, "navController");
                d sink3 = navController3.b;
                NavDestination e6 = sink3.f();
                if (e6 != null) {
                    NavAction action4 = e6.d(R.id.action_paletteDialog_to_printLabelsDialog);
                    if (action4 != null) {
                        int actionId2 = action4.a;
                        NavGraph graph2 = (e6 instanceof NavGraph) ? (NavGraph) e6 : e6.parent;
                        if (actionId2 != 0) {
                            if (graph2 != null) {
                                if (graph2.l(actionId2) != null) {
                                    navController3.navigate(R.id.action_paletteDialog_to_printLabelsDialog, null);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                ((PdfPageViewerDialog) this.transition).X(false, false);
                return;
            }
            case 9: {
                // Kinds 9 to 16 forward the click and view to handlers on ad-side types; kind 16
                // passes its target to uf0.a.
                cy4.a((cy4) this.transition, view);
                return;
            }
            case 10: {
                el2.a((el2) this.transition, view);
                return;
            }
            case 11: {
                km2.a((km2) this.transition, view);
                return;
            }
            case 12: {
                ma.a((ma) this.transition, view);
                return;
            }
            case 13: {
                ((nx3) this.transition).a(view);
                return;
            }
            case 14: {
                rn4.a((rn4) this.transition, view);
                return;
            }
            case 15: {
                tu1.a((tu1) this.transition, view);
                return;
            }
            case 16: {
                uf0.a((paradise.cg.l) this.transition, view);
                return;
            }
            case 17: {
                paradise.o8.d clearableEditor = (paradise.o8.d) this.transition;
                // If the clicked view has focus, focus moves to the edit text before its content
                // is cleared, and p() runs after clearing; a missing edit text makes the click a
                // no-op.
                EditText editText = clearableEditor.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (view.hasFocus()) {
                        clearableEditor.i.requestFocus();
                    }
                    if (text != null) {
                        text.clear();
                    }
                    clearableEditor.p();
                    return;
                }
                return;
            }
            case 18: {
                ((j) this.transition).t();
                return;
            }
            case 19: {
                u passwordField = (u) this.transition;
                TextView textView = passwordField.f;
                if (textView == null) {
                    return;
                }
                // The cursor offset is captured before the transformation method changes and
                // restored after it, so toggling masking keeps the cursor in place; an offset
                // below zero means no selection and skips the restore.
                int selectionEnd = textView.getSelectionEnd();
                TextView textView2 = passwordField.f;
                // Masked text is shown in plain form and plain text is masked, using the shared
                // PasswordTransformationMethod instance.
                if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                    passwordField.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordField.f.setTransformationMethod(null);
                }
                if (selectionEnd >= 0) {
                    passwordField.f.setSelection(selectionEnd);
                }
                // p() runs after every toggle that reaches this point, whichever direction it
                // went.
                passwordField.p();
                return;
            }
            case 20: {
                OrganizerSettingsDialog dialog2 = (OrganizerSettingsDialog) this.transition;
                OrganizerSettingsViewModel viewModel = dialog2.getViewModel();
                OrganizerGrid organizerGrid = (OrganizerGrid) dialog2.configDelegate.getValue();
                Intrinsics.checkNotNullParameter(organizerGrid, "config");
                n0 mutableStateFlow2 = viewModel.uiStateFlow;
                Object state;
                // Compare-and-set loop: it rereads the state and retries until no concurrent
                // update slipped in between, then stores a copy whose grid is the one from
                // configDelegate.
                do {
                } while (!mutableStateFlow2.c0(state = mutableStateFlow2.d0(), OrganizerSettingsUiState.copy((OrganizerSettingsUiState) state, null, organizerGrid, 1)));
                return;
            }
            case 21: {
                ((ActionDispatcher) ((BackupListAdapter) this.transition).dateFormat).invoke();
                return;
            }
            case 22: {
                ((paradise.z7.j) this.transition).c0();
                throw null;
            }
            default: {
                ColorsReplaceDialog dialog3 = (ColorsReplaceDialog) this.transition;
                // Builds a multi-choice dialog over the palettes in the current state; names and
                // checked flags are filled in palette order, so index k in both arrays refers to
                // the same palette.
                paradise.a4.x dialogBuilder = new paradise.a4.x(dialog3.R());
                dialogBuilder.r(R.string.select_target_palettes);
                ColorsReplaceUiState colorsReplaceUiState = (ColorsReplaceUiState) dialog3.getViewModel().uiState.b.d0();
                ColorPalette[] colorPaletteArr = colorsReplaceUiState.palettes;
                ArrayList arrayList = new ArrayList(colorPaletteArr.length);
                for (ColorPalette colorPalette : colorPaletteArr) {
                    arrayList.add(colorPalette.name);
                }
                String[] strArr = (String[]) arrayList.toArray(new String[0]);
                ArrayList arrayList2 = new ArrayList(colorPaletteArr.length);
                for (ColorPalette colorPalette2 : colorPaletteArr) {
                    // A palette starts checked when the state's selectedPalettes contains it; with
                    // no palettes both arrays are empty and the dialog lists nothing.
                    arrayList2.add(Boolean.valueOf(colorsReplaceUiState.selectedPalettes.contains(colorPalette2)));
                }
                boolean[] checkedItems = paradise.pf.l.H0(arrayList2);
                // Receives each checkbox toggle together with the state snapshot taken above.
                PaletteChoiceListener listener2 = new PaletteChoiceListener(dialog3, colorsReplaceUiState);

                // The items, listener, checked array and flag t are written straight into the
                // builder's controller before the dialog is created.
                paradise.h.e alertController = (paradise.h.e) dialogBuilder.d;
                alertController.o = strArr;
                alertController.w = listener2;
                alertController.s = checkedItems;
                alertController.t = true;
                // The OK button is handled by DialogClickHandler with code 11 for this dialog.
                dialogBuilder.q(R.string.ok, new DialogClickHandler(dialog3, 11));
                dialogBuilder.d().show();
                return;
            }
        }
    }
}
