/*
 * Zero-argument Kotlin function object that returns the ViewModelStore of whatever owner the
 * wrapped producer yields at the moment it is invoked.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelStoreProducer(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    public final ViewModelStore provideViewModelStore() {
        // The owner producer runs on every call and its result is cast to ViewModelStoreOwner, so
        // a producer returning another type fails with ClassCastException.
        final ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore,"ownerProducer().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return provideViewModelStore();
    }
}
