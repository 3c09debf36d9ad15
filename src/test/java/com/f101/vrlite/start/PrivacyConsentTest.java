/*
 * Drives the splash screen's privacy sheet in Robolectric. Each test builds SplashActivity, finds
 * the sheet fragment and clicks its buttons. It then checks whether the splash is finishing, the
 * consent stored in PrivacySettings, and the next activity the shadow application recorded.
 * Declining finishes the splash with no consent. Agreeing needs the checkbox ticked first; it then
 * stores consent, starts an init period and opens home, after which a fresh splash skips the
 * sheet.
 */
package com.f101.vrlite.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.lego.init.InitScheduler;
import com.bytedance.lego.init.model.InitPeriod;
import com.f101.vrlite.biz.depend.settings.PrivacySettings;
import com.f101.vrlite.biz.splash.PrivacyFragment;
import com.f101.vrlite.biz.splash.R;
import com.f101.vrlite.biz.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PrivacyConsentTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
    }

    /**
     * Idles the main looper first so the fragment's pending transaction is committed. The sheet is
     * looked up by its class name as tag, and null means no sheet was added, which the second
     * launch relies on.
     */
    private static View sheet(SplashActivity splash) {
        ShadowLooper.idleMainLooper();
        Fragment sheet = splash.getSupportFragmentManager().findFragmentByTag(PrivacyFragment.class.getName());
        return sheet == null ? null : sheet.getView();
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        sheet(splash).findViewById(R.id.btn_privacy_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrivacySettings.INSTANCE.isAgreed());
    }

    @Test
    public void agreeOpensHomeAndTheNextStartGoesStraightThere() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View sheet = sheet(splash);
        sheet.findViewById(R.id.btn_privacy_agree).performClick();
        // Not checked yet: only a toast.
        assertFalse(PrivacySettings.INSTANCE.isAgreed());
        // getNextStartedActivity removes the intent it returns, so null proves the unchecked click
        // started nothing, and later reads see only newer starts.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        ((CheckBox) sheet.findViewById(R.id.cb_privacy_agreement)).setChecked(true);
        sheet.findViewById(R.id.btn_privacy_agree).performClick();
        assertTrue(PrivacySettings.INSTANCE.isAgreed());
        // Agreeing also gets the application's onCreate-end init period started.
        assertTrue(InitScheduler.isPeriodStarted(InitPeriod.APP_SUPER2ONCREATEEND));
        assertEquals("com.f101.vrlite.biz.home.HomeActivity", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A null sheet shows that the consent stored by the agree click makes a fresh splash skip
        // the sheet and go straight to home.
        assertNull(sheet(next));
        assertEquals("com.f101.vrlite.biz.home.HomeActivity", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }
}
