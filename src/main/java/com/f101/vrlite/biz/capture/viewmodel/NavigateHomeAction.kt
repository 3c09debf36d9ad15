/*
 * Opens the app's home route from the given activity through SmartRouter; the activity itself is
 * not finished here.
 */
package com.f101.vrlite.biz.capture.viewmodel

import com.bytedance.router.SmartRouter
import com.f101.vrlite.base.components.activity.BaseActivity

class NavigateHomeAction(private val activity: BaseActivity) {

    /**
     * 返回主页
     */
    fun run() {
        SmartRouter.buildRoute(activity, "vrlite://home").open()
    }
}
