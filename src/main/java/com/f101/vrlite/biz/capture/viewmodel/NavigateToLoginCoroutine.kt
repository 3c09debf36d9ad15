/*
 * Opens the login route from this activity through SmartRouter, as a suspend extension.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.bytedance.router.SmartRouter
import com.f101.vrlite.base.components.activity.BaseActivity

suspend fun BaseActivity.navigateToLogin() {
    SmartRouter.buildRoute(this, "vrlite://login").open()
}
