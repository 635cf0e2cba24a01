// Waiting part of PaletteDialog: the organizer tab (1) of onTabSelected. It joins PaletteDialog when
// OrganizerFragment builds.
    public OrganizerFragment blendsFragment;

        if (i != 0) {
            if (i != 1) {
                // tab 2 (usage) is built in PaletteDialog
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
