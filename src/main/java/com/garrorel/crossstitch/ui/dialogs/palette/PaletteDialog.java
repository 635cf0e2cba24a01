package com.garrorel.crossstitch.ui.dialogs.palette;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import paradise.binding.RadioGroupBinding;
import paradise.dialog.BaseDialogFragment;
import paradise.events.ChangeSignal;
import paradise.materials.MaterialsFragment;
import paradise.patternview.PaletteViewState;
import paradise.util.AppUtils;

/**
 * Dialog that shows one of three child fragments in a shared container, picked by the tab strip;
 * it registers itself as the tab listener in setupViews.
 */
public final class PaletteDialog extends BaseDialogFragment implements TabLayout.OnTabSelectedListener {
    public RadioGroupBinding binding;
    public MaterialsFragment listFragment;
    public final Lazy<PaletteViewState> dialogViewModel;
    /**
     * Index of the tab whose fragment was last placed; -1 means none has been shown yet, which J
     * uses to show the first tab.
     */
    public int selectedTab;

    public PaletteDialog() {
        super(R.layout.dialog_fragment_palette);
        // The file view model is the activity's, shared with the pattern view.
        dialogViewModel = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(PaletteViewState.class));
        selectedTab = -1;
        this.helpAction = view -> {
            AppUtils.INSTANCE.openUrl(requireContext(), getString(R.string.palette_instructions_url));
            return Unit.INSTANCE;
        };
    }

    @Override 
    public final void onStart() {
        super.onStart();
        // Only on first show: once a tab has been chosen, selectedTab holds its index and the
        // placed fragment is left as it is.
        if (this.selectedTab == -1) {
            RadioGroupBinding radioGroupBinding = this.binding;
            Intrinsics.checkNotNull(radioGroupBinding);
            // Calls a directly, because selecting a tab that is already selected may not notify
            // the listener.
            TabLayout.Tab tabAt = ((TabLayout) radioGroupBinding.checkBox).getTabAt(0);
            Intrinsics.checkNotNull(tabAt);
            onTabSelected(tabAt);
        }
    }

    @Override 
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        int i = tab.getPosition();
        // The organizer (1) and usage (2) tabs wait in PaletteDialog.2.java.
        if (i == 0) {
            FragmentManager childFragmentManager3 = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager3, "getChildFragmentManager(...)");
            FragmentTransaction fragmentTransaction3 = childFragmentManager3.beginTransaction();
            RadioGroupBinding radioGroupBinding3 = this.binding;
            Intrinsics.checkNotNull(radioGroupBinding3);
            int id3 = ((FrameLayout) radioGroupBinding3.radioTwo).getId();
            if (this.listFragment == null) {
                MaterialsFragment materialsFragment = new MaterialsFragment();
                materialsFragment.setArguments(getArguments());
                this.listFragment = materialsFragment;
            }
            MaterialsFragment materialsFragment2 = this.listFragment;
            Intrinsics.checkNotNull(materialsFragment2);
            fragmentTransaction3.replace(id3, materialsFragment2, null);
            fragmentTransaction3.commit();
        }
        // Stored after the transaction is queued, so J does not place the first tab again after a
        // tab was chosen.
        this.selectedTab = i;
    }

    @Override 
    public final void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override 
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override 
    public final String getTitle() {
        // The suffix is appended only when the arguments ask for it; an empty string leaves the
        // title as the plain palette name.
        return getString(R.string.palette) + (
                requireArguments().getBoolean("arg_selection_enabled", false) ? " " + getString(R.string.selection_enabled) : "");
    }

    @Override 
    public final View createContentView() {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_palette, (ViewGroup) null, false);
        int i = R.id.tabContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.tabContainer);
        if (frameLayout != null) {
            i = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
            if (tabLayout != null) {
                FrameLayout frameLayout2 = (FrameLayout) inflate;
                this.binding = new RadioGroupBinding(frameLayout2, frameLayout2, frameLayout, tabLayout);
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "getRoot(...)");
                return frameLayout2;
            }
        }
        // i always holds the id of the first view that could not be found, so the message names
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override 
    public final void setupViews() {
        RadioGroupBinding radioGroupBinding = this.binding;
        Intrinsics.checkNotNull(radioGroupBinding);
        ((TabLayout) radioGroupBinding.checkBox).addOnTabSelectedListener(this);
    }

    @Override 
    public final void releaseViews() {
        // Cleared so the dialog keeps no views after they are released; anything reading binding
        // after this must check for null.
        this.binding = null;
    }

    @Override 
    public final void configureBuilder(AlertDialog.Builder dialogBuilder) {
    }

    @Subscribe
    public final void onEvent(ChangeSignal event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Any ChangeSignal closes the dialog, whatever the event holds.
        dismiss();
    }
}
