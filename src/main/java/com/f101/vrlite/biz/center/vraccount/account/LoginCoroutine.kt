/*
 * Logs in with a phone number and verification code: the SDK's result goes to the flow collector
 * first, then any returned user model is published through the holder's repository. LoginCoroutine
 * wraps this call so a flow builder can run it for each collector.
 */
package com.f101.vrlite.biz.center.vraccount.account

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult
import com.f101.vrlite.biz.center.vraccount.AccountHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 登录
 */
suspend fun AccountRepositoryImpl.login(telephone: String, verifyCode: String,  accountCallback: FlowCollector<AccountResult>){
    val result=remote.login(telephone,verifyCode)
    accountCallback.emit(result.second)
    // With no user model from the SDK the function stops here, but the collector has already
    // received the result, so failures still reach it.
    val data = result?.first?:return
    (AccountHolder.getLazyHolder().value as AccountHolder).repository.updateUserModel(data)
}

/** The flow body of [AccountRepositoryImpl.loginByVerifyCode]: runs [login] for the collector. */
class LoginCoroutine(private val owner: AccountRepositoryImpl, private val telephone: String, private val verifyCode: String,
                     @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (FlowCollector<AccountResult>, Continuation<Unit>) -> Any? {
    override fun invoke(collector: FlowCollector<AccountResult>, completion: Continuation<Unit>): Any? =
        suspend { owner.login(telephone, verifyCode, collector) }.startCoroutineUninterceptedOrReturn(completion)
}
