/*
 * Supplies the error popup effect shown for a project that an older version of the app created.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LegacyVersionPopupProvider extends Lambda implements Function0 {
    public static final LegacyVersionPopupProvider INSTANCE = new LegacyVersionPopupProvider();

    LegacyVersionPopupProvider() {
        super(0);
    }

    public final CaptureContract.CaptureEffect createLegacyVersionPopup() {
        // The message says the project was created by an old version and capture cannot continue.
        // No title, reason or button action is passed, unlike the popup in
        // UploadItemFailurePopupProvider.
        return (CaptureContract.CaptureEffect) (new CaptureContract.CaptureEffect.ShowErrorPopupWindow(null,
                "该项目为老版本创建项目，无法继续拍摄",
                false, null, null, false, null, null, null, 509, null));
    }

    @Override
    public Object invoke() {
        return this.createLegacyVersionPopup();
    }
}
