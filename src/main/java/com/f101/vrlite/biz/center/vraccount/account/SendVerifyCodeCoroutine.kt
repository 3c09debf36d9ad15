/*
 * Asks the SDK to send a verification code to a phone number and emits the SDK's result to the
 * flow collector; SendVerifyCodeCoroutine wraps the call so a flow builder runs it for each
 * collector.
 */
package com.f101.vrlite.biz.center.vraccount.account

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 获取验证码
 */
suspend fun AccountRepositoryImpl.sendVerifyCode(telephone: String, accountCallback: FlowCollector<AccountResult>){
    val result=remote.sendVerifyCode(telephone)
    // Each result, success or failure, is emitted once and nothing is stored locally, unlike
    // login.
    accountCallback.emit(result)
    return
}

/** The flow body of [AccountRepositoryImpl.sendVerifyCode]: runs [sendVerifyCode] for the collector. */
class SendVerifyCodeCoroutine(private val owner: AccountRepositoryImpl, private val telephone: String,
                              @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (FlowCollector<AccountResult>, Continuation<Unit>) -> Any? {
    override fun invoke(collector: FlowCollector<AccountResult>, completion: Continuation<Unit>): Any? =
        suspend { owner.sendVerifyCode(telephone, collector) }.startCoroutineUninterceptedOrReturn(completion)
}
