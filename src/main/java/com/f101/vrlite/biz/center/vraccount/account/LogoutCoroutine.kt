package com.f101.vrlite.biz.center.vraccount.account

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult
import com.f101.vrlite.biz.center.api.vraccount.data.LoginResult
import com.f101.vrlite.biz.center.vraccount.AccountHolder

/**
 * 登出
 */
suspend fun AccountOperationImpl.logout(): AccountResult {
    val result=remote.logout()
    // Local user state is cleared only when the server reports success; the result is returned
    // either way.
    if (result.status == LoginResult.SUCCESS){
        AccountHolder.userApi.repository.logout()
    }
    return result
}
