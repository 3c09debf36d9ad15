/*
 * Checks that page start, error and finish callbacks fired on the inner web view's client reach a
 * WebViewEventListener set on VrLiteWebView. They must arrive in order and with the outer
 * container as their first argument. The test calls the client methods directly rather than
 * loading a page.
 */
package com.f101.vrlite.common.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.bytewebview.WebViewContainer;
import com.f101.vrlite.common.h5.view.VrLiteWebView;
import com.f101.vrlite.common.h5.webview.WebViewEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewEventsTest {
    @Test
    public void pageEventsReachTheListenerWithTheContainer() {
        WebTestSupport.initByteWebView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VrLiteWebView webView = new VrLiteWebView(activity);
        List<String> events = new ArrayList<>();
        webView.setWebViewCallback(new WebViewEventListener() {
            @Override public void onPageStarted(WebViewContainer c, String url, Bitmap icon) {
                // Each entry starts with whether the container passed in is the VrLiteWebView
                // itself, so a wrong container shows up as false in the expected string.
                events.add((c == webView) + " started " + url);
            }

            @Override public void onPageFinished(WebViewContainer c, String url) {
                events.add((c == webView) + " finished " + url);
            }

            @Override public void onReceivedError(WebViewContainer c, WebResourceRequest r, WebResourceError e) {
                events.add((c == webView) + " error " + e.getErrorCode());
            }
        });
        WebView inner = webView.getWebView();
        // This is the client the container installed on the inner view, read from the Robolectric
        // shadow.
        WebViewClient client = shadowOf(inner).getWebViewClient();
        client.onPageStarted(inner, "https://m.app.example/vr", null);
        client.onReceivedError(inner, new FakeRequest("https://m.app.example/vr.js"), new WebResourceError() {
            // ERROR_HOST_LOOKUP is -2, which is why the expected list reads "error -2".
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(inner, "https://m.app.example/vr");

        // Order matters: started, then error, then finished, matching the order in which the
        // client was called.
        assertEquals("[true started https://m.app.example/vr, true error -2, true finished https://m.app.example/vr]",
                events.toString());
    }
}
