/*
 * Hosts the two tabs of the pattern popup, the goals panel and the pattern controls, and swaps
 * which one is visible as the TabLayout reports selections. The constructor builds both child
 * panels from the same view model, binding and navController, then calls onAttached. onAttached
 * registers this object as the tab listener, wires the three header buttons to
 * ToolbarClickListener and shows the goals panel first. onBind and onReset switch the toolbar's
 * tools toggle on and off, and any ClickSignal closes the open panel through the view model.
 */
package paradise.layout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.ui.common.toolbar.ToolbarHost;

import paradise.binding.FabricPopupBinding;
import paradise.binding.PatternViewBinding;
import paradise.dg.Intrinsics;
import paradise.events.ClickSignal;
import paradise.ln.Subscribe;
import paradise.n8.OnTabSelectedListener;
import paradise.n8.Tab;
import paradise.pattern.PatternDocument;
import paradise.patternview.PatternViewModel;
import paradise.q1.LifecycleCoroutineScope;
import paradise.w1.NavController;

public final class PatternTabs extends BoundLayout implements OnTabSelectedListener {
    public final FabricPopupBinding binding;
    public final GoalsPanel goalsPanel;
    public final LifecycleCoroutineScope host;
    public final PatternDocument pattern;
    public final ToolbarHost toolbar;
    public final PatternControls toolsPanel;
    public final PatternViewModel viewModel;

    public PatternTabs(PatternViewModel viewModel, LifecycleCoroutineScope host, PatternViewBinding binding, NavController navController) {
        // The popup layout of the screen binding is this object's view, while its fabricPopup part
        // holds the tabs and header buttons.
        super(binding.popupLayout);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(navController, "navController");
        this.viewModel = viewModel;
        this.host = host;
        this.binding = binding.fabricPopup;
        this.pattern = viewModel.appResources;
        // Both child panels must exist before onAttached, which shows the goals panel.
        this.goalsPanel = new GoalsPanel(viewModel, host, binding, navController);
        this.toolsPanel = new PatternControls(binding, viewModel, navController);
        this.toolbar = binding.toolbar;
        onAttached();
    }

    @Override // paradise.n8.OnTabSelectedListener
    public final void onTabSelected(Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Position 0 shows goals and hides controls, position 1 does the reverse, and any other
        // position changes nothing.
        int i = tab.position;
        GoalsPanel goalsPanel = this.goalsPanel;
        PatternControls patternControls = this.toolsPanel;
        if (i != 0) {
            if (i == 1) {
                goalsPanel.onReset();
                View goalsView = goalsPanel.view;
                if (goalsView.getVisibility() != View.GONE) {
                    goalsView.setVisibility(View.GONE);
                }
                // The controls are bound before they are made visible, and the goals panel's
                // onReset runs as it is hidden.
                patternControls.onBind();
                View controlsView = patternControls.view;
                if (controlsView.getVisibility() != View.VISIBLE) {
                    controlsView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            return;
        }
        // This first onBind only refreshes the list if the goals view is already visible, because
        // refreshGoals skips hidden panels.
        goalsPanel.onBind();
        View goalsView2 = goalsPanel.view;
        if (goalsView2.getVisibility() != View.VISIBLE) {
            goalsView2.setVisibility(View.VISIBLE);
            // A second onBind after the view becomes visible lets refreshGoals actually refresh
            // the list.
            goalsPanel.onBind();
        }
        patternControls.onReset();
        View controlsView2 = patternControls.view;
        if (controlsView2.getVisibility() != View.GONE) {
            controlsView2.setVisibility(View.GONE);
        }
    }

    @Override // paradise.n8.OnTabSelectedListener
    public final void onTabUnselected(Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override // paradise.n8.OnTabSelectedListener
    public final void onTabReselected(Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override // paradise.layout.BoundLayout
    public final void onAttached() {
        FabricPopupBinding fabricPopupBinding = this.binding;
        ((TabLayout) fabricPopupBinding.tabLayout).addOnTabSelectedListener(this);
        ((AppCompatImageButton) fabricPopupBinding.taskButton).setOnClickListener(new ToolbarClickListener(this, 0));
        ((AppCompatImageButton) fabricPopupBinding.backButton).setOnClickListener(new ToolbarClickListener(this, 1));
        ((AppCompatImageButton) fabricPopupBinding.closeButton).setOnClickListener(new ToolbarClickListener(this, 2));
        GoalsPanel goalsPanel = this.goalsPanel;
        // The same bind, show, bind order as tab 0, so the goals list is filled when the popup
        // first opens.
        goalsPanel.onBind();
        View goalsView = goalsPanel.view;
        if (goalsView.getVisibility() != View.VISIBLE) {
            goalsView.setVisibility(View.VISIBLE);
            goalsPanel.onBind();
        }
    }

    @Override // paradise.layout.BoundLayout
    public final void onReset() {
        // Deselects the tools toggle; onBind selects it again.
        this.toolbar.getViews().toolsToggle.setSelected(false);
    }

    @Override // paradise.layout.BoundLayout
    public final void onBind() {
        // Only the goals panel is rebound here; the controls are bound when their tab is selected.
        this.goalsPanel.onBind();
        this.toolsPanel.getClass();
        this.toolbar.getViews().toolsToggle.setSelected(true);
    }

    @Subscribe
    public final void onEvent(ClickSignal event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Any ClickSignal closes whatever panel the view model has open.
        this.viewModel.closeOpenPanel();
    }
}
