package com.f101.vrlite.biz.center.vraccount.account

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取验证码
 */
suspend fun AccountOperationImpl.sendVerifyCode(telephone: String, accountCallback: FlowCollector<AccountResult>){
    val result=remote.sendVerifyCode(telephone)
    // The remote result goes to the callback unchanged, success or failure.
    accountCallback.emit(result)
    return
}
