/*
 * Checks that PreloadManager's cache serves a preloaded resource through the web view client's
 * request interception without a second network fetch. Once the entry's lifetime passes,
 * interception returns null until the resource is preloaded again. Before the test intercepts,
 * awaitHits polls both the server's hit count and the store itself, through cached.
 */
package com.f101.vrlite.common.h5;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.news.cache.CacheStore;
import com.bytedance.news.cache.PreloadManager;
import com.bytedance.news.cache.api.ISourceData;
import com.bytedance.news.preload.cache.api.Key;
import com.f101.vrlite.common.h5.view.VrLiteWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloadCacheTest {
    /**
     * Copies the stream through a 1024-byte buffer until read returns -1 and decodes the bytes as
     * UTF-8; a 0-byte read also ends the loop.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** The server counts the request before the preload thread has stored the body: waits for both. */
    private static void awaitHits(PageServer server, int hits, String url) throws Exception {
        // Runs at most 200 rounds of 20 ms, about 4 s; on timeout it returns quietly and the
        // assertions that follow report the failure.
        for (int i = 0; i < 200 && (server.hits.get() < hits || !cached(url)); i++) {
            Thread.sleep(20);
        }
    }

    /** Read from the store: getSource removes a key it finds missing, which could drop the entry being stored. */
    private static boolean cached(String url) throws Exception {
        // Reaches the private store by reflection; the lookup key is built from the URL's bytes in
        // Key.CHARSET.
        Field cache = PreloadManager.class.getDeclaredField("cache");
        cache.setAccessible(true);
        // try-with-resources skips close when get returns null, so a missing entry just yields
        // false.
        try (ISourceData source = ((CacheStore) cache.get(PreloadManager.getInstance())).get(d -> d.update(url.getBytes(Key.CHARSET)))) {
            return source != null;
        }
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
            // As the later checks show, the second argument acts as the entry's lifetime in
            // milliseconds: 1,500 here and 60,000 below.
            PreloadManager.getInstance().preload(url, 1_500);
            awaitHits(server, 1, url);

            WebResourceResponse response = client.shouldInterceptRequest(inner, new FakeRequest(url));
            // The server sent "application/javascript; charset=utf-8", and the mime type keeps
            // only the part before the parameter.
            assertEquals("application/javascript", response.getMimeType());
            assertEquals("var vr = 1;", read(response.getData()));
            // The count is still one hit, so the body came from the cache and not the network.
            assertEquals(1, server.hits.get());

            // 1,600 ms is past the 1,500 ms lifetime, so the entry has expired and interception
            // passes the request on by returning null.
            Thread.sleep(1_600);
            assertNull(client.shouldInterceptRequest(inner, new FakeRequest(url)));
            PreloadManager.getInstance().preload(url, 60_000);
            // A second hit shows the expired entry was fetched again.
            awaitHits(server, 2, url);
            assertEquals("var vr = 1;", read(client.shouldInterceptRequest(inner, new FakeRequest(url)).getData()));
            assertEquals(2, server.hits.get());
        }
    }
}
