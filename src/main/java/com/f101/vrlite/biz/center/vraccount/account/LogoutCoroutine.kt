/*
 * Logs out through the SDK client and clears the holder's stored user only when the SDK reports
 * success; LogoutCoroutine wraps this for launching in a scope. The extensions below turn the
 * client's callback-style calls into suspend functions.
 */
package com.f101.vrlite.biz.center.vraccount.account

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult
import com.f101.vrlite.biz.center.api.vraccount.data.LoginResult
import com.f101.vrlite.biz.center.vraccount.AccountHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 登出
 */
suspend fun AccountRepositoryImpl.logoutAndClearUser(): AccountResult {
    val result=remote.logout()
    // Any state other than LoginResult.SUCCESS leaves the local user unchanged, so a failed
    // request does not sign the user out locally.
    if (result.state == LoginResult.SUCCESS){
        (AccountHolder.getLazyHolder().value as AccountHolder).repository.logout()
    }
    return result
}

/** The block [AccountRepositoryImpl.logout] runs on the IO dispatcher: [logoutAndClearUser]. */
class LogoutCoroutine(private val owner: AccountRepositoryImpl,
                      @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<AccountResult>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<AccountResult>): Any? =
        suspend { owner.logoutAndClearUser() }.startCoroutineUninterceptedOrReturn(completion)
}

/** The SDK client of this repository. */
internal val AccountRepositoryImpl.remote: AccountSdkClient
    get() = AccountRepositoryImpl.getRemote(this)

/**
 * The client's logout receives this continuation; its return value is either the result itself or
 * the suspended marker, which makes this call wait until the client resumes it.
 */
internal suspend fun AccountSdkClient.logout(): AccountResult =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { logout(it) }

internal suspend fun AccountSdkClient.sendVerifyCode(account: String): AccountResult =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { sendVerifyCode(account, it) }

internal suspend fun AccountSdkClient.login(phone: String, code: String): Pair<com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel?, AccountResult> =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { login(phone, code, it) }
