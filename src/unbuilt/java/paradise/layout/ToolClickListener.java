/*
 * Handles taps on the pattern-screen tools; the action number picks the branch. The branches cover
 * panel toggles, compact mode, material stepping, a view-model task, work-mode switches, selection
 * on and off, undo, clearing the selection and opening the palette dialog. All of them act through
 * the PatternScreenController passed in, reaching its view model, pattern view, selection,
 * navController and helpers, and most end with a short toast. Work-mode branches pass the wanted
 * ToolMode through resolveWorkMode, apply whatever it returns and call updateModeUi so the
 * controls match the new mode.
 */
package paradise.layout;

import android.os.Bundle;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import paradise.dg.Intrinsics;
import paradise.dispatch.SuspendTask;
import paradise.events.SyncSignal;
import paradise.ln.EventBus;
import paradise.patternview.PanelType;
import paradise.patternview.PatternViewModel;
import paradise.patternview.PatternViewUiState;
import paradise.patternview.ToolbarUiState;
import paradise.pattern2.PatternHolder;
import paradise.pg.BuildersKt;
import paradise.q1.ViewModelKt;
import paradise.sg.MutableStateFlow;
import paradise.util.AppUtils;
import paradise.w1.NavAction;
import paradise.w1.NavController;
import paradise.w1.NavDestination;
import paradise.w1.NavGraph;
import paradise.controls.ToolMode;

public final class ToolClickListener implements View.OnClickListener {
    public final int action;
    public final PatternScreenController host;

