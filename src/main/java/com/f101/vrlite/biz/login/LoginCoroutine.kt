package com.f101.vrlite.biz.login

import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.services.ServiceLocator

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
    // Suspends until the login flow completes; each value goes to LoginStatusCollector with
    // loginViewModel.
    ServiceLocator.get(IAccountApi::class.java).userApi
        .loginByVerifyCode(phone, verifyCode).collect(
            LoginStatusCollector(loginViewModel)
        )
}
