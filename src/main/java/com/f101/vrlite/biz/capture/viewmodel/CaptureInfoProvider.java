package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.store.StoreModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CaptureInfoProvider extends Lambda implements Function0 {
    public static final CaptureInfoProvider INSTANCE = new CaptureInfoProvider();

    CaptureInfoProvider() {
        super(0);
    }

    /**
     * Returns a new StoreModel on every call, so no two callers share one instance.
     */
    public final StoreModel createCaptureInfo() {
        return new StoreModel();
    }

    @Override
    public Object invoke() {
        return this.createCaptureInfo();
    }
}
