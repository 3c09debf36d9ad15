/*
 * Stateless singleton that supplies the rename effect. Unlike the other providers here, it returns
 * the shared RenameProject.INSTANCE object, so every call yields the same instance.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RenameProjectEffectProvider extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    public static final com.f101.vrlite.biz.capture.viewmodel.RenameProjectEffectProvider INSTANCE = new com.f101.vrlite.biz.capture.viewmodel.RenameProjectEffectProvider();

    public final CaptureContract.CaptureEffect create() {
        return (CaptureContract.CaptureEffect)CaptureContract.CaptureEffect.RenameProject.INSTANCE;
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return create();
    }

    RenameProjectEffectProvider() {
        super(0);
    }

}
