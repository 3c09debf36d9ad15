/*
 * Checks the pooling of inner web views. Once a VrLiteWebView is destroyed and the main looper
 * idled, the next container receives the very same InnerWebView instance. That reused view must
 * not be able to go back to pages the previous container visited.
 */
package com.f101.vrlite.common.h5;

import android.app.Application;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.bytedance.bytewebview.InnerWebView;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewPoolTest {
    @Test
    public void releasedWebViewIsReusedByTheNextContainer() {
        WebTestSupport.initByteWebView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VrLiteWebView first = new VrLiteWebView(activity);
        WebView inner = first.getWebView();
        // Confirms the container's view is an InnerWebView before the identity check below.
        assertTrue(inner instanceof InnerWebView);
        first.destroyWebView();
        // Idling lets any release work posted to the main looper finish before the next container
        // is built.
        ShadowLooper.idleMainLooper();

        VrLiteWebView second = new VrLiteWebView(activity);
        assertNotNull(second.getWebView());
        // assertSame checks identity, not equality, so the pooled object itself must be reused.
        assertSame(inner, second.getWebView());
    }

    @Test
    public void theNextContainerCannotGoBackToTheOldPages() {
        WebTestSupport.initByteWebView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VrLiteWebView first = new VrLiteWebView(activity);
        WebView inner = first.getWebView();
        shadowOf(inner).pushEntryToHistory("https://m.app.example/project/1");
        shadowOf(inner).pushEntryToHistory("https://m.app.example/project/1/vr");
        first.destroyWebView();
        // The platform reports the blank page once it has loaded, after the container let go.
        shadowOf(inner).pushEntryToHistory("about:blank");
        shadowOf(inner).getWebViewClient().onPageFinished(inner, "about:blank");
        ShadowLooper.idleMainLooper();

        VrLiteWebView second = new VrLiteWebView(activity);
        assertSame(inner, second.getWebView());
        // The two project pages pushed before destroy must not be reachable from the new
        // container.
        assertFalse(second.getWebView().canGoBack());
    }
}
