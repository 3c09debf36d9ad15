/*
 * Robolectric tests of the phone-number sign-in screen against the account service's fake code
 * store. The click helper waits out the screen's tap debounce and lets background work post back
 * before each assertion. The tests cover the resend countdown, a wrong then a correct code, a code
 * requested before the activity is recreated, and the agreement checkbox gate with its two links.
 * After each test the account is signed out.
 */
package com.f101.vrlite.biz.login

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.bytedance.sdk.account.api.AccountApi
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.services.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val phone = "13900000002"

    @After fun signOut() = runBlocking { ServiceLocator.get(IAccountApi::class.java).dataApi.logout() } // the account outlives the test

    /** Taps within a second of the screen's start (or of the last tap) are ignored by the screen. */
    private fun click(activity: LoginActivity, id: Int) {
        // Real time has to pass for the debounce, so this sleep cannot be replaced by advancing
        // the looper clock.
        Thread.sleep(1100)
        activity.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first idle runs the click. The pause and second idle let results posted from other
        // threads, such as the sent-code toast, arrive.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.f101.vrlite.base.uicomponents.R.id.toast_tv_text).text.toString()

    @Test fun codeCountdownThenWrongCodeThenSignIn() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.bytedance.router.SmartRouter.buildRoute(app, "vrlite://login").open()
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val getCode = activity.findViewById<Button>(R.id.btn_get_code)
        activity.findViewById<EditText>(R.id.et_phone_edit).setText(phone)
        assertTrue(getCode.isEnabled)
        click(activity, R.id.iv_login_agreement)
        click(activity, R.id.btn_get_code)
        assertEquals(activity.getString(R.string.login_toast_code_sent), latestToast())
        assertFalse(getCode.isEnabled)
        assertTrue(getCode.text.toString().endsWith(activity.getString(R.string.login_text_code_resendTimer)))
        // Advancing 62 s of looper time runs the whole resend countdown, after which the button
        // reads resend and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))
        assertEquals(activity.getString(R.string.login_text_code_resend), getCode.text.toString())
        assertTrue(getCode.isEnabled)

        val code = AccountApi.sentCode(phone)!!
        // Whichever code was really sent, the entered one differs from it: 0001 if the code is
        // 0000, otherwise 0000.
        activity.findViewById<EditText>(R.id.et_code_edit).setText(if (code == "0000") "0001" else "0000")
        click(activity, R.id.btn_login)
        assertEquals(activity.getString(R.string.login_toast_code_sentWrong), latestToast())
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.et_code_edit).setText(code)
        click(activity, R.id.btn_login)
        assertTrue(activity.isFinishing)
        assertTrue(ServiceLocator.get(IAccountApi::class.java).userApi.isLoggedIn())
    }

    @Test fun aCodeRequestedBeforeTheScreenIsRecreatedStillSignsIn() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().findViewById<EditText>(R.id.et_phone_edit).setText(phone)
        click(controller.get(), R.id.iv_login_agreement)
        click(controller.get(), R.id.btn_get_code)
        // The code requested by the first instance must still sign in after the activity is
        // destroyed and rebuilt.
        val activity = controller.recreate().get() // e.g. a rotation
        activity.findViewById<EditText>(R.id.et_code_edit).setText(AccountApi.sentCode(phone)!!)
        click(activity, R.id.btn_login)
        assertTrue(activity.isFinishing)
    }

    @Test fun loginNeedsTheAgreement() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_phone_edit).setText(phone)
        // The agreement is not ticked in this test, so asking for a code only shows the unchecked
        // toast.
        click(activity, R.id.btn_get_code)
        assertEquals(activity.getString(R.string.login_toast_cbUnchecked), latestToast())

        // The agreement links open their pages in the web screen
        val text = activity.findViewById<android.widget.TextView>(R.id.tv_login_agreement_text).text as android.text.Spanned
        // Each clickable span in the agreement text is tapped, and the url extra of the activity
        // it starts is collected.
        val urls = text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).map { span ->
            span.onClick(activity.findViewById(R.id.tv_login_agreement_text))
            shadowOf(activity).nextStartedActivity.getStringExtra("url")
        }
        assertEquals(2, urls.size)
        assertTrue(urls.any { it!!.endsWith("privacy_policy") })
    }
}
