// Stand-in OSC camera (a RICOH THETA-like device) over HTTP on localhost. It answers the OSC
// endpoints the app calls from its own state: /osc/info, /osc/state, /osc/commands/execute
// (camera.startSession, camera.setOptions, camera.getOptions, camera.takePicture, camera.delete),
// /osc/commands/status and downloads of its files; errors come as OSC error JSON.
package standin.camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class OscStandInCamera {
    public volatile String model = "RICOH THETA V";
    public volatile String serialNumber = "00112233";
    public volatile String firmwareVersion = "3.40.1";
    public volatile double batteryLevel = 0.8;
    /** When set, takePicture answers with this OSC error code. */
    public volatile String failCapture;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> options = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();
    private HttpServer server;
    private volatile String sessionId;

    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's OSC camera address setting at this camera (after start). */
    public void pointAppAt() {
        com.bravador.components.device.ricoh.HttpConnector.setCameraHost("127.0.0.1:" + server.getAddress().getPort());
    }

    /** The Wi-Fi name this camera would show in a scan (its password is the digits). */
    public String ssid() {
        return "THETAYL" + serialNumber + ".OSC";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int fileCount() {
        return files.size();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] data = files.get(path);
                if (data == null) {
                    send(ex, 404, error("invalidParameterValue", "no such file").toString().getBytes(StandardCharsets.UTF_8), "application/json");
                } else {
                    send(ex, 200, data, "image/jpeg");
                }
                return;
            }
            JSONObject body = new JSONObject(read(ex.getRequestBody()));
            JSONObject answer;
            if (path.equals("/osc/info")) {
                answer = new JSONObject().put("manufacturer", "RICOH").put("model", model)
                        .put("serialNumber", serialNumber).put("firmwareVersion", firmwareVersion)
                        .put("api", new JSONArray().put("/osc/info").put("/osc/state"));
            } else if (path.equals("/osc/state")) {
                answer = new JSONObject().put("fingerprint", "FIG_" + counter.get())
                        .put("state", new JSONObject().put("batteryLevel", batteryLevel).put("sessionId", sessionId));
            } else if (path.equals("/osc/commands/status")) {
                answer = status(body.optString("id"));
            } else if (path.equals("/osc/commands/execute")) {
                answer = execute(body.optString("name"), body.optJSONObject("parameters"), ex);
            } else {
                answer = error("unknownCommand", "unknown path " + path);
            }
            int code = "error".equals(answer.optString("state")) ? 400 : 200;
            send(ex, code, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            send(ex, 400, error("invalidParameterValue", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private JSONObject execute(String name, JSONObject params, HttpExchange ex) throws Exception {
        switch (name) {
            case "camera.startSession":
                sessionId = "SID_" + counter.incrementAndGet();
                return done(name, new JSONObject().put("sessionId", sessionId).put("timeout", 180));
            case "camera.setOptions":
                if (params != null && params.optJSONObject("options") != null) {
                    // Each camera.setOptions call replaces the whole stored option set, so options
                    // sent in an earlier call are dropped, whereas an OSC camera changes only the
                    // options named in the call and keeps the rest.
                    options.put("options", params.getJSONObject("options"));
                }
                return done(name, new JSONObject());
            case "camera.getOptions": {
                JSONObject current = options.containsKey("options") ? options.get("options") : new JSONObject();
                // The reply always holds just captureMode and exposureCompensation, falling back
                // to "image" and 0.0, and ignores any optionNames in the request, unlike an OSC
                // camera, which answers with the options asked for.
                JSONObject result = new JSONObject().put("captureMode", current.optString("captureMode", "image"))
                        .put("exposureCompensation", current.optDouble("exposureCompensation", 0.0));
                return done(name, new JSONObject().put("options", result));
            }
            case "camera.takePicture": {
                if (failCapture != null) {
                    return error(failCapture, "capture failed");
                }
                int n = counter.incrementAndGet();
                String file = "/files/100RICOH/R00" + (10000 + n) + ".JPG";
                files.put(file, StandInJpeg.shot(n, 64, 32));
                String id = String.valueOf(n);
                pending.put(id, "http://" + ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort() + file);
                return new JSONObject().put("name", name).put("state", "inProgress").put("id", id)
                        .put("progress", new JSONObject().put("completion", 0.0));
            }
            case "camera.delete": {
                JSONArray urls = params == null ? null : params.optJSONArray("fileUrls");
                for (int i = 0; urls != null && i < urls.length(); i++) {
                    String url = urls.optString(i);
                    files.remove(url.substring(url.indexOf("/files/")));
                }
                return done(name, new JSONObject());
            }
            default:
                return error("unknownCommand", "Command executed is unknown: " + name);
        }
    }

    private final Map<String, String> pending = new ConcurrentHashMap<>();

    private JSONObject status(String id) throws Exception {
        String url = pending.get(id);
        if (url == null) {
            return error("invalidParameterValue", "unknown id " + id);
        }
        return done("camera.takePicture", new JSONObject().put("fileUrl", url).put("fileUri", url)).put("id", id);
    }

    private static JSONObject done(String name, JSONObject results) throws Exception {
        return new JSONObject().put("name", name).put("state", "done").put("results", results);
    }

    private static JSONObject error(String code, String message) {
        try {
            return new JSONObject().put("state", "error")
                    .put("error", new JSONObject().put("code", code).put("message", message));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        String s = out.toString("UTF-8").trim();
        return s.isEmpty() ? "{}" : s;
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
