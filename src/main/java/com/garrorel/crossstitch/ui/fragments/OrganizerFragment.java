/*
 * Fragment that inflates the fragment_drawer_menu layout and leaves every lifecycle hook empty, so
 * it has no state to save or restore and nothing to release.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.os.Bundle;

import com.garrorel.base.ui.fragments.BaseFragment;
import com.garrorel.crossstitch.R;

public class OrganizerFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_drawer_menu;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void releaseFragment() {

    }
}
