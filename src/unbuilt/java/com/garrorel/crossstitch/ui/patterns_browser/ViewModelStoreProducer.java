/*
 * Returns the ViewModelStore of the owner obtained from c0.a(lazy); the owner is looked up again
 * on every invoke rather than kept in this object.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import paradise.f1.c0;
import paradise.functions.Function0;
import paradise.internal.Lambda;
import paradise.kotlin.Lazy;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Lazy lazy;

    public ViewModelStoreProducer(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        return c0.a(this.lazy).getViewModelStore();
    }
}
