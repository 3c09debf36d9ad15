/*
 * Opens WebViewActivity through router links and checks what it loads and shows. setUp runs before
 * each test: it initialises the router and runs the web view init task. It also registers an
 * IJsbService that only adds each VrLiteWebView it receives to bridged, so a test can count bridge
 * registrations. The two tests cover two links: one with url, title and show_toolbar, the other
 * with bundle_url and bundle_full_screen.
 */
package com.f101.vrlite.biz.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.center.api.jsb.IJsbService;
import com.f101.vrlite.common.h5.view.VrLiteWebView;
import com.f101.vrlite.common.services.ServiceLocator;
import com.f101.vrlite.init.WebViewInitTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * An instance field, and JUnit makes a new instance per test, so every test starts with an
     * empty list.
     */
    private final List<VrLiteWebView> bridged = new ArrayList<>();

    @Before
    public void setUp() {
        // The router must be initialised before any buildRoute call.
        SmartRouterInitializer.INSTANCE.init();
        // The app's web view init task, as the start runs it once the init task table is in the build.
        new WebViewInitTask().run();
        // The jsb part's service, until JsbServiceImpl is in the build: records the registration.
        ServiceLocator.register(IJsbService.class, bridged::add);
    }

    private WebViewActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so resume-time script has
        // run before the test reads it.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void webRouteOpensTheUrlWithTitleAndToolbar() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = SmartRouter.buildRoute(app, "vrlite://web").withParam("title", "隐私政策")
                .withParam("url", "https://m.app.example/privacy").withParam("show_toolbar", true).buildIntent();
        WebViewActivity activity = open(intent);

        VrLiteWebView webView = activity.findViewById(R.id.webview);
        String loaded = shadowOf(webView.getWebView()).getLastLoadedUrl();
        // The activity appends its own query parameters, starting with "?" since the given url has
        // no query.
        assertTrue(loaded, loaded.startsWith("https://m.app.example/privacy?device_platform=android"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        // Exactly one web view was handed to the bridge service.
        assertEquals(1, bridged.size());
        // The last script evaluated in the page contains view.onResume, sent as the activity
        // resumed.
        assertTrue(String.valueOf(shadowOf(webView.getWebView()).getLastEvaluatedJavascript()).contains("view.onResume"));
    }

    @Test
    public void homeSurveyLinkUsesBundleUrlFullScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = SmartRouter.buildRoute(app, "vrlite://webview").withParam("bundle_full_screen", true)
                .withParam("bundle_url", "https://www.wenjuan.com/m/SURVEY_ID?user_id=7").buildIntent();
        WebViewActivity activity = open(intent);

        VrLiteWebView webView = activity.findViewById(R.id.webview);
        // This url already has a query, so the added parameters follow an "&" instead of a "?".
        assertTrue(shadowOf(webView.getWebView()).getLastLoadedUrl().startsWith("https://www.wenjuan.com/m/SURVEY_ID?user_id=7&"));
        // Full-screen mode hides the toolbar with GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    }
}
