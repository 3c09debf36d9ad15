/*
 * Creates a new StoreModel on each invoke, unlike the providers here that return one shared effect
 * object.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.store.StoreModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CaptureStoreModelProvider extends Lambda implements Function0 {
    public static final CaptureStoreModelProvider INSTANCE = new CaptureStoreModelProvider();

    CaptureStoreModelProvider() {
        super(0);
    }

    public final StoreModel createStoreModel() {
        return new StoreModel();
    }

    @Override
    public Object invoke() {
        return this.createStoreModel();
    }
}
