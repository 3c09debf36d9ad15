/*
 * Stateless singleton that supplies the NoNetworkOnUpload effect. RemoteSyncStateListener sends it
 * when remote space sync is reached while the panorama camera is still connected. Each call
 * allocates a new effect object.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoNetworkOnUploadProvider extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    public static final com.f101.vrlite.biz.capture.viewmodel.NoNetworkOnUploadProvider INSTANCE = new com.f101.vrlite.biz.capture.viewmodel.NoNetworkOnUploadProvider();

    public final CaptureContract.CaptureEffect create() {
        return (CaptureContract.CaptureEffect)(new CaptureContract.CaptureEffect.NoNetworkOnUpload());
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return create();
    }

    NoNetworkOnUploadProvider() {
        super(0);
    }

}
