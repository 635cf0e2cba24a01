/*
 * Supplies the ViewModelProvider.Factory for a lazily created view model. The owner comes from
 * c0.a(lazy). If it implements HasDefaultViewModelProviderFactory and returns a non-null factory,
 * that factory is used; otherwise the fragment's own default factory is.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import paradise.f1.c0;
import paradise.functions.Function0;
import paradise.internal.Lambda;
import paradise.kotlin.Lazy;
import paradise.lifecycle.ViewModelStoreOwner;

public final class DefaultFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazy;

    public DefaultFactoryProducer(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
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

        // Prefer the owner's own default factory, else the fragment's
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            // A null factory from the owner is not returned; it falls through to the fragment.
            if (factory != null) {
                return factory;
            }
        }

        // Reached when the owner lacks the interface or returned a null factory.
        factory = this.fragment.getDefaultViewModelProviderFactory();
        return factory;
    }
}
