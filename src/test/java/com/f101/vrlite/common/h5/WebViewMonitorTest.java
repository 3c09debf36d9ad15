/*
 * Checks which monitor reports the web view's client emits over a page lifecycle. The cases are a
 * normal load, a load after a blank page and a main-frame error. Each test drives the client
 * callbacks by hand, then reads the logs SDKMonitorUtils holds for app ID "1678" as
 * "service:status" strings.
 */
package com.f101.vrlite.common.h5;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewMonitorTest {
    private WebView inner;
    private WebViewClient client;

    @Before
    public void setUp() {
        WebTestSupport.initByteWebView();
        // Clears logs left by earlier tests so each test sees only its own reports.
        SDKMonitorUtils.getInstance("1678").clearLogs();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VrLiteWebView webView = new VrLiteWebView(activity);
        activity.setContentView(webView);
        // Lets work posted while attaching the view run before the test starts firing callbacks.
        ShadowLooper.idleMainLooper();
        inner = webView.getWebView();
        // Robolectric's web view measures to nothing; give it the size a device would.
        inner.setRight(200);
        inner.setBottom(300);
        client = shadowOf(inner).getWebViewClient();
    }

    /**
     * Turns each log into "service:status"; a log without a category gives an empty status, such
     * as "x:".
     */
    private List<String> reports() throws Exception {
        List<String> out = new ArrayList<>();
        for (JSONObject log : SDKMonitorUtils.getInstance("1678").getLogs()) {
            JSONObject category = log.optJSONObject("category");
            out.add(log.getString("service") + ":" + (category == null ? "" : category.optString("status")));
        }
        return out;
    }

    @Test
    public void loadBlankScreenAndStayTimeAreReported() throws Exception {
        client.onPageStarted(inner, "http://localhost/vr", null);
        client.onPageCommitVisible(inner, "http://localhost/vr");
        client.onPageFinished(inner, "http://localhost/vr");
        // Lets 800 ms pass between finish and hiding, before the stay time is reported.
        SystemClock.sleep(800);
        // The test expects hiding the window to trigger the stay-time report.
        inner.dispatchWindowVisibilityChanged(View.GONE);

        List<String> reports = reports();
        // Checking with contains rather than against a full list means other reports in the log do
        // not fail the test.
        assertEquals(true, reports.contains("bw_page_load_result:0"));
        assertEquals(true, reports.contains("bw_blank_screen:1"));
        assertEquals(true, reports.contains("bw_page_stay_time:0"));
    }

    @Test
    public void aPageAfterABlankOneStillReportsItsLoad() throws Exception {
        // A blank page loads first, and the real page's load must still be reported afterwards.
        client.onPageStarted(inner, "about:blank", null);
        client.onPageFinished(inner, "about:blank");
        client.onPageStarted(inner, "http://localhost/vr", null);
        client.onPageFinished(inner, "http://localhost/vr");

        assertEquals(true, reports().contains("bw_page_load_result:0"));
    }

    @Test
    public void mainFrameErrorIsReportedWithItsType() throws Exception {
        client.onPageStarted(inner, "http://localhost/missing", null);
        WebResourceRequest request = new FakeRequest("http://localhost/missing");
        // The error is for the main-frame URL itself, and ERROR_CONNECT marks a connection
        // failure.
        client.onReceivedError(inner, request, new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        client.onPageFinished(inner, "http://localhost/missing");

        List<String> reports = reports();
        assertEquals(true, reports.contains("bw_page_load_result:-1"));
        // An error during the load must replace the success result, not be added beside it.
        assertEquals(false, reports.contains("bw_page_load_result:0"));
    }
}
