package com.garrorel.crossstitch.ui.dialogs.palette;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import paradise.billing.x;
import paradise.binding.RadioGroupBinding;
import paradise.dg.v;
import paradise.dialog.BaseDialogFragment;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.SuspendTask;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.dispatch.ViewModelSupplier;
import paradise.events.ChangeSignal;
import paradise.m1.s0;
import paradise.materials.MaterialsFragment;
import paradise.of.a;
import paradise.of.f;
import paradise.organizer2.OrganizerFragment;
import paradise.palette.PaletteMenuViewModel;
import paradise.palette.PaletteViewClickHandler;
import paradise.palette.PaletteViewModelOwnerLambda;
import paradise.patternview.PaletteViewState;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.r9.a2;
import paradise.usage.UsageFragment;
import paradise.ads4.bs0;

/**
 * Dialog that shows one of three child fragments in a shared container, picked by the tab strip;
 * it registers itself as the tab listener in setupViews.
 */
public final class PaletteDialog extends BaseDialogFragment implements paradise.n8.d {
    public RadioGroupBinding binding;
    public MaterialsFragment listFragment;
    public UsageFragment colorsFragment;
    public OrganizerFragment blendsFragment;
    public final paradise.a5.d paletteViewModel;
    public final paradise.a5.d dialogViewModel;
    /**
     * Index of the tab whose fragment was last placed; -1 means none has been shown yet, which J
     * uses to show the first tab.
     */
    public int selectedTab;

    public PaletteDialog() {
        super(R.layout.dialog_fragment_palette);
        // The lazy owner is created with no locking, so it must only be read from the main thread.
        f lazy = a.c(paradise.of.g.NONE, new ProviderFunction(new PaletteViewModelOwnerLambda(this, 3), 21));
        paletteViewModel = new paradise.a5.d(v.a(PaletteMenuViewModel.class), new ViewModelSupplier(lazy, 22), new ViewModelFactoryProvider(this, lazy, 11), new ViewModelSupplier(lazy, 23));
        dialogViewModel = new paradise.a5.d(v.a(PaletteViewState.class), new PaletteViewModelOwnerLambda(this, 0), new PaletteViewModelOwnerLambda(this, 2), new PaletteViewModelOwnerLambda(this, 1));
        selectedTab = -1;
        this.menuAction = new PaletteViewClickHandler(this, 0);
        this.helpAction = new PaletteViewClickHandler(this, 1);
    }

    @Override 
    public final void G() {
        // Set before anything else so the overriding contract of this lifecycle call is met even
        // when nothing is dirty.
        this.H = true;
        PaletteViewState paletteViewState = (PaletteViewState) this.dialogViewModel.getValue();
        // The flag is cleared before the task starts, so a second call while the task runs does
        // not launch it again.
        if (paletteViewState.dirty) {
            paletteViewState.dirty = false;
            c0.s(u0.g(paletteViewState), null, null, new SuspendTask(paletteViewState, null, 5), 3);
        }
    }

    @Override 
    public final void J() {
        super.J();
        // Only on first show: once a tab has been chosen, selectedTab holds its index and the
        // placed fragment is left as it is.
        if (this.selectedTab == -1) {
            RadioGroupBinding radioGroupBinding = this.binding;
            paradise.dg.k.d(radioGroupBinding);
            // Calls a directly, because selecting a tab that is already selected may not notify
            // the listener.
            paradise.n8.g tabAt = ((TabLayout) radioGroupBinding.checkBox).h(0);
            paradise.dg.k.d(tabAt);
            a(tabAt);
        }
    }

