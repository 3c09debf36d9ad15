package com.f101.vrlite.common.h5;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.news.cache.PreloadManager;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloadCacheTest {
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void awaitHits(PageServer server, int hits) throws Exception {
        for (int i = 0; i < 200 && server.hits.get() < hits; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
    }

    @Test
    public void cachedResourceIsServedAndExpiredOneIsFetchedAgain() throws Exception {
        WebTestSupport.initByteWebView();
        PreloadManager.init(new PreloadManager.PreloadConfig()
                .setContext(RuntimeEnvironment.getApplication()).setEnabledChecker(() -> true));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView inner = new VrLiteWebView(activity).getWebView();
        WebViewClient client = shadowOf(inner).getWebViewClient();

        try (PageServer server = new PageServer("application/javascript; charset=utf-8", "var vr = 1;")) {
            String url = server.url("/vr/app.js");
            PreloadManager.getInstance().preload(url, 1_500);
            awaitHits(server, 1);

            WebResourceResponse response = client.shouldInterceptRequest(inner, new FakeRequest(url));
            assertEquals("application/javascript", response.getMimeType());
            assertEquals("var vr = 1;", read(response.getData()));
            assertEquals(1, server.hits.get());

            Thread.sleep(1_600);
            assertNull(client.shouldInterceptRequest(inner, new FakeRequest(url)));
            PreloadManager.getInstance().preload(url, 60_000);
            awaitHits(server, 2);
            assertEquals("var vr = 1;", read(client.shouldInterceptRequest(inner, new FakeRequest(url)).getData()));
            assertEquals(2, server.hits.get());
        }
    }
}
