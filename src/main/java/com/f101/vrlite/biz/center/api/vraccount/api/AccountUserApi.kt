package com.f101.vrlite.biz.center.api.vraccount.api

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult
import kotlinx.coroutines.flow.Flow

interface AccountUserApi {
    fun isLoggedIn(): Boolean

    /**
     * Takes only the number. The result comes wrapped in Flow<AccountResult>, not as a bare
     * AccountResult.
     */
    suspend fun sendVerifyCode(phoneNum: String): Flow<AccountResult>

    /**
     * @param phoneNum 手机号
     * @param passwordOrVerificationCode 密码或验证码
     */
    suspend fun loginByVerifyCode(phoneNum: String,
                                  passwordOrVerificationCode: String): Flow<AccountResult>

    /**
     * Unlike the login calls, this resumes with a single AccountResult directly.
     */
    suspend fun logout(): AccountResult
}
