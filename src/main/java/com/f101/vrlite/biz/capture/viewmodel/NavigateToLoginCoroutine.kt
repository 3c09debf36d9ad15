package com.f101.vrlite.biz.capture.viewmodel

import com.bytedance.router.v
import com.f101.vrlite.base.components.activity.BaseActivity

/**
 * Opens the login route through the router from this activity.
 */
private suspend fun BaseActivity.NavigateToLoginCoroutine() {
    v.a(this, "vrlite://login").a()
}
