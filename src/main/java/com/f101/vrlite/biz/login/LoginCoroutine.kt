/*
 * Sends a login request built from the phone number and verification code, and passes each value
 * of the returned flow to a LoginStatusCollector bound to the given LoginViewModel. LoginCoroutine
 * wraps that suspend call as a scope-and-continuation function, so a launcher can start it as a
 * coroutine body.
 */
package com.f101.vrlite.biz.login

import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 协程登录
 * @param phone 手机号
 * @param verifyCode 验证码
 */
suspend fun loginCoroutine(
    phone: String,
    verifyCode: String,
    loginViewModel: LoginViewModel
) {
    ServiceLocator.get(IAccountApi::class.java).userApi
        .loginByVerifyCode(phone, verifyCode).collect(
            LoginStatusCollector<Any>(loginViewModel)
        )
}

/** The block LoginViewModel.login launches: [loginCoroutine]. */
class LoginCoroutine(private val phone: String, private val verifyCode: String, private val loginViewModel: LoginViewModel,
                     @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts the block directly in the caller's continuation, with no dispatcher hop, and returns
     * COROUTINE_SUSPENDED while the flow is still being collected.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { loginCoroutine(phone, verifyCode, loginViewModel) }.startCoroutineUninterceptedOrReturn(completion)
}
