/*
 * Runs the app's generated API calls against a local ApiServer that pointAppAt makes the app's
 * network stack target. The calls cover project listing and detail, create, rename, upload,
 * hand-back and delete, upload tokens and config, settings through GeneralService, biz params and
 * error reporting. setUp starts a fresh server on a free port and initialises the network stack
 * before every test, and tearDown stops it. lastRequest reads the server's request log to check
 * the query parameters a call sent.
 */
package com.f101.vrlite.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.RpcService;
import com.bytedance.rpc.annotation.RpcBizParams;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.model.*;
import com.bytedance.rpc.model.rpc.VrLiteApiService;
import com.bytedance.rpc.service.GeneralService;
import com.f101.vrlite.stubserver.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;

/** The app's API calls against the API server stand-in, through RpcService and the ttnet stack. */
@RunWith(RobolectricTestRunner.class)
public class VrLiteApiTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for a free port, and pointAppAt directs the app's requests to this server.
        server = ApiServer.start(0).pointAppAt();
        Application app = RuntimeEnvironment.getApplication();
        TtnetInitializer.FACTORY.getInstance().configure(true);
        TtnetInitializer.FACTORY.getInstance().init(app, app, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String lastRequest() {
        java.util.List<String> log = server.getRequestLog();
        // The newest request is last in the log; with an empty log this throws
        // IndexOutOfBoundsException.
        return log.get(log.size() - 1);
    }

    /**
     * An id of 0 creates a space and an existing id renames it, as the uploads in
     * createRenameDeleteSubmitAndHandBack show.
     */
    private static UploadSpaceRequest space(long id, String name, long createdAt) {
        UploadSpaceRequest r = new UploadSpaceRequest();
        r.spaceId = id;
        r.spaceName = name;
        r.spaceCreatedAt = createdAt;
        return r;
    }

    @Test
    public void projectListAndDetail() {
        long older = server.addSpace("Flat", 100);
        long newer = server.addSpace("House", 200);
        GetSpaceInfoListRequest req = new GetSpaceInfoListRequest();
        req.page = 1;
        req.pageSize = 20;
        GetSpaceInfoListResponse list = VrLiteApiService.getSpaceInfoListSync(req);
        assertEquals(0L, list.status);
        // The newer space (created at 200) comes first and the older one (created at 100) second,
        // so the list is ordered newest first.
        assertEquals(newer, list.data.spaceInfoList.get(0).spaceId);
        assertEquals("Flat", list.data.spaceInfoList.get(1).spaceName);
        // The request field pageSize goes out as the snake-case query parameter page_size.
        assertTrue(lastRequest().contains("page_size=20"));
        // The Rx form reads the same list.
        GetSpaceInfoListResponse rx = VrLiteApiService.getSpaceInfoListRxJava(req).subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(older, rx.data.spaceInfoList.get(1).spaceId);

        GetSpaceDetailRequest detail = new GetSpaceDetailRequest();
        detail.spaceId = older;
        assertEquals("Flat", VrLiteApiService.getSpaceDetailSync(detail).data.spaceInfo.spaceName);
        detail.spaceId = 1;
        // Id 1 is expected to give status 1 rather than 0, reported in the response rather than
        // thrown.
        assertEquals(1L, VrLiteApiService.getSpaceDetailSync(detail).status);
    }

    @Test
    public void createRenameDeleteSubmitAndHandBack() {
        // Id 0 creates the space, and the response carries the id assigned to it.
        long id = VrLiteApiService.uploadSpaceSync(space(0, "New", 300)).spaceId;
        assertEquals(0L, VrLiteApiService.uploadSpaceSync(space(id, "Renamed", 300)).status);
        assertEquals("Renamed", server.getSpace(id).get("space_name").getAsString());

        UploadVrRequest vr = new UploadVrRequest();
        vr.spaceId = id;
        UploadVrResponse uploaded = VrLiteApiService.uploadVrSync(vr);
        // The server links the uploaded VR to its space under vr_id.
        assertEquals(uploaded.vrId, server.getSpace(id).get("vr_id").getAsLong());

        ReturnBusinessSideRequest back = new ReturnBusinessSideRequest();
        back.vrId = String.valueOf(uploaded.vrId);
        assertTrue(VrLiteApiService.returnBusinessSideSync(back).isNewVr);
        // Only the first hand-back of a VR reports it as new; asking again gives false.
        assertFalse(VrLiteApiService.returnBusinessSideSync(back).isNewVr);

        DelSpaceRequest del = new DelSpaceRequest();
        del.spaceId = id;
        assertEquals(0L, VrLiteApiService.delSpaceSync(del).status);
        assertNull(server.getSpace(id));
        // Deleting an id that is already deleted gives status 1 instead of 0.
        assertEquals(1L, VrLiteApiService.delSpaceSync(del).status);
    }

    @Test
    public void uploadTokensAndConfig() {
        GetUploadAuthTokenResponse token = VrLiteApiService.getUploadAuthTokenSync(new GetUploadAuthTokenRequest());
        assertNotNull(token.uploadAuth.sessionToken);
        // The token's expiry must come after the server's current time.
        assertTrue(token.uploadAuth.expiredTime.compareTo(token.uploadAuth.currentTime) > 0);
        assertNotNull(VrLiteApiService.getUploadAuthTokenVodSync(new GetUploadAuthTokenVodRequest()).token);
        assertEquals("success", VrLiteApiService.getConfigSync(new GetConfigRequest()).message);
    }

    @Test
    public void settingsThroughGeneralService() throws Exception {
        // The url SettingsLoader calls; its host is routed to the stand-in by the host setting.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("app", "1");
        String body = GeneralService.get("https://api.example/service/settings/v3/", params, String.class);
        // The caller's params, then the common params TtnetApiHook adds from the app info.
        assertTrue(lastRequest().contains("/service/settings/v3/?app=1&aid="));
        JSONObject settings = new JSONObject(body).getJSONObject("data").getJSONObject("settings");
        // The key under min_support_version is looked up exactly as the server holds it.
        assertEquals("3.0.0", settings.getJSONObject("camera_config").getJSONObject("min_support_version").getString("理光 Theta V"));
        assertTrue(settings.has("web_config"));
    }

    /**
     * This API exists only for the proxy: RpcService.getProxy builds the call from the operation
     * string and attaches the params registered under "probe".
     */
    interface BizConfigApi {
        @RpcOperation("$GET /lite/config/lite_config")
        @RpcBizParams("probe")
        GetConfigResponse getConfigSync(GetConfigRequest request);
    }

    /** A biz model registered again after its params were sent replaces them in later requests. */
    @Test
    public void reRegisteredBizModelReplacesItsParams() {
        RpcService.registerBizModel("probe", java.util.Collections.singletonMap("probe_v", "1"));
        RpcService.getProxy(BizConfigApi.class).getConfigSync(new GetConfigRequest());
        assertTrue(lastRequest().contains("probe_v=1"));
        RpcService.registerBizModel("probe", java.util.Collections.singletonMap("probe_v", "2"));
        RpcService.getProxy(BizConfigApi.class).getConfigSync(new GetConfigRequest());
        assertTrue(lastRequest().contains("probe_v=2"));
    }

    @Test
    public void serverErrorAndUnreachableServerGiveRpcException() throws Exception {
        // The next call gets a 500 from the server.
        server.failNext(500);
        try {
            VrLiteApiService.getConfigSync(new GetConfigRequest());
            // AssertionError is not an RpcException, so it escapes the catch and fails the test
            // when no error was thrown.
            throw new AssertionError("no error");
        } catch (RpcException e) {
            assertTrue(e.isHttpError());
            assertEquals(500, e.getCode());
        }
        server.stop();
        // A one-element array lets the anonymous callback hand its exception back to the test
        // thread.
        final RpcException[] failure = new RpcException[1];
        VrLiteApiService.getConfigAsync(new GetConfigRequest(), new RpcCallback<GetConfigResponse>() {
            @Override
            public void onSuccess(GetConfigResponse result) {
            }

            @Override
            public void onFailure(RpcException e) {
                failure[0] = e;
            }
        });
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so a callback
        // posted there runs.
        for (int i = 0; i < 500 && failure[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With the server stopped there is no HTTP status, so the error carries CODE_NETWORK
        // rather than an HTTP code.
        assertEquals(RpcException.CODE_NETWORK, failure[0].getCode());
    }
}
