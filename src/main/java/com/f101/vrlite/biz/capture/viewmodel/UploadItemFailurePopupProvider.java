/*
 * Builds the error popup shown when a space upload fails. It is bound to one upload result and to
 * the capture view model that can retry the upload.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UploadItemFailurePopupProvider extends Lambda implements Function0 {
    final UploadItem uploadResult;
    final CaptureViewModel captureViewModel;

    UploadItemFailurePopupProvider(UploadItem uploadResult, CaptureViewModel captureViewModel) {
        super(0);
        this.uploadResult = uploadResult;
        this.captureViewModel = captureViewModel;
    }

    public final CaptureContract.CaptureEffect buildUploadFailureEffect() {
        // A null error message is replaced by the text "unknown error" before it fills the reason
        // slot of the popup.
        String it = this.uploadResult.getErrorMsg();
        if (it == null) {
            it = "未知错误";
        }

        // The popup reads "Tip:" and "Space upload failed, please retry", then "Reason:" followed
        // by the message. Its "Re-upload" button carries an UploadItemRetryAction that calls
        // upload on the same view model.
        return (new CaptureContract.CaptureEffect.ShowErrorPopupWindow(
                "提示：",
                "空间上传失败，请重试",
                true,
                "原因：",
                it,
                true,
                "重新上传",
                new UploadItemRetryAction(this.captureViewModel),
                null,
                256,
                null
        ));
    }

    @Override
    public Object invoke() {
        return this.buildUploadFailureEffect();
    }
}
