package com.f101.vrlite.biz.home.fragments.mine.viewmodel

import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.services.ServiceLocator

/**
 * The result of logout is not used here.
 */
internal suspend fun logout() {
    ServiceLocator.getInstance(IAccountApi::class.java).userApi.logout()
}
