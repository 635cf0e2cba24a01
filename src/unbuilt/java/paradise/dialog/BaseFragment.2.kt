// The active-fragment list of BaseFragment (onPause/onResume) waits here for paradise.db.BaseActivity.
    final override fun G() {
        super.G()
        (f() as BaseActivity).activeFragments.remove(this)
    }

    final override fun H() {
        super.H()
        // The host activity keeps track of its currently resumed fragments
        val fragments = (f() as BaseActivity).activeFragments
        // The contains check keeps the list free of duplicates when the fragment resumes more than
        // once.
        if (!fragments.contains(this)) {
            fragments.add(this)
        }
    }
