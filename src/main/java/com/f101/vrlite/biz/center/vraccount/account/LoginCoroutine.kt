package com.f101.vrlite.biz.center.vraccount.account

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult
import com.f101.vrlite.biz.center.vraccount.AccountHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录
 */
suspend fun AccountOperationImpl.login(telephone: String, verifyCode: String,  accountCallback: FlowCollector<AccountResult>){
    val result=remote.login(telephone,verifyCode)
    accountCallback.emit(result.second)
    // The callback gets the result before this point; without user data in first, nothing is
    // stored.
    val data = result?.first?:return
    AccountHolder.userApi.repository.updateUserModel(data)
}
