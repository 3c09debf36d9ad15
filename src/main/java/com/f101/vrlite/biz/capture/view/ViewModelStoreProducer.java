package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Resolves the owner's store on each invoke; nothing is cached.
 */
public final class ViewModelStoreProducer extends g.g.b.o implements g.g.a.a_2 {

    final g.g.a.a_2 ownerProducer;

    public ViewModelStoreProducer(g.g.a.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    public final ViewModelStore provideViewModelStore() {
        // The produced owner must be a ViewModelStoreOwner, otherwise the cast throws
        // ClassCastException.
        final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        g.g.b.n.c(viewModelStore,"ownerProducer().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return provideViewModelStore();
    }
}
