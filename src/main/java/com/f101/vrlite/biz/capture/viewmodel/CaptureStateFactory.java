/*
 * Shared, stateless supplier that returns a newly built StoreModel on each invoke by way of
 * create. It keeps no instance between calls, so nothing is reused.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.store.StoreModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CaptureStateFactory extends Lambda implements Function0 {
    public static final CaptureStateFactory INSTANCE = new CaptureStateFactory();

    CaptureStateFactory() {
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
