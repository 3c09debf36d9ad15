package com.f101.vrlite.biz.capture.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultPresenterProvider extends Lambda implements Function0 {
    public static final DefaultPresenterProvider INSTANCE = new DefaultPresenterProvider();

    DefaultPresenterProvider() {
        super(0);
    }

    /**
     * Returns a new VersionComparator on each call. Nothing is cached between calls.
     */
    public final VersionComparator createPresenter() {
        return new VersionComparator();
    }

    @Override
    public Object invoke() {
        return this.createPresenter();
    }
}
