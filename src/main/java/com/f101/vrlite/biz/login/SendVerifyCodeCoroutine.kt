/*
 * Asks the account user API to send a verification code to the phone number, and passes each value
 * of the returned flow to a CodeStatusCollector bound to the LoginViewModel. SendCodeCoroutine
 * wraps that suspend call as a scope-and-continuation function for launching.
 */
package com.f101.vrlite.biz.login

import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 协程发送验证码
 * @param phone 手机号
 */
suspend fun sendVerifyCodeCoroutine(phone: String, loginViewModel: LoginViewModel){
    ServiceLocator.get(IAccountApi::class.java).userApi.sendVerifyCode(phone)
        .collect(CodeStatusCollector<Any>(loginViewModel))
}

/** The block LoginViewModel.sendCode launches: [sendVerifyCodeCoroutine]. */
class SendCodeCoroutine(private val phone: String, private val loginViewModel: LoginViewModel,
                        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Runs the block in the given continuation without interception, and yields
     * COROUTINE_SUSPENDED until collection finishes.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { sendVerifyCodeCoroutine(phone, loginViewModel) }.startCoroutineUninterceptedOrReturn(completion)
}
