/*
 * Runs the palette dialog, a tab strip whose selected tab places one of three child fragments
 * (materials, organizer, usage) into a shared container. createContentView builds the binding,
 * setupViews registers the dialog as the tab listener, and onStart places the first tab's content.
 * releaseViews clears the binding, so the tab methods only work between createContentView and
 * releaseViews. A PaletteViewState holds the open pattern: the pattern is saved on pause when
 * marked dirty, and it decides whether palette conversion may open. A ChangeSignal event closes
 * the dialog.
 */
package com.garrorel.crossstitch.ui.dialogs.palette;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import paradise.binding.RadioGroupBinding;
import paradise.dialog.BaseDialogFragment;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.dispatch.ViewModelSupplier;
import paradise.events.ChangeSignal;
import paradise.materials.MaterialsFragment;
import paradise.organizer2.OrganizerFragment;
import paradise.palette.PaletteMenuTasks;
import paradise.palette.PaletteMenuViewModel;
import paradise.palette.PaletteViewClickHandler;
import paradise.palette.PaletteViewModelOwnerLambda;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;
import paradise.usage.UsageFragment;

/**
 * The dialog is its own tab listener. Each child fragment is created on its first selection and
 * kept in a field for later switches.
 */
public final class PaletteDialog extends BaseDialogFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Set by createContentView and cleared by releaseViews. onStart and onTabSelected assert that
     * it is non-null.
     */
    public RadioGroupBinding binding;
    public MaterialsFragment materialsFragment;
    public UsageFragment usageFragment;
    public OrganizerFragment organizerFragment;
    public final Lazy<PaletteMenuViewModel> paletteViewModel;
    public final Lazy<PaletteViewState> dialogViewModel;
    /**
     * Position of the tab last handled, or -1 before any. onStart uses -1 to place the first tab
     * exactly once.
     */
    public int selectedTab;

    public PaletteDialog() {
        super(R.layout.dialog_fragment_palette);
        // The owner for the palette view model is resolved once, on first use. NONE mode adds no
        // locking, so that first use must not race across threads.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderFunction(new PaletteViewModelOwnerLambda(this, 3), 21));
        paletteViewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(PaletteMenuViewModel.class), new ViewModelSupplier(lazy, 22), new ViewModelFactoryProvider(this, lazy, 11), new ViewModelSupplier(lazy, 23));
        // Resolved on first getValue through three owner lambdas. onPause and
        // showPaletteConversion read the open pattern from it.
        dialogViewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(PaletteViewState.class), new PaletteViewModelOwnerLambda(this, 0), new PaletteViewModelOwnerLambda(this, 2), new PaletteViewModelOwnerLambda(this, 1));
        selectedTab = -1;
        // Handlers for the base dialog's menu and help buttons.
        this.menuAction = new PaletteViewClickHandler(this, 0);
        this.helpAction = new PaletteViewClickHandler(this, 1);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The dirty flag is cleared before the save, so a second pause with no new changes writes
        // nothing. With no document loaded the flag stays set until a document is present.
        PaletteViewState paletteViewState = this.dialogViewModel.getValue();
        PatternDocument patternDocument = (PatternDocument) paletteViewState.fileState.getValue();
        if (paletteViewState.dirty && patternDocument != null) {
            paletteViewState.dirty = false;
            PaletteMenuTasks.savePattern(paletteViewState, patternDocument);
        }
    }

    /** The menu's palette conversion: the colours replace dialog, for a pattern whose data is built. */
    public final void showPaletteConversion() {
        PatternDocument patternDocument = (PatternDocument) this.dialogViewModel.getValue().fileState.getValue();
        // A missing document and a document that is not ready both get the same information box
        // instead of navigation.
        if (patternDocument == null || !patternDocument.ready) {
            new android.app.AlertDialog.Builder(requireActivity()).setTitle(R.string.information).setMessage(R.string.convert_to_dize_first).setPositiveButton(R.string.ok, null).show();
        } else {
            NavController navController = NavHostFragment.findNavController(this);
            NavDestination currentDestination = navController.getCurrentDestination();
            // Navigate only when the action's target exists in the current graph
            if (currentDestination != null) {
                NavAction navAction = currentDestination.getAction(R.id.action_paletteDialog_to_colorsReplaceDialog);
                if (navAction != null) {
                    // Destination ID 0 means the action names no target, and nothing happens.
                    int destinationId = navAction.getDestinationId();
                    // When the current destination is itself a graph, its own nodes are searched;
                    // otherwise its parent's nodes are searched.
                    NavGraph navGraph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                    if (destinationId != 0 && navGraph != null && navGraph.findNode(destinationId) != null) {
                        navController.navigate(R.id.action_paletteDialog_to_colorsReplaceDialog, null);
                    }
                }
            }
        }
    }

    @Override 
    public final void onStart() {
        super.onStart();
        // Only the first start places content. Once a tab has been handled, later starts keep
        // whatever child fragment the child manager already holds.
        if (this.selectedTab == -1) {
            RadioGroupBinding radioGroupBinding = this.binding;
            Intrinsics.checkNotNull(radioGroupBinding);
            // Position 0 is passed to the listener directly, because registering the listener in
            // setupViews does not report the tab that is already selected.
            TabLayout.Tab tabAt = ((TabLayout) radioGroupBinding.checkBox).getTabAt(0);
            Intrinsics.checkNotNull(tabAt);
            onTabSelected(tabAt);
        }
    }

    @Override 
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Positions map as 0 materials, 1 organizer, 2 usage. Any other position swaps nothing but
        // is still recorded in selectedTab.
        int i = tab.getPosition();
        if (i == 1) {
            FragmentManager childFragmentManager2 = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "getChildFragmentManager(...)");
            FragmentTransaction fragmentTransaction2 = childFragmentManager2.beginTransaction();
            RadioGroupBinding radioGroupBinding2 = this.binding;
            Intrinsics.checkNotNull(radioGroupBinding2);
            int id2 = ((FrameLayout) radioGroupBinding2.radioTwo).getId();
            // The child is built once, given this dialog's own arguments, and reused, so switching
            // back shows the same instance.
            if (this.organizerFragment == null) {
                OrganizerFragment organizerFragment = new OrganizerFragment();
                organizerFragment.setArguments(getArguments());
                this.organizerFragment = organizerFragment;
            }
            OrganizerFragment organizerFragment2 = this.organizerFragment;
            Intrinsics.checkNotNull(organizerFragment2);
            // replace removes whatever child sits in the container before adding this one, and
            // commit applies the change asynchronously.
            fragmentTransaction2.replace(id2, organizerFragment2, null);
            fragmentTransaction2.commit();
        }
        if (i == 0) {
            FragmentManager childFragmentManager3 = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager3, "getChildFragmentManager(...)");
            FragmentTransaction fragmentTransaction3 = childFragmentManager3.beginTransaction();
            RadioGroupBinding radioGroupBinding3 = this.binding;
            Intrinsics.checkNotNull(radioGroupBinding3);
            int id3 = ((FrameLayout) radioGroupBinding3.radioTwo).getId();
            if (this.materialsFragment == null) {
                MaterialsFragment materialsFragment = new MaterialsFragment();
                materialsFragment.setArguments(getArguments());
                this.materialsFragment = materialsFragment;
            }
            MaterialsFragment materialsFragment2 = this.materialsFragment;
            Intrinsics.checkNotNull(materialsFragment2);
            fragmentTransaction3.replace(id3, materialsFragment2, null);
            fragmentTransaction3.commit();
        }
        if (i == 2) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            RadioGroupBinding radioGroupBinding = this.binding;
            Intrinsics.checkNotNull(radioGroupBinding);
            int id = ((FrameLayout) radioGroupBinding.radioTwo).getId();
            if (this.usageFragment == null) {
                UsageFragment usageFragment = new UsageFragment();
                usageFragment.setArguments(getArguments());
                this.usageFragment = usageFragment;
            }
            UsageFragment usageFragment2 = this.usageFragment;
            Intrinsics.checkNotNull(usageFragment2);
            fragmentTransaction.replace(id, usageFragment2, null);
            fragmentTransaction.commit();
        }
        // Recorded after the transaction, so onStart sees a value other than -1 from then on.
        this.selectedTab = i;
    }

    @Override 
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Unselecting or reselecting a tab changes nothing beyond this check.
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override 
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override 
    public final String getTitle() {
        // With arg_selection_enabled true, the title is the palette text, a space, then the
        // selection-enabled text. A false or absent flag gives the palette text alone.
        // requireArguments throws when the dialog has no arguments.
        return getString(R.string.palette) + (
                requireArguments().getBoolean("arg_selection_enabled", false) ? " " + getString(R.string.selection_enabled) : "");
    }

    @Override 
    public final View createContentView() {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_palette, (ViewGroup) null, false);
        // i holds the ID being looked up, so the exception names the first view missing from the
        // layout.
        int i = R.id.tabContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.tabContainer);
        if (frameLayout != null) {
            i = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
            if (tabLayout != null) {
                // The layout's root must be a FrameLayout. It becomes the binding's root and the
                // returned content view.
                FrameLayout frameLayout2 = (FrameLayout) inflate;
                this.binding = new RadioGroupBinding(frameLayout2, frameLayout2, frameLayout, tabLayout);
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "getRoot(...)");
                return frameLayout2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override 
    public final void setupViews() {
        RadioGroupBinding radioGroupBinding = this.binding;
        // createContentView must have run first; the listener is added to the TabLayout held in
        // the binding's checkBox field.
        Intrinsics.checkNotNull(radioGroupBinding);
        ((TabLayout) radioGroupBinding.checkBox).addOnTabSelectedListener(this);
    }

    @Override 
    public final void releaseViews() {
        // After this call, onStart or a tab selection would fail the binding's non-null check.
        this.binding = null;
    }

    /**
     * Leaves the builder as the base dialog set it up.
     */
    @Override 
    public final void configureBuilder(AlertDialog.Builder dialogBuilder) {
    }

    /**
     * Any ChangeSignal delivered to this subscriber dismisses the dialog, whatever the event
     * holds.
     */
    @Subscribe
    public final void onEvent(ChangeSignal event) {
        Intrinsics.checkNotNullParameter(event, "event");
        dismiss();
    }
}
