package com.f101.vrlite.biz.capture.view

import android.text.style.ClickableSpan
import android.view.View
import com.bravador.components.CameraBrand

/**
 * The tappable "点击去升级" part of the firmware banner: opens the brand's upgrade page.
 */
class DialogLinkSpan(
    private val activity: CaptureActivity,
    private val brand: CameraBrand
) : ClickableSpan() {
    override fun onClick(widget: View) {
        CaptureActivity.upgradeFirmware(activity, brand)
    }
}
