package com.f101.vrlite.biz.login

import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.services.ServiceLocator

/**
 * 协程发送验证码
 * @param phone 手机号
 */
suspend fun sendVerifyCodeCoroutine(phone: String, loginViewModel: LoginViewModel){
    // Suspends until the send-code flow completes; values go to CodeStatusCollector.
    ServiceLocator.get(IAccountApi::class.java).userApi.loginByPhone(phone)
        .collect(CodeStatusCollector(loginViewModel))
}
