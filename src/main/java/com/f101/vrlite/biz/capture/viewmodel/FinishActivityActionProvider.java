package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton supplier that always returns the shared FinishActivity action instead of creating a new
 * one.
 */
final class FinishActivityActionProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
    public static final FinishActivityActionProvider INSTANCE = new FinishActivityActionProvider();

    FinishActivityActionProvider() {
        super(0);
    }

    public final BaseAction create() {
        return BaseAction.FinishActivity.INSTANCE;
    }

    @Override
    public BaseAction invoke() {
        return create();
    }
}
