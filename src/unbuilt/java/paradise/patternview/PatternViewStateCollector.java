/*
 * Collects two flows for the pattern screen, chosen by action. Action 0 receives the loaded
 * PatternDocument, or null while loading, and either shows the loading message or hands the
 * pattern to the pattern view. Any other action receives a PatternViewUiState and applies it to
 * the toolbar, its two side panels and the pinned goals card. Both paths read views that the
 * fragment assigns later and throw an uninitialized-property exception when patternView, toolbar
 * or settingsPanel is still unset, so collection has to start after those exist. emit always
 * returns Unit directly and never suspends.
 */
package paradise.patternview;

import android.view.View;
import android.widget.TextView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import java.util.Collection;
import java.util.List;

import paradise.executors.DelegatingAdapter;
import paradise.util.AppUtils;
import paradise.util.StorageHelper;
import paradise.binding.PatternViewBinding;
import paradise.dg.Intrinsics;
import paradise.files.FileDiffCallback;
import paradise.libversion.Multiplexer;
import paradise.util3.ContextKeys;
import paradise.trust.ArrayUtils2;
import paradise.kg.KProperty;
import paradise.of.Lazy;
import paradise.of.Unit;
import paradise.pattern.PatternDocument;
import paradise.coroutines.Continuation;
import paradise.sg.FlowCollector;
import paradise.sg.MutableStateFlow;
import paradise.layout.BoundLayout;
import paradise.layout.PatternPanelViews;
import paradise.layout.PatternScreenController;
import paradise.layout.PatternTabs;
import paradise.layout.Side;

public final class PatternViewStateCollector implements FlowCollector {
    public final int action;
    public final PatternViewFragment fragment;

