/*
 * Follows a deep link that arrives before the home screen is up. DeeplinkActivity hands the link
 * on and closes, home is launched in its place, and the link opens once the started Home calls
 * resumePendingDeeplink. The test then checks links handled while home is already up, both routed
 * and unrouted. Each started activity is read off Robolectric's queue of started intents.
 */
package com.f101.vrlite.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.center.api.deeplink_api.IDeeplinkService;
import com.f101.vrlite.biz.center.deeplink.DeeplinkActivity;
import com.f101.vrlite.common.core.activity.ActivityMonitor;
import com.f101.vrlite.common.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeeplinkTest {
    /** The home screen's class as DeeplinkInitTask hands it over. */
    public static class Home extends Activity {
    }

    @Test
    public void linkBeforeHomeIsKeptUntilHomeIsUp() {
        Application app = ApplicationProvider.getApplicationContext();
        SmartRouterInitializer.INSTANCE.init();
        IDeeplinkService links = ServiceLocator.getService(IDeeplinkService.class);
        // The service is given the test's Home class as its home screen.
        links.init(Home.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // The link comes as a VIEW intent to DeeplinkActivity, which hands it on and closes.
        DeeplinkActivity deeplink = Robolectric.buildActivity(DeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vrlite://about"))).setup().get();
        assertTrue(deeplink.isFinishing());
        // Home is not up yet, so HomeActivity is launched instead of the linked page, and nothing
        // else is queued.
        assertEquals("com.f101.vrlite.biz.home.HomeActivity", nextStarted(app));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Reports Home as started to ActivityMonitor before asking for the pending link.
        ActivityMonitor.Companion.getInstance().onActivityStarted(home);
        links.resumePendingDeeplink(home);
        assertEquals("com.f101.vrlite.biz.aboutus.view.AboutUsActivity", nextStarted(app));
        // A second resume opens nothing, because the first one used up the pending link.
        links.resumePendingDeeplink(home);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        // With home up, a link opens at once; one with no route opens nothing.
        links.handleDeeplink(from, "vrlite://capture?space_id=7");
        Intent capture = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.f101.vrlite.biz.capture.view.CaptureActivity", capture.getComponent().getClassName());
        // The space_id query value arrives as a String extra.
        assertEquals("7", capture.getStringExtra("space_id"));
        links.handleDeeplink(from, "vrlite://nowhere");
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    private static String nextStarted(Application app) {
        // getNextStartedActivity removes the intent it returns, so each call moves along the
        // queue; if the queue is empty it returns null and this line throws NullPointerException.
        return Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
