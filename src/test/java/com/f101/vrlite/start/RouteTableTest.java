/*
 * Checks the route table registered by SmartRouterInitializer: a known vrlite link can be opened
 * and an unknown one cannot. Opening the web link starts WebViewActivity carrying both its query
 * parameter and an added parameter as string extras.
 */
package com.f101.vrlite.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.router.SmartRouterInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RouteTableTest {
    @Test
    public void linkOpensItsScreenWithItsExtras() {
        Application app = ApplicationProvider.getApplicationContext();
        // Registers the routes that the checks below query.
        SmartRouterInitializer.INSTANCE.init();
        assertTrue(SmartRouter.canOpen("vrlite://home/mine"));
        assertFalse(SmartRouter.canOpen("vrlite://nowhere"));

        // The title comes from the link's query string and the url from withParam; both end up as
        // extras named after their keys, and open() returns true once an activity is started.
        assertTrue(SmartRouter.buildRoute(app, "vrlite://web?title=Help").withParam("url", "http://localhost/help").open());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.f101.vrlite.biz.h5.WebViewActivity", started.getComponent().getClassName());
        assertEquals("Help", started.getStringExtra("title"));
        assertEquals("http://localhost/help", started.getStringExtra("url"));
    }
}
