// Waiting parts of PaletteDialog: the organizer (1) and usage (2) tabs of onTabSelected, the menu
// (PaletteMenuViewModel, PaletteViewClickHandler 0 through FabricPopupWindow) and the save of a
// changed palette on pause (PaletteViewState.dirty, SuspendTask 5). They join PaletteDialog when
// OrganizerFragment, UsageFragment and the menu popup build.
    public UsageFragment colorsFragment;
    public OrganizerFragment blendsFragment;
    public final paradise.a5.d paletteViewModel;
        f lazy = a.c(paradise.of.g.NONE, new ProviderFunction(new PaletteViewModelOwnerLambda(this, 3), 21));
        paletteViewModel = new paradise.a5.d(v.a(PaletteMenuViewModel.class), new ViewModelSupplier(lazy, 22), new ViewModelFactoryProvider(this, lazy, 11), new ViewModelSupplier(lazy, 23));
        this.menuAction = new PaletteViewClickHandler(this, 0);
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
