/*
 * Checks that TncConfigHandler accepts and stores a pushed config, applies its host replacement to
 * outgoing requests, and lets a new handler load it back. It also checks that a config tagged for
 * another region is refused unless force-accepted. CONFIG sets req_to_cnt to 4, filters a.example
 * and maps tnc.example to localhost. Routing is observed by an interceptor on a copy of the
 * default OkHttp client; the interceptor records each request's host and answers with an empty 200
 * without reaching the network.
 */
package com.bytedance.ttnet.config;

import static org.junit.Assert.*;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.impl.engine.tnc.TncHostManager;
import com.bytedance.frameworks.baselib.network.http.region.RegionManager;
import com.bytedance.rpc2.client.OkHttp3Client;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class TncConfigHandlerTest {

    private static final String CONFIG = "{\"tnc_config\":{\"req_to_cnt\":4,\"local_host_filter\":[\"a.example\"],"
            + "\"host_replace_map\":{\"tnc.example\":\"localhost\"}}}";

    @Test
    public void acceptedConfigIsStoredAndRoutesRequests() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TncConfigHandler handler = new TncConfigHandler(ctx, true);
        assertTrue(handler.onConfigChanged(new JSONObject(CONFIG), TncDefaults.ConfigCacheSource.TTSERVER, "e1", null, 0));
        assertEquals(4, handler.getConfig().reqToCnt);
        assertTrue(handler.getConfig().localHostFilter.containsKey("a.example"));

        TncHostManager.getInstance();
        List<String> hosts = new ArrayList<>();
        OkHttpClient client = OkHttp3Client.getDefault().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    // The interceptor returns without proceeding, so the recorded host is whatever
                    // reached this point, expected as localhost for tnc.example.
                    hosts.add(chain.request().url().host());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(MediaType.get("text/plain"), "")).build();
                }).build();
        client.newCall(new Request.Builder().url("https://tnc.example/lite/space/list").build()).execute().close();
        assertEquals("localhost", hosts.get(0));

        // A new start reads the stored config back.
        TncHostManager.getInstance().getHostReplaceMap().clear();
        TncConfigHandler restarted = new TncConfigHandler(ctx, true);
        restarted.loadLocalConfig(0);
        assertEquals(4, restarted.getConfig().reqToCnt);
        assertEquals("localhost", TncHostManager.getInstance().getHostReplaceMap().get("tnc.example"));
        // Cleared again so the entry does not reach later tests.
        TncHostManager.getInstance().getHostReplaceMap().clear();
    }

    @Test
    public void configBoundToAnotherRegionIsRejected() throws Exception {
        // Region checks are switched on with the device in region "cn", and the finally block
        // switches them off for other tests.
        RegionManager.getInstance().setEnabled(true);
        RegionManager.getInstance().setRegion("cn", "did");
        try {
            TncConfigHandler handler = new TncConfigHandler(RuntimeEnvironment.getApplication(), true);
            // The region string names sg with force_accept=false, which does not match cn, so
            // onConfigChanged returns false.
            assertFalse(handler.onConfigChanged(new JSONObject(CONFIG), TncDefaults.ConfigCacheSource.TTSERVER,
                    "e1", "r=sg;s=did;force_accept=false", 0));
            // reqToCnt stays 10 instead of the config's 4, showing nothing was applied.
            assertEquals(10, handler.getConfig().reqToCnt);
            // The same config with force_accept=true is accepted despite the region mismatch.
            assertTrue(handler.onConfigChanged(new JSONObject(CONFIG), TncDefaults.ConfigCacheSource.TTSERVER,
                    "e1", "r=sg;s=did;force_accept=true", 0));
        } finally {
            RegionManager.getInstance().setEnabled(false);
        }
    }
}