    public ToolClickListener(PatternScreenController host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.host.viewModel.togglePanel(PanelType.VIEW_SETTINGS);
                return;
            case 1: {
                PatternViewModel viewModel = this.host.viewModel;
                Object expected;
                PatternViewUiState state;
                if (this.host.isReadOnly()) {
                    MutableStateFlow uiState = viewModel.uiState;
                    // A compare-and-set loop: read the state, build a copy, and retry if another
                    // writer changed the value in between, so no concurrent update is lost.
                    do {
                        expected = uiState.getValue();
                        state = (PatternViewUiState) expected;
                    } while (!uiState.compareAndSet(expected,
                            PatternViewUiState.copy(state, ToolbarUiState.copy(state.toolbarUiState, 0.0F, false, false, null, null, 29), null, 5)));
                } else {
                    MutableStateFlow uiState = viewModel.uiState;
                    do {
                        expected = uiState.getValue();
                        state = (PatternViewUiState) expected;
                    } while (!uiState.compareAndSet(expected,
                            PatternViewUiState.copy(state, ToolbarUiState.copy(state.toolbarUiState, 0.0F, true, false, PanelType.NONE, null, 21), null, 5)));
                }
                // The compact-mode toast shows in both branches.
                AppUtils.showToast(this.host.getContext2(), R.string.hint_compact_mode, false);
                return;
            }
            case 2:
                this.host.patternView.selectNextMaterial();
                AppUtils.showToast(this.host.getContext2(), R.string.hint_next_material, false);
                return;
            case 3:
                this.host.patternView.selectPreviousMaterial();
                AppUtils.showToast(this.host.getContext2(), R.string.hint_prev_material, false);
                return;
            case 4: {
                PatternViewModel viewModel = this.host.viewModel;
                viewModel.getClass();
                // Runs SuspendTask with the view model in the view model's own scope, not in the
                // screen's lifecycle scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendTask(viewModel, null, 6), 3);
                return;
            }
            case 5:
                this.host.viewModel.togglePanel(PanelType.SETTINGS);
                return;
            case 6:
                // resolveWorkMode may return a mode other than the one asked for, and the result
                // is what the view gets.
                this.host.patternView.setWorkMode(this.host.resolveWorkMode(ToolMode.DRAW_STITCH));
                this.host.updateModeUi();
                AppUtils.showToast(this.host.getContext2(), R.string.hint_mode_draw_stitches, false);
                return;
            case 7:
                this.host.patternView.setWorkMode(this.host.resolveWorkMode(ToolMode.ERASE_BACKSTITCH));
                this.host.updateModeUi();
                AppUtils.showToast(this.host.getContext2(), R.string.hint_mode_erase_back_stitches, false);
                return;
            case 8:
                this.host.patternView.setWorkMode(this.host.resolveWorkMode(ToolMode.ERASE_STITCH));
                this.host.updateModeUi();
                AppUtils.showToast(this.host.getContext2(), R.string.hint_mode_erase_stitches, false);
                return;
            case 9:
                this.host.patternView.setWorkMode(this.host.resolveWorkMode(ToolMode.DRAW_BACKSTITCH));
                this.host.updateModeUi();
                AppUtils.showToast(this.host.getContext2(), R.string.hint_mode_draw_back_stitches, false);
                return;
            case 10:
                this.host.patternView.setWorkMode(this.host.resolveWorkMode(ToolMode.DRAW_PARKING));
                this.host.updateModeUi();
                AppUtils.showToast(this.host.getContext2(), R.string.hint_place_parking, false);
                return;
            case 11: {
                PatternView patternView = this.host.patternView;
                // When selection is on, the pattern view's selection is disabled and reset, and
                // the view is redrawn. When it is off, DRAW_SELECTION is requested, and the toast
                // shows only if resolveWorkMode actually returned DRAW_SELECTION.
                if (this.host.selection.enabled) {
                    Selection selection = patternView.getSelection();
                    selection.enabled = false;
                    selection.reset();
                    patternView.redraw(true);
                    // Schedules one more draw on the next animation frame after the redraw.
                    patternView.postInvalidateOnAnimation();
                    AppUtils.showToast(this.host.getContext2(), R.string.hint_selection_deactivated, false);
                } else {
                    ToolMode resolveWorkMode = this.host.resolveWorkMode(ToolMode.DRAW_SELECTION);
                    patternView.setWorkMode(resolveWorkMode);
                    if (resolveWorkMode == ToolMode.DRAW_SELECTION) {
                        AppUtils.showToast(this.host.getContext2(), R.string.hint_mode_selection, false);
                    }
                }
                // Runs after both branches, so the mode controls follow either outcome.
                this.host.updateModeUi();
                return;
            }
            case 12:
                // When canUndo is true, the view redraws, the stitch counter updates, the canvas
                // is invalidated and a SyncSignal makes the goals panel refresh its list;
                // otherwise only the no_more_undo toast shows.
                if (PatternHolder.canUndo()) {
                    this.host.patternView.redraw(true);
                    this.host.updateStitchCounter();
                    this.host.getPanelViews().canvas.postInvalidateOnAnimation();
                    EventBus.getDefault().post(new SyncSignal());
                    AppUtils.showToast(this.host.getContext2(), R.string.hint_undo, false);
                } else {
                    AppUtils.showToast(this.host.getContext2(), R.string.no_more_undo, false);
                }
                return;
            case 13:
                this.host.clearSelection();
                return;
            default: {
                PatternScreenController host = this.host;
                Selection selection = host.selection;
                // True only when selection is enabled and the mode is not DRAW_SELECTION: enabled
                // in DRAW_STITCH gives true, enabled in DRAW_SELECTION gives false, and disabled
                // gives false.
                boolean showOnlySelected = !(host.patternView.getWorkMode() == ToolMode.DRAW_SELECTION || !selection.enabled);
                Bundle bundle = new Bundle();
                bundle.putBoolean("arg_show_only_selected_materials", showOnlySelected);
                // -1 is sent as the selected material when the canvas has none.
                if (host.getPanelViews().canvas.getHasMaterial()) {
                    bundle.putInt("arg_selected_material", host.getPanelViews().canvas.getMaterialId());
                } else {
                    bundle.putInt("arg_selected_material", -1);
                }
                bundle.putBoolean("arg_selection_enabled", selection.enabled);
                NavController navController = host.navController;
                Intrinsics.checkNotNullParameter(navController, "navController");
                // The palette dialog opens with this bundle only if the current destination has
                // the palette action and its target is non-zero and found in the graph.
                NavDestination currentDestination = navController.b.f();
                if (currentDestination != null) {
                    NavAction navAction = currentDestination.getAction(R.id.action_patternViewFragment_to_paletteDialog);
                    if (navAction != null) {
                        int destinationId = navAction.destinationId;
                        NavGraph graph;
                        if (currentDestination instanceof NavGraph) {
                            graph = (NavGraph) currentDestination;
                        } else {
                            graph = currentDestination.parent;
                        }
                        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                            navController.navigate(R.id.action_patternViewFragment_to_paletteDialog, bundle);
                        }
                    }
                }
                return;
            }
        }
    }
}
