package com.f101.vrlite.biz.capture.viewmodel

import com.bytedance.router.v
import com.f101.vrlite.base.components.activity.BaseActivity

/**
 * Opens the home route through the router from this activity.
 */
private suspend fun BaseActivity.NavigateToHomeCoroutine() {
    v.a(this, "vrlite://home").a()
}
