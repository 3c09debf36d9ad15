/* Stand-in for the app's API server: a small HTTP server on localhost with in-memory state, serving the paths the app calls. */
package com.f101.vrlite.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Start with {@link #start(int)} (0 picks a free port), point the app at it with
 * {@link #pointAppAt()} (sets the "vrlite.api.base_url" and "vrlite.upload.base_url" settings), stop with {@link #stop()}.
 * Every answer is computed from the server's own state: projects (spaces) with their VR, the
 * settings, the config, and freshly issued upload tokens. {@code main(port)} runs it alone.
 */
public final class ApiServer {
    public static final String BASE_URL_PROPERTY = "vrlite.api.base_url";
    private static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;

    private final HttpServer server;
    private final Map<Long, JsonObject> spaces = new LinkedHashMap<>();
    private final Map<Long, JsonObject> vrs = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final List<Long> returnedVrs = new ArrayList<>();
    private final JsonObject settings = new JsonObject();
    private final JsonObject config = new JsonObject();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicLong nextId = new AtomicLong(1000);
    private volatile int failNextStatus;

    private ApiServer(HttpServer server) {
        this.server = server;
        JsonObject camera = new JsonObject();
        JsonObject versions = new JsonObject();
        versions.addProperty("理光 Theta V", "3.0.0"); // keyed by the model names the app shows (modelForBiz)
        camera.add("min_support_version", versions);
        settings.add("camera_config", camera);
        JsonObject web = new JsonObject();
        web.addProperty("firmware_upgrade_theta", "http://127.0.0.1/firmware/theta");
        settings.add("web_config", web);
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final ApiServer api = new ApiServer(http);
        http.createContext("/", exchange -> api.handle(exchange));
        http.start();
        return api;
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + api.getBaseUrl());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Sets the app's base url setting to this server. */
    public ApiServer pointAppAt() {
        System.setProperty(BASE_URL_PROPERTY, getBaseUrl());
        System.setProperty("vrlite.upload.base_url", getBaseUrl()); // the uploader stand-ins' address
        return this;
    }

    public void stop() {
        server.stop(0);
        if (getBaseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
            System.clearProperty("vrlite.upload.base_url");
        }
    }

    /** The next request is answered with this HTTP status and no body (a server error). */
    public void failNext(int httpStatus) {
        failNextStatus = httpStatus;
    }

    /** "METHOD /path?query" of every request received, oldest first. */
    public List<String> getRequestLog() {
        return new ArrayList<>(requestLog);
    }

    /** Replaces one key of the settings served at /service/settings/v3/. */
    public synchronized void putSetting(String key, JsonElement value) {
        settings.add(key, value);
    }

    public synchronized JsonObject getSpace(long spaceId) {
        JsonObject space = spaces.get(spaceId);
        return space == null ? null : space.deepCopy();
    }

    /** Files the uploader stand-in (com.ss.bduploader) posted to /upload/<bucket>/<key>, by "<bucket>/<key>". */
    public synchronized Map<String, byte[]> getUploads() {
        return new LinkedHashMap<>(uploads);
    }

    private JsonObject storeUpload(String bucketAndKey, byte[] body) {
        uploads.put(bucketAndKey, body);
        JsonObject out = new JsonObject();
        out.addProperty("key", bucketAndKey);
        out.addProperty("size", body.length);
        return out;
    }

    /** Adds a project as if another device had uploaded it; returns its id. */
    public synchronized long addSpace(String name, long createdAt) {
        long id = nextId.incrementAndGet();
        spaces.put(id, newSpace(id, name, createdAt));
        return id;
    }

    /**
     * Moves a space on as the cloud's processing would (1 processing, 2 done, 3 submitted, -1 failed); a done space
     * without a VR gets one.
     */
    public synchronized void setWorkStatus(long spaceId, long workStatus) {
        JsonObject space = spaces.get(spaceId);
        space.addProperty("work_status", workStatus);
        if (workStatus >= 2 && getLong(space, "vr_id") == 0) {
            space.addProperty("vr_id", nextId.incrementAndGet());
        }
    }

    private static JsonObject newSpace(long id, String name, long createdAt) {
        JsonObject space = new JsonObject();
        space.addProperty("space_id", id);
        space.addProperty("space_name", name);
        space.addProperty("space_created_at", createdAt);
        space.addProperty("vr_id", 0L);
        space.addProperty("work_status", 0L);
        space.addProperty("head_image_uri", "");
        return space;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requestLog.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        byte[] body = readAll(exchange.getRequestBody());
        int fail = failNextStatus;
        if (fail != 0) {
            failNextStatus = 0;
            send(exchange, fail, null);
            return;
        }
        Map<String, String> query = parseForm(rawQuery);
        JsonObject result;
        synchronized (this) {
            result = route(method, path, query, body);
        }
        send(exchange, result == null ? 404 : 200, result);
    }

    private JsonObject route(String method, String path, Map<String, String> query, byte[] body) {
        boolean post = "POST".equals(method);
        if (post && path.startsWith("/upload/")) {
            return storeUpload(path.substring("/upload/".length()), body);
        }
        JsonObject in = post ? parseJson(body) : null;
        switch (path) {
            case "/lite/space/get_space_info_list":
                return post ? null : spaceList(longOf(query.get("page"), 1), longOf(query.get("page_size"), 20));
            case "/lite/space/get_space_detail":
                return post ? null : spaceDetail(longOf(query.get("space_id"), 0));
            case "/lite/space/upload_space":
                return in == null ? null : uploadSpace(in);
            case "/lite/space/del_space":
                return in == null ? null : delSpace(getLong(in, "space_id"));
            case "/lite/vr/upload_vr":
                return in == null ? null : uploadVr(in);
            case "/lite/business/return_business_side":
                return in == null ? null : returnBusinessSide(getLong(in, "vr_id"));
            case "/lite/config/lite_config":
                return ok("data", config.deepCopy());
            case "/lite/config/upload_auth_token":
                return ok("upload_auth", uploadAuth());
            case "/lite/config/upload_auth_token_vod": {
                JsonObject r = ok(null, null);
                r.addProperty("access_key", "AK" + UUID.randomUUID().toString().replace("-", ""));
                r.addProperty("token", "vod-" + UUID.randomUUID());
                return r;
            }
            case "/service/settings/v3/":
            case "/service/settings/v3": {
                JsonObject data = new JsonObject();
                data.add("settings", settings.deepCopy());
                data.add("vid_info", new JsonObject());
                data.addProperty("ctx_infos", "");
                return ok("data", data);
            }
            case "/f100/api/vcloud/upload/auth": {
                JsonObject auth = uploadAuth();
                JsonObject data = new JsonObject();
                data.addProperty("host_name", "127.0.0.1");
                data.add("service_id", auth.get("service_id"));
                data.add("expired_time", auth.get("expired_time"));
                data.add("space_name", auth.get("space_name"));
                data.add("access_key", auth.get("access_key"));
                data.add("secret_key", auth.get("secret_key"));
                data.add("token", auth.get("session_token"));
                return ok("data", data);
            }
            default:
                return null;
        }
    }

    private JsonObject spaceList(long page, long pageSize) {
        List<JsonObject> all = new ArrayList<>(spaces.values());
        all.sort((a, b) -> Long.compare(getLong(b, "space_created_at"), getLong(a, "space_created_at")));
        JsonArray list = new JsonArray();
        long from = Math.max(0, (page - 1) * pageSize);
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            list.add(all.get((int) i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("space_info_list", list);
        return ok("data", data);
    }

    private JsonObject spaceDetail(long spaceId) {
        JsonObject space = spaces.get(spaceId);
        if (space == null) {
            return status(1, "space not found");
        }
        JsonObject data = new JsonObject();
        data.add("space_info", space.deepCopy());
        long vrId = getLong(space, "vr_id");
        if (vrId != 0) {
            JsonObject vr = new JsonObject();
            vr.addProperty("vr_id", vrId);
            vr.addProperty("preview_uri", getBaseUrl() + "/vr/" + vrId + "/preview");
            data.add("vr_info", vr);
        }
        return ok("data", data);
    }

    /** Renames a known space; creates one otherwise (under the given id, or a new one for 0). */
    private JsonObject uploadSpace(JsonObject in) {
        long id = getLong(in, "space_id");
        String name = in.has("space_name") && !in.get("space_name").isJsonNull() ? in.get("space_name").getAsString() : "";
        JsonObject space = spaces.get(id);
        if (space != null) {
            space.addProperty("space_name", name);
        } else {
            if (id == 0) {
                id = nextId.incrementAndGet();
            }
            spaces.put(id, newSpace(id, name, getLong(in, "space_created_at")));
        }
        JsonObject r = ok(null, null);
        r.addProperty("space_id", id);
        return r;
    }

    private JsonObject delSpace(long spaceId) {
        JsonObject removed = spaces.remove(spaceId);
        if (removed == null) {
            return status(1, "space not found");
        }
        vrs.remove(getLong(removed, "vr_id"));
        return ok(null, null);
    }

    /** Stores the VR of a known space (a new vr id for 0) and marks the space as processing. */
    private JsonObject uploadVr(JsonObject in) {
        JsonObject space = spaces.get(getLong(in, "space_id"));
        if (space == null) {
            return status(1, "space not found");
        }
        long vrId = getLong(in, "vr_id");
        if (vrId == 0) {
            vrId = nextId.incrementAndGet();
        }
        vrs.put(vrId, in.deepCopy());
        space.addProperty("vr_id", vrId);
        space.addProperty("work_status", 1L);
        JsonObject r = ok(null, null);
        r.addProperty("vr_id", vrId);
        return r;
    }

    /** A VR handed back for the first time is new; a second hand-back of it is not. */
    private JsonObject returnBusinessSide(long vrId) {
        if (!vrs.containsKey(vrId)) {
            return status(1, "vr not found");
        }
        JsonObject r = ok(null, null);
        r.addProperty("is_new_vr", !returnedVrs.contains(vrId));
        r.addProperty("is_cpt_account", false);
        if (!returnedVrs.contains(vrId)) {
            returnedVrs.add(vrId);
        }
        return r;
    }

    private JsonObject uploadAuth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        JsonObject auth = new JsonObject();
        auth.addProperty("access_key", "AK" + UUID.randomUUID().toString().replace("-", ""));
        auth.addProperty("secret_key", UUID.randomUUID().toString());
        auth.addProperty("session_token", "STS-" + UUID.randomUUID());
        auth.addProperty("service_id", "vrlite-local");
        auth.addProperty("space_name", "vrlite-local");
        auth.addProperty("current_time", format.format(new Date(now)));
        auth.addProperty("expired_time", format.format(new Date(now + TOKEN_LIFETIME_MS)));
        return auth;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject r = status(0, "success");
        if (key != null) {
            r.add(key, value);
        }
        return r;
    }

    private static JsonObject status(long status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static long getLong(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException notNumber) {
            return 0;
        }
    }

    private static long longOf(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject parseJson(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException bad) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("x-tt-logid", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
