/*
 * Tests the bridge's network methods against a JDK HttpServer on a free loopback port, started
 * before and stopped after each test. /echo returns the request's query and method with status 201
 * and a custom header. /upload reports whether the multipart form held the expected file name and
 * bytes. Asynchronous calls go through the page's protocol with a callback id and are awaited with
 * await, which XBridgeCalendarTest shares. One test swaps the default media and permission depends
 * for stubs and restores them in a finally block.
 */
package com.bytedance.sdk.xbridge.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.xbridge.cn.runtime.depend.HostDependRegistry;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostPermissionDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.OnPermissionCallback;
import com.bytedance.sdk.xbridge.cn.runtime.model.FileList;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XBridgeNetworkTest {
    private HttpServer server;
    private BridgePage page;

    @Before
    public void setUp() throws Exception {
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        // Port 0 lets the system pick a free port, which the tests read back through getAddress. A
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            // Echoes the raw query and the method as JSON. A POST with query a=1 gives
            // {"query":"a=1","method":"POST"}.
            byte[] body = ("{\"query\":\"" + exchange.getRequestURI().getQuery() + "\",\"method\":\"" + exchange.getRequestMethod() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Test", "1");
            // The length sent matches the bytes written. 201 is not the usual 200, so the asserted
            // httpCode shows that the real status is passed through.
            exchange.sendResponseHeaders(201, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/upload", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Answers "tos/shot" only if the form carries the file name shot.jpg and its content,
            // and "tos/none" otherwise. A wrong upload therefore fails the uri assertion.
            byte[] body = ("{\"data\":{\"uri\":\"tos/" + (form.contains("filename=\"shot.jpg\"") && form.contains("JPEGDATA") ? "shot" : "none")
                    + "\",\"url_list\":[\"http://cdn.local/shot.jpg\"]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Built after the server starts and after auth is switched off.
        page = new BridgePage();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Waits for the reply to an asynchronous call. */
    static JSONObject await(BridgePage page, String callbackId) throws Exception {
        // Polls every 20 ms, for up to 5 s, until the last evaluated message carries the given
        // callback id. On timeout it reads __params from whatever came last, and getJSONObject
        // throws if that message has none.
        long end = System.currentTimeMillis() + 5000;
        JSONObject message = page.lastMessage();
        while (!callbackId.equals(message.optString("__callback_id")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            message = page.lastMessage();
        }
        return message.getJSONObject("__params");
    }

    @Test
    public void requestReachesLocalServer() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        // The inner params are expected to end up in the request's query string, as the assertion
        // on "a=1" checks.
        page.protocol.call("{\"func\":\"x.request\",\"__callback_id\":\"r1\",\"params\":{\"url\":\"" + url
                + "\",\"method\":\"POST\",\"params\":{\"a\":\"1\"},\"body\":{\"x\":1}}}");
        JSONObject data = await(page, "r1").getJSONObject("data");
        assertEquals(201, data.getInt("httpCode"));
        assertTrue(data.getJSONObject("response").getString("query").contains("a=1"));
        assertEquals("POST", data.getJSONObject("response").getString("method"));
        // Reads the header as "X-test" because the JDK server's Headers keeps only the first
        // letter of a header name upper case.
        assertEquals("1", data.getJSONObject("header").getString("X-test"));

        // A request to port 1, where this server does not listen, is expected to reply code 0 with
        // clientCode -1.
        page.protocol.call("{\"func\":\"x.request\",\"__callback_id\":\"r2\",\"params\":{\"url\":\"http://127.0.0.1:1/none\",\"method\":\"GET\"}}");
        JSONObject failed = await(page, "r2");
        assertEquals(0, failed.getInt("code"));
        assertEquals(-1, failed.getJSONObject("data").getInt("clientCode"));
    }

    @Test
    public void uploadImageAndChooseAndUpload() throws Exception {
        org.robolectric.Shadows.shadowOf(page.activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The file is written to the app's files directory. The upload can only be answered
        // "tos/shot" if the bridge reads the relative path shot.jpg from there.
        java.nio.file.Files.write(new java.io.File(page.activity.getFilesDir(), "shot.jpg").toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
        page.protocol.call("{\"func\":\"x.uploadImage\",\"__callback_id\":\"u1\",\"params\":{\"url\":\"" + url + "\",\"filePath\":\"shot.jpg\"}}");
        JSONObject uploaded = await(page, "u1").getJSONObject("data");
        assertEquals("tos/shot", uploaded.getString("uri"));
        // The reply's url is the first entry of the server's url_list.
        assertEquals("http://cdn.local/shot.jpg", uploaded.getString("url"));
        // A file path that does not exist is expected to reply -9.
        assertEquals(-9, page.call("x.uploadImage", "{\"url\":\"" + url + "\",\"filePath\":\"missing.jpg\"}").getInt("code"));
        // the app has no media picker to choose with
        JSONObject chosen = page.call("x.chooseAndUpload", "{\"url\":\"" + url + "\",\"mediaType\":[\"image\"],\"sourceType\":\"album\",\"maxCount\":1}");
        assertEquals("hostMediaDepend is null", chosen.getString("msg"));
    }

    @Test
    public void chooseAndUploadSendsEveryChosenFile() throws Exception {
        // Collects every request body sent to /multi, so the assertion can look for the parts of
        // both files.
        StringBuilder form = new StringBuilder();
        server.createContext("/multi", exchange -> {
            form.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"data\":{\"uri\":\"tos/x\",\"url_list\":[\"http://cdn.local/x\"]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            java.nio.file.Files.write(new java.io.File(page.activity.getFilesDir(), name).toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
        // Saves the current defaults so the finally block can put them back. The registry is
        // shared, so a stub left in place would reach later tests.
        IHostPermissionDepend hostPermissions = HostDependRegistry.DefaultDepends.getPermissionDepend();
        com.bytedance.sdk.xbridge.cn.runtime.depend.IHostMediaDepend hostMedia = HostDependRegistry.DefaultDepends.getMediaDepend();
        // Gson builds the picker's answer: two items named a.jpg and b.jpg, matching the files
        // written above.
        FileList chosen = new com.google.gson.Gson().fromJson("{\"items\":[{\"name\":\"a.jpg\"},{\"name\":\"b.jpg\"}]}", FileList.class);
        // The media stub answers at once with both files. The permission stub reports every
        // permission granted, so no real picker or permission request is involved.
        HostDependRegistry.DefaultDepends.setMediaDepend((context, options, callback) -> callback.onSuccess(chosen, ""));
        HostDependRegistry.DefaultDepends.setPermissionDepend(new IHostPermissionDepend() {
            @Override
            public boolean isPermissionAllGranted(android.app.Activity activity, String... permissions) {
                return true;
            }

            @Override
            public void requestPermission(android.app.Activity activity, com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext bridgeContext,
                                          String methodName, String[] permissions, OnPermissionCallback callback) {
            }
        });
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/multi";
            page.protocol.call("{\"func\":\"x.chooseAndUpload\",\"__callback_id\":\"c1\",\"params\":{\"url\":\"" + url
                    + "\",\"mediaType\":[\"image\"],\"sourceType\":\"album\",\"maxCount\":2}}");
            assertEquals(1, await(page, "c1").getInt("code"));
            // Both files must appear in the multipart bodies. The collected form text is the
            // failure message.
            assertTrue(form.toString(), form.toString().contains("filename=\"a.jpg\"") && form.toString().contains("filename=\"b.jpg\""));
        } finally {
            HostDependRegistry.DefaultDepends.setMediaDepend(hostMedia);
            HostDependRegistry.DefaultDepends.setPermissionDepend(hostPermissions);
        }
    }

    @Test
    public void logs() throws Exception {
        // A known level with a code position is expected to give code 1, and the unknown level
        // "loud" gives -3. reportAppLog is expected to reply 0.
        assertEquals(1, page.call("x.reportALog", "{\"level\":\"info\",\"message\":\"hi\",\"tag\":\"page\",\"codePosition\":{\"file\":\"a.js\",\"line\":3,\"function\":\"f\"}}").getInt("code"));
        assertEquals(-3, page.call("x.reportALog", "{\"level\":\"loud\",\"message\":\"hi\",\"tag\":\"page\"}").getInt("code"));
        assertEquals(0, page.call("x.reportAppLog", "{\"eventName\":\"click\"}").getInt("code"));
    }
}
