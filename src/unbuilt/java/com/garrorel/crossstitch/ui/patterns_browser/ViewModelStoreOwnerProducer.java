/*
 * Invokes the wrapped producer and casts its result to ViewModelStoreOwner, so a result of any
 * other type throws ClassCastException. The constructor accepts only a FragmentProducer.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import paradise.functions.Function0;
import paradise.internal.Lambda;
import paradise.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProducer extends Lambda implements Function0 {
    public final Function0 producer;

    public ViewModelStoreOwnerProducer(FragmentProducer producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
