/*
 * Exercises the web kernel SDK as WebSdkInitializer sets it up. The tests cover the debug page's
 * token gate, a broadcast receiver given an empty intent, and the settings request gated by the
 * supplier passed to init. They also cover how the SDK connection handles encoded URLs. Tests that
 * wait on background work poll with short sleeps and idle the main looper each round, so that
 * anything posted there runs.
 */
package com.f101.vrlite.common.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.lynx.R;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.internal.SdkSettings;
import com.bytedance.lynx.webview.internal.SettingManager;
import com.bytedance.lynx.webview.internal.TTWebSDKDebug;
import com.bytedance.lynx.webview.util.HexUtils;
import com.bytedance.lynx.webview.util.broadcast.InfoReceiver;
import com.bytedance.lynx.webview.util.http.Response;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebKernelSdkTest {
    private static String token() throws Exception {
        // The seed is the current time in whole units of 10,000,000 ms, so the token holds for
        // about 2.8 hours; at 25,000,000 ms the seed is the string "2". Its MD5 digest is then
        // hex-encoded.
        byte[] seed = String.valueOf(System.currentTimeMillis() / 10000000).getBytes("utf-8");
        return HexUtils.toHexString(MessageDigest.getInstance("MD5").digest(seed));
    }

    @Test
    public void initThenDebugPageOpensOnlyWithTheToken() throws Exception {
        WebSdkInitializer.Instance.init(RuntimeEnvironment.getApplication(), () -> true);
        assertTrue(TTWebSdk.isWebSdkInit());
        TTWebSDKDebug page = Robolectric.buildActivity(TTWebSDKDebug.class,
                new Intent().putExtra("token", token())).setup().get();
        // A matching token keeps the page open; "0000" below does not match, so that page finishes
        // at once.
        assertFalse(page.isFinishing());
        String info = ((TextView) page.findViewById(R.id.version_info)).getText().toString();
        assertTrue(info, info.startsWith("System_WebView"));
        assertTrue(info, info.contains("aid : " + AppInfoLocator.getAppInfo().getAid()));

        TTWebSDKDebug refused = Robolectric.buildActivity(TTWebSDKDebug.class,
                new Intent().putExtra("token", "0000")).setup().get();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void aKernelBroadcastWithoutExtrasIsIgnored() {
        Context app = RuntimeEnvironment.getApplication();
        // There is no assertion: the test passes as long as onReceive returns without throwing for
        // an intent that carries only an action.
        new InfoReceiver().onReceive(app, new Intent(app.getPackageName()));
    }

    @Test
    public void kernelSettingsComeThroughTheAppsConnectionWhenAllowed() throws Exception {
        // A one-element array lets the supplier lambda see the later change to true.
        boolean[] allowed = {false};
        WebSdkInitializer.Instance.init(RuntimeEnvironment.getApplication(), () -> allowed[0]);
        try (PageServer server = new PageServer("application/json",
                "{\"data\":{\"settings\":{\"sdk_upto_so_versioncode\":\"0620\"}}}")) {
            SettingManager.setSettingUrl(server.url("/service/settings/v3/?aid=1"));
            List<Boolean> results = new ArrayList<>();
            SettingManager.getInstance().requestSettings(results::add);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // There is no hit while the supplier returns false, so the request never reached the
            // server.
            assertEquals(0, server.hits.get());

            allowed[0] = true;
            SettingManager.getInstance().requestSettings(results::add);
            // Up to 100 rounds of 20 ms, about 2 s.
            for (int i = 0; i < 100 && results.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // There is exactly one result: the refused first request added nothing, and the
            // allowed one reported true.
            assertEquals("[true]", results.toString());
            assertEquals("0620", SdkSettings.getInstance().getString("sdk_upto_so_versioncode"));
        }
    }

    @Test
    public void anInterceptedLoadKeepsEncodedCharactersOfPathAndQuery() throws Exception {
        WebSdkInitializer.Instance.init(RuntimeEnvironment.getApplication(), () -> true);
        try (PageServer server = new PageServer("text/plain", "ok")) {
            List<String> results = new ArrayList<>();
            // The path holds an encoded slash and the query an encoded ampersand and equals sign,
            // and both must reach the server unchanged.
            TTWebSdk.getConnection().load(server.url("/vr/a%2Fb?name=a%26b%3Dc"), new Response.ResponseListener() {
                @Override public void onSuccess(Response response) { results.add(new String(response.data)); }
                @Override public void onFailure(Response response) { results.add("failed " + response.statusCode); }
            });
            for (int i = 0; i < 100 && results.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[ok]", results.toString());
            // startsWith rather than equals leaves room for parameters appended after the given
            // query.
            assertTrue(server.lastUri, server.lastUri.startsWith("/vr/a%2Fb?name=a%26b%3Dc"));
        }
    }
}
