/*
 * Returns the fragment it was built with on each invoke; ViewModelStoreOwnerProducer takes this
 * producer and uses that fragment as the store owner.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import androidx.fragment.app.Fragment;

import paradise.functions.Function0;
import paradise.internal.Lambda;

public final class FragmentProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
