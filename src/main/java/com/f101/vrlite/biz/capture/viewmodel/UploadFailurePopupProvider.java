/*
 * Builds the upload-failure popup effect. It uses fixed prompt and reason texts, a retry button
 * label and a RetryUploadAction bound to the view model, so tapping retry calls upload again.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class UploadFailurePopupProvider extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
    final CaptureViewModel viewModel;

    public final CaptureContract.CaptureEffect create() {
        // The mask 256 sets only bit 8, so only the ninth parameter, the trailing String passed as
        // null, takes its default. Every other argument is used as given.
        return (CaptureContract.CaptureEffect)(new CaptureContract.CaptureEffect.ShowErrorPopupWindow("提示：", "空间上传失败",  true, "原因：", "程序执行错误", true, "重新上传", new RetryUploadAction(viewModel), (String)null, 256, (DefaultConstructorMarker)null));
    }

    @Override
    public CaptureContract.CaptureEffect invoke() {
        return create();
    }

    UploadFailurePopupProvider(CaptureViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

}
