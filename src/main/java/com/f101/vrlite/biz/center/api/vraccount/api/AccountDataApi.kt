/*
 * Account data contract extending AccountObserver, with a suspending logout and a synchronous
 * current-user lookup.
 */
package com.f101.vrlite.biz.center.api.vraccount.api

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel

interface AccountDataApi : AccountObserver {
    suspend fun logout()

    fun getCurrentUser(): VrLiteUserModel
}