    @Override 
    public final void a(paradise.n8.g tab) {
        paradise.dg.k.g(tab, "tab");
        int i = tab.d;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    s0 childFragmentManager = g();
                    paradise.dg.k.f(childFragmentManager, "getChildFragmentManager(...)");
                    paradise.m1.a fragmentTransaction = new paradise.m1.a(childFragmentManager);
                    RadioGroupBinding radioGroupBinding = this.binding;
                    paradise.dg.k.d(radioGroupBinding);
                    int id = ((FrameLayout) radioGroupBinding.radioTwo).getId();
                    // Each fragment is built once and kept, so switching back to a tab reuses the
                    // same instance and its state.
                    if (this.colorsFragment == null) {
                        UsageFragment usageFragment = new UsageFragment();
                        usageFragment.U(this.g_2);
                        this.colorsFragment = usageFragment;
                    }
                    UsageFragment usageFragment2 = this.colorsFragment;
                    paradise.dg.k.d(usageFragment2);
                    fragmentTransaction.l(id, usageFragment2, null);
                    fragmentTransaction.f();
                }
            } else {
                s0 childFragmentManager2 = g();
                paradise.dg.k.f(childFragmentManager2, "getChildFragmentManager(...)");
                paradise.m1.a fragmentTransaction2 = new paradise.m1.a(childFragmentManager2);
                RadioGroupBinding radioGroupBinding2 = this.binding;
                paradise.dg.k.d(radioGroupBinding2);
                int id2 = ((FrameLayout) radioGroupBinding2.radioTwo).getId();
                if (this.blendsFragment == null) {
                    OrganizerFragment organizerFragment = new OrganizerFragment();
                    organizerFragment.U(this.g_2);
                    this.blendsFragment = organizerFragment;
                }
                OrganizerFragment organizerFragment2 = this.blendsFragment;
                paradise.dg.k.d(organizerFragment2);
                fragmentTransaction2.l(id2, organizerFragment2, null);
                fragmentTransaction2.f();
            }
        } else {
            s0 childFragmentManager3 = g();
            paradise.dg.k.f(childFragmentManager3, "getChildFragmentManager(...)");
            paradise.m1.a fragmentTransaction3 = new paradise.m1.a(childFragmentManager3);
            RadioGroupBinding radioGroupBinding3 = this.binding;
            paradise.dg.k.d(radioGroupBinding3);
            int id3 = ((FrameLayout) radioGroupBinding3.radioTwo).getId();
            if (this.listFragment == null) {
                MaterialsFragment materialsFragment = new MaterialsFragment();
                materialsFragment.U(this.g_2);
                this.listFragment = materialsFragment;
            }
            MaterialsFragment materialsFragment2 = this.listFragment;
            paradise.dg.k.d(materialsFragment2);
            fragmentTransaction3.l(id3, materialsFragment2, null);
            fragmentTransaction3.f();
        }
        // Stored after the transaction is queued, so J does not place the first tab again after a
        // tab was chosen.
        this.selectedTab = i;
    }

    @Override 
    public final void b(paradise.n8.g tab) {
        paradise.dg.k.g(tab, "tab");
    }

    @Override 
    public final void c(paradise.n8.g tab) {
        paradise.dg.k.g(tab, "tab");
    }

    @Override 
    public final String getTitle() {
        // The suffix is appended only when the arguments ask for it; an empty string leaves the
        // title as the plain palette name.
        return paradise.qi.a.l(m(R.string.palette),
                Q().getBoolean("arg_selection_enabled", false) ? bs0.j(" ", m(R.string.selection_enabled)) : "");
    }

    @Override 
    public final View createContentView() {
        View inflate = LayoutInflater.from(h()).inflate(R.layout.dialog_fragment_palette, (ViewGroup) null, false);
        int i = R.id.tabContainer;
        FrameLayout frameLayout = (FrameLayout) a2.z(inflate, R.id.tabContainer);
        if (frameLayout != null) {
            i = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) a2.z(inflate, R.id.tabLayout);
            if (tabLayout != null) {
                FrameLayout frameLayout2 = (FrameLayout) inflate;
                this.binding = new RadioGroupBinding(frameLayout2, frameLayout2, frameLayout, tabLayout);
                paradise.dg.k.f(frameLayout2, "getRoot(...)");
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
        paradise.dg.k.d(radioGroupBinding);
        ((TabLayout) radioGroupBinding.checkBox).a(this);
    }

    @Override 
    public final void releaseViews() {
        // Cleared so the dialog keeps no views after they are released; anything reading binding
        // after this must check for null.
        this.binding = null;
    }

    @Override 
    public final void configureBuilder(x dialogBuilder) {
    }

    @paradise.ln.k
    public final void onEvent(ChangeSignal event) {
        paradise.dg.k.g(event, "event");
        // Any ChangeSignal closes the dialog, whatever the event holds.
        X(false, false);
    }
}
