/*
 * Checks the account service against the stubbed SMS sign-in. A sign-in is kept and announced to
 * login-state observers, and sign-out clears it. AppLog's user ID follows sign-in once consent has
 * run the account task, and a bad number or a wrong code is refused. AccountApi.sentCode reads
 * back the code sent for a number, so each sign-in first asks for a code and then signs in with
 * it.
 */
package com.f101.vrlite.biz.center.vraccount

import com.bytedance.sdk.account.api.AccountApi
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vraccount.data.LoginResult
import com.f101.vrlite.biz.center.api.vraccount.data.LoginStatus
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val phone = "13800000001"

    @Test fun signInWithSmsCodeKeepsTheUserAndLogOutClearsIt() = runBlocking {
        // Screens earlier tests left open still collect the old holder's flows: start from a new one.
        val holder = AccountHolder.getLazyHolder()
        // Setting AccountHolderInitializer back as the lazy's initializer, and its _value back to
        // Kotlin's uninitialized marker, makes the next read build a fresh holder.
        holder.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(holder, AccountHolderInitializer.INSTANCE)
        holder.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(holder, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        val account = ServiceLocator.get(IAccountApi::class.java)
        assertEquals(LoginResult.SUCCESS, account.userApi.sendVerifyCode(phone).first().state)
        // Started undispatched, so it is already collecting when the sign-in below runs; its first
        // value is expected to be true.
        val loggedIn = async(start = CoroutineStart.UNDISPATCHED) { account.dataApi.observeLoginState().first() }
        // single() requires the login flow to emit exactly one result.
        val result = account.userApi.loginByVerifyCode(phone, AccountApi.sentCode(phone)!!).toList().single()
        assertEquals(LoginResult.SUCCESS, result.state)
        // withTimeout(5000) fails the test if no value comes within 5 s.
        assertTrue(withTimeout(5000) { loggedIn.await() })
        assertTrue(account.userApi.isLoggedIn())
        assertEquals(phone, account.dataApi.getCurrentUser().userInfo.phoneName)
        // A new start seeds the user store from the signed-in session
        val seed = Class.forName("com.f101.vrlite.biz.center.vraccount.store.UserInfoStoreInitializer").getField("INSTANCE").apply { isAccessible = true }.get(null) as () -> Any
        assertEquals(phone, (seed() as com.f101.vrlite.biz.center.vraccount.store.UserInfoStore).userModel.userInfo.phoneName)

        val loggedOut = async(start = CoroutineStart.UNDISPATCHED) { account.dataApi.observeLoginState().first() }
        assertEquals(LoginResult.SUCCESS, account.userApi.logout().state)
        assertFalse(withTimeout(5000) { loggedOut.await() })
        assertEquals(LoginStatus.UN_LOGIN, account.dataApi.getCurrentUser().loginState)
    }

    /** After consent the start's account task hands the SDK the app's config: AppLog gets the signed-in user. */
    @Test fun signInGivesAnalyticsTheUserId() = runBlocking {
        val user = ServiceLocator.get(IAccountApi::class.java).userApi
        user.sendVerifyCode("13800000002").first()
        assertEquals(LoginResult.SUCCESS, user.loginByVerifyCode("13800000002", AccountApi.sentCode("13800000002")!!).toList().single().state)
        com.bytedance.applog.AppLog.setUserID(0) // as this start's AppLog has it before the account task
        com.f101.vrlite.biz.depend.settings.PrivacySettings.INSTANCE.setAgreed(true)
        com.f101.vrlite.common.core.init.InitDispatcher.instance.flushPending()
        // flushPending ran the account task, which gave AppLog the signed-in user's ID.
        assertEquals("3800000002", com.bytedance.applog.AppLog.getUserID())
        user.logout()
        // Signing out resets the ID to "0".
        assertEquals("0", com.bytedance.applog.AppLog.getUserID())
        user.sendVerifyCode("13800000002").first()
        // A later sign-in sets the ID again without another flush.
        user.loginByVerifyCode("13800000002", AccountApi.sentCode("13800000002")!!).toList()
        assertEquals("3800000002", com.bytedance.applog.AppLog.getUserID())
        assertEquals(LoginResult.SUCCESS, user.logout().state)
    }

    @Test fun malformedPhoneAndWrongCodeAreRefused() = runBlocking {
        val user = ServiceLocator.get(IAccountApi::class.java).userApi
        // "12345" is refused before any code is sent.
        assertEquals(LoginResult.ERROR_TELEPHONE_NUM, user.sendVerifyCode("12345").first().state)
        user.sendVerifyCode(phone).first()
        // Picks a code that cannot equal the one sent: "0001" if the sent code is "0000",
        // otherwise "0000".
        val wrong = if (AccountApi.sentCode(phone) == "0000") "0001" else "0000"
        assertEquals(LoginResult.ERROR_VERIFY_CODE, user.loginByVerifyCode(phone, wrong).first().state)
        assertFalse(user.isLoggedIn())
    }
}
