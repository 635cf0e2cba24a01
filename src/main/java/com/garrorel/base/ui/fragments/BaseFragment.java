/*
 * Template for screens that keep their own state. Subclasses give the layout and implement the
 * init, save, restore and release hooks. This class calls each hook from the matching fragment
 * lifecycle callback.
 */
package com.garrorel.base.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the Gen A screens: inflates getLayoutResource(), then calls initFragment and, when
 * recreated, restoreState; saveState on saving the instance state, releaseFragment when the view
 * goes.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResource();

    protected abstract void initFragment(Bundle savedInstanceState);

    protected abstract void saveState(Bundle outState);

    protected abstract void restoreState(Bundle savedInstanceState);

    protected abstract void releaseFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initFragment always runs first, with a null bundle on a fresh start, so restoreState can
        // rely on its setup.
        initFragment(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // Subclasses release their view resources before the framework drops the view.
        releaseFragment();
        super.onDestroyView();
    }
}
