/*
 * Singleton no-argument factory whose invoke builds a fresh StoreModel on every call, so each
 * caller gets its own instance rather than a shared one.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.store.StoreModel;

final class CreateStoreModel extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final CreateStoreModel INSTANCE = new CreateStoreModel();

    CreateStoreModel() {
        super(0);
    }

    public final StoreModel create() {
        return new StoreModel();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