    public PatternViewStateCollector(PatternViewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if(this.action == 0) {
            PatternDocument pattern = (PatternDocument) value;
            StorageHelper.logError("PatternViewFragment", "On pattern " + pattern);
            PatternViewFragment vfr = this.fragment;
            // A null pattern means loading is still in progress; that case is handled by the else
            // branch, which shows the loading text.
            if(pattern != null) {
                KProperty[] delegatedProperties = PatternViewFragment.$$delegatedProperties;
                StorageHelper.logInfo("PatternViewFragment", "initPatternView");
                View view = vfr.patternView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("patternView");
                    throw null;
                }
                // Visibility is written only when it differs, which avoids needless layout passes.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                // The hidden-stitches toast needs both conditions: the pattern's settings report
                // hidden stitches, and the current ui state has the message flag set. The state is
                // then replaced with a copy through a compare-and-set loop that retries if another
                // writer changed it in between.
                if(pattern.settings.hasHiddenStitches() && ((PatternViewUiState) vfr.getViewModel().uiStateHolder.b.getValue()).showStitchedOffMessage) {
                    ArrayUtils2.showToast(R.string.stitches_hidden_warning, 4, 0);
                    MutableStateFlow uiState = vfr.getViewModel().uiState;
                    Object previous;
                    do{
                        previous = uiState.getValue();
                    }while(!uiState.compareAndSet(previous, PatternViewUiState.copy((PatternViewUiState) previous, null, null, 6)));

                }

                PatternView patternView = vfr.patternView;
                if(patternView != null) {
                    Multiplexer eventListener = vfr.eventListener;
                    Intrinsics.checkNotNullParameter(eventListener, "eventListener");
                    // The pattern and the event listener are set before initialization.
                    // Initialization runs only when the view already has a nonzero width and
                    // height; otherwise it is skipped and only logged.
                    patternView.pattern = pattern;
                    patternView.setEventListener(eventListener);

                    if(patternView.getWidth() > 0 && patternView.getHeight() > 0) {
                        patternView.initPattern(patternView.getWidth(), patternView.getHeight());
                    } else {
                        StorageHelper.logError("PatternView", "Can't init pattern because width and height is 0!");
                    }

                    // The view model's draw matrix and work mode are applied even when
                    // initialization was skipped above.
                    patternView.setDrawMatrix(vfr.getViewModel().matrixValues);
                    patternView.setWorkMode(vfr.getViewModel().viewMode);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("patternView");
                    throw null;
                }
            } else {
                KProperty[] delegatedProperties = PatternViewFragment.$$delegatedProperties;
                PatternViewBinding panel = vfr.getBinding();
                TextView tvLoading = panel.tvLoading;
                // The loading text shows the file path from PaletteViewState, mapped through
                // AppUtils.mapStoragePath.
                String path = ((PaletteViewState) vfr.fileViewModel.getValue()).file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                tvLoading.setText(vfr.getString(R.string.loading_file, AppUtils.mapStoragePath(path)));
                View loadingView = panel.tvLoading;
                if(loadingView.getVisibility() != View.VISIBLE) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            return Unit.INSTANCE;
        }

        PatternViewFragment viewFragment = this.fragment;
        PatternViewUiState state = (PatternViewUiState) value;

        Object[] logArgs = new Object[2];
        logArgs[0] = "bindState";
        logArgs[1] = state;

        Lazy pinnedGoalsAdapter = viewFragment.pinnedGoalsAdapter;

        KProperty[] delegatedProperties = PatternViewFragment.$$delegatedProperties;
        PatternViewBinding panelViewBinding = viewFragment.getBinding();

        StorageHelper.logDebug("PatternViewFragment", logArgs);

        PatternScreenController toolBar = viewFragment.toolbar;
        if(toolBar != null) {
            ToolbarUiState toolBarState = state.toolbarUiState;

            BoundLayout settingsPanelBounds = toolBar.settingsBounds;
            BoundLayout bounds = toolBar.viewSettingsBounds;
            PatternViewBinding binding = toolBar.binding;
            PatternDocument pattern = toolBar.pattern;

            float transparency = toolBarState.alpha;
            PanelType mode = toolBarState.openPanel;
            AnchorPosition currentAnchorPosition = toolBar.anchorPosition;
            AnchorPosition newAnchorPosition = toolBarState.anchorPosition;

            // The anchor work runs only when the anchor changes, so repeated states with the same
            // anchor do not re-layout the toolbar.
            if(currentAnchorPosition != newAnchorPosition) {
                boolean relayout = binding.toolbarContainer.applyAnchor(newAnchorPosition);
                binding.placementView.setPlacement(newAnchorPosition);
                toolBar.anchorPosition = newAnchorPosition;
                // When applyAnchor reports a relayout, the material view gets the pattern and the
                // palette's selected material again, and onAttached runs again.
                if (relayout) {
                    toolBar.getPanelViews().materialView.setPattern(pattern);
                    toolBar.getPanelViews().materialView.setMaterial(toolBar.palette.getSelectedMaterial());
                    toolBar.onAttached();
                }

                // Clearing the open panel makes the panel check further down treat any requested
                // panel as newly opened, so after an anchor change it is shown again without
                // animation.
                toolBar.openPanel = null;

                // Anchor ordinal 0 maps to Side.RIGHT, 1 to LEFT and 2 to TOP; any other ordinal
                // throws. Example: ordinal 1 sets both panel bounds to LEFT.
                int ordinal = newAnchorPosition.ordinal();
                Side side;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new paradise.a3.c((byte) 0, 7);
                        }
                        side = Side.TOP;
                    } else {
                        side = Side.LEFT;
                    }
                } else {
                    side = Side.RIGHT;
                }
                bounds.side = side;
                settingsPanelBounds.side = side;
            }
            // Compact mode hides the expanded buttons, tools, row and optional controls. If
            // showExtraTools is set, the extra tools button is shown and the tools button is
            // hidden; otherwise both the extra tools and their button are hidden. Only the
            // expanded branch refreshes the stitch counter and the panel visibility.
            if (toolBarState.compact) {
                PatternPanelViews panelViews = toolBar.getPanelViews();
                // With a TOP anchor the collapse button uses the menu icons; other anchors use the
                // drop-down arrows.
                panelViews.collapseButton.setImageResource(toolBar.anchorPosition == AnchorPosition.TOP ? R.drawable.menu_right : R.drawable.ic_arrow_drop_down);
                ContextKeys.hide(panelViews.expandedButtons);
                ContextKeys.show(panelViews.mainButtons);
                ContextKeys.hide(panelViews.expandedTools);
                if (pattern.settings.showExtraTools) {
                    ContextKeys.show(panelViews.extraToolsButton);
                    ContextKeys.hide(panelViews.toolsButton);
                }
                else {
                    ContextKeys.hide(panelViews.extraTools);
                    ContextKeys.hide(panelViews.extraToolsButton);
                }
                panelViews.materialView.setCompact(true);
                ContextKeys.hide(panelViews.expandedRow);
                ContextKeys.hide(panelViews.optionalButton);
                ContextKeys.hide(panelViews.optionalPanel);
            }
            else {
                PatternPanelViews panelViews = toolBar.getPanelViews();
                panelViews.collapseButton.setImageResource(toolBar.anchorPosition == AnchorPosition.TOP ? R.drawable.menu_left : R.drawable.ic_arrow_drop_up);
                ContextKeys.show(panelViews.expandedButtons);
                ContextKeys.show(panelViews.mainButtons);
                ContextKeys.show(panelViews.expandedTools);
                ContextKeys.setVisible(panelViews.extraTools, pattern.settings.showExtraTools);
                ContextKeys.show(panelViews.extraToolsButton);
                ContextKeys.show(panelViews.toolsButton);
                panelViews.materialView.setCompact(false);
                ContextKeys.show(panelViews.expandedRow);
                ContextKeys.setVisible(panelViews.optionalButton, pattern.settings.showOptionalButton);
                ContextKeys.setVisible(panelViews.optionalToggle, pattern.settings.showOptionalToggle);
                ContextKeys.setVisible(panelViews.optionalPanel, pattern.settings.showOptionalPanel);
                toolBar.updateStitchCounter();
                toolBar.updatePanelVisibility();
            }

            View panelBackground2 = toolBar.getPanelViews().panelBackground;
            boolean hidePanelBackground = toolBarState.hidePanelBackground;
            Intrinsics.checkNotNullParameter(panelBackground2, "<this>");
            // As with the pattern view, the background's visibility is written only when it
            // differs from the wanted state.
            if(!hidePanelBackground) {
                if(panelBackground2.getVisibility() != View.VISIBLE) {
                    panelBackground2.setVisibility(View.VISIBLE);
                }
            } else {
                if(panelBackground2.getVisibility() != View.GONE) {
                    panelBackground2.setVisibility(View.GONE);
                }
            }

            // The same alpha is applied to the pinned goals card further down.
            toolBar.toolbarView.setAlpha(transparency);
            PanelType openPanel = toolBar.openPanel;
            // The panels are reconciled only when the requested panel changes. Animation is used
            // only if some panel was open before. Example: going from SETTINGS to VIEW_SETTINGS
            // shows the view settings and hides the settings with animation, while going from none
            // to SETTINGS shows it at once.
            if (openPanel != mode) {
                boolean animate = openPanel != null ? true : false;
                PatternScreenController.setPanelVisible(bounds, mode == PanelType.VIEW_SETTINGS, animate);
                PatternScreenController.setPanelVisible(settingsPanelBounds, mode == PanelType.SETTINGS, animate);
                toolBar.openPanel = mode;
            }
            PatternTabs mps = viewFragment.settingsPanel;

            if(mps != null) {
                mps.miniToolbar.bind(toolBarState);
                PinnedGoalsAdapter adapter = (PinnedGoalsAdapter) pinnedGoalsAdapter.getValue();
                List goals = state.pinnedGoals;
                Intrinsics.checkNotNullParameter(goals, "value");
                // When the lists are equal nothing is updated. Otherwise the callback captures the
                // old list before adapter.goals is replaced, and the result is then applied to the
                // adapter through a DelegatingAdapter.
                if(!Intrinsics.areEqual(adapter.goals, goals)) {
                    paradise.m2.o result = paradise.m2.b.a(new FileDiffCallback(1, adapter.goals, goals));
                    adapter.goals = goals;
                    result.a(new DelegatingAdapter(adapter, 20));
                }
                // The card is visible only while the adapter holds at least one pinned goal.
                ContextKeys.setVisible(panelViewBinding.pinnedGoalsCard, !((Collection) ((PinnedGoalsAdapter) pinnedGoalsAdapter.getValue()).goals).isEmpty());
                panelViewBinding.pinnedGoalsCard.setAlpha(transparency);
                return Unit.INSTANCE;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("settingsPanel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
    }
}
