/*
 * Supplies the CreationExtras used when a view model is created. It takes the ViewModelStoreOwner
 * from c0.a(lazy). If that owner implements HasDefaultViewModelProviderFactory it returns the
 * owner's default extras, otherwise CreationExtras.Empty.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import paradise.f1.c0;
import paradise.functions.Function0;
import paradise.internal.Lambda;
import paradise.kotlin.Lazy;
import paradise.lifecycle.ViewModelStoreOwner;
import paradise.viewmodel.CreationExtras;

public final class DefaultCreationExtrasProducer extends Lambda implements Function0 {
    public final Lazy lazy;

    public DefaultCreationExtrasProducer(Lazy lazy) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = c0.a(this.lazy);
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        // Owners without default extras get the empty set
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
