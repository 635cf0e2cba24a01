/*
 * Fragment that only inflates the drawer menu layout; its init, save, restore and release hooks
 * are all empty, so it keeps no state across recreation.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.os.Bundle;

import com.garrorel.base.ui.fragments.BaseFragment;
import com.garrorel.crossstitch.R;

public class DrawerMenuFragment extends BaseFragment {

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
