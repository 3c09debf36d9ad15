/*
 * Returns the ViewModelStore of whatever owner the supplied producer yields, so the store's scope
 * is decided by the producer rather than fixed to a fragment or activity.
 */
package com.f101.vrlite.biz.capture.view.floor;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class OwnerViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0<ViewModelStoreOwner> ownerProducer;

    public OwnerViewModelStoreProvider(Function0<ViewModelStoreOwner> ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @NotNull
    public final ViewModelStore invoke() {
        // The producer runs on every invoke, so the owner is resolved at call time.
        ViewModelStore viewModelStore = ownerProducer.invoke().getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
