/*
 * Builds a PatternsBrowserBinding from a fragment by checking, in order, for main_content, pager
 * and tabLayout in the view returned by fragment.f0(). When all three are found it wraps the pager
 * and tab layout. Otherwise it throws NullPointerException naming the first id not found.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import paradise.databinding.PatternsBrowserBinding;
import paradise.functions.Function1;
import paradise.internal.Lambda;

public final class FragmentBindingFactory extends Lambda implements Function1 {

    public FragmentBindingFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Fragment fragment = (Fragment) o;
        View rootView = fragment.f0();
        // Id reported when a required child view is missing
        int missingId = R.id.main_content;
        // missingId is advanced before each next lookup, so it holds the id of the check that
        // failed: if main_content is found but pager is not, the message names pager.
        if ((CoordinatorLayout) paradise.t4.a.l(rootView, R.id.main_content) != null) {
            missingId = R.id.pager;
            ViewPager2 pager = (ViewPager2) paradise.t4.a.l(rootView, R.id.pager);
            if (pager != null) {
                missingId = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) paradise.t4.a.l(rootView, R.id.tabLayout);
                if (tabLayout != null) {
                    // The cast throws ClassCastException unless the root is a RelativeLayout; the
                    // root itself is not passed to the binding.
                    RelativeLayout root = (RelativeLayout) rootView;
                    return new PatternsBrowserBinding(pager, tabLayout);
                }
            }
        }

        // getResourceName returns the full "package:type/entry" form of the id.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
