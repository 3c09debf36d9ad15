package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.store.StoreModel;

final class CreateStoreModel extends g.g.b.o implements g.g.a.a_2 {
    public static final CreateStoreModel INSTANCE = new CreateStoreModel();

    CreateStoreModel() {
        super(0);
    }

    /**
     * Returns a new store model on every call, so instances are never shared.
     */
    public final StoreModel create() {
        return new StoreModel();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
