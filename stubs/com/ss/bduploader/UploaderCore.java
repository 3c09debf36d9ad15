// Stand-in for the uploader SDK's transfer engine: POSTs each file to
// <base>/upload/<bucket>/<key>, where base is the setting "vrlite.upload.base_url" (else
// http(s)://<upload domain>), with the token's keys as headers, and reports progress and results.
package com.ss.bduploader;

import org.json.JSONObject;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

abstract class UploaderCore {
    interface Sink {
        void notify(int type, long progress, int index, String key, long errorCode, String meta);
    }

    String domain;
    String accessKey;
    String secretKey;
    String sessionToken;
    String bucket;
    String[] paths = new String[0];
    boolean https;
    int timeoutSeconds = 40;
    int fileRetryCount = 1;
    private volatile Thread worker;
    private volatile boolean closed;

    void setFiles(int count, String[] files) {
        paths = files == null ? new String[0] : files;
    }

    String baseUrl() {
        String base = System.getProperty("vrlite.upload.base_url");
        return base != null ? base : (https ? "https://" : "http://") + domain;
    }

    void run(final Sink sink) {
        worker = new Thread(() -> {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
            for (int i = 0; i < paths.length && !closed; i++) {
                File file = paths[i] != null ? new File(paths[i]) : null;
                String key = "tos-" + UUID.randomUUID().toString().replace("-", "")
                        + (file != null ? "-" + file.getName() : "");
                sink.notify(1, 0, i, key, 0, null);
                long error = upload(client, file, key);
                for (int retry = 0; error != 0 && retry < fileRetryCount && !closed; retry++) {
                    error = upload(client, file, key);
                }
                try {
                    UploadEventManager.instance.add(new JSONObject().put("event", "uploader_file")
                            .put("key", key).put("error_code", error));
                } catch (Exception ignore) {
                }
                if (error == 0) {
                    sink.notify(1, 100, i, key, 0, null);
                    sink.notify(6, 100, i, key, 0, "{\"size\":" + file.length() + "}");
                } else {
                    sink.notify(7, 0, i, key, error, null);
                }
            }
            if (!closed) {
                sink.notify(0, 100, -1, null, 0, null);
            }
        }, "bd-uploader");
        worker.start();
    }

    /** 0 on success; -1 when the file is missing, the HTTP status or -2 on a transport failure. */
    private long upload(OkHttpClient client, File file, String key) {
        if (file == null || !file.isFile()) {
            return -1;
        }
        Request request = new Request.Builder()
                .url(baseUrl() + "/upload/" + bucket + "/" + key)
                .header("X-Access-Key", String.valueOf(accessKey))
                .header("X-Session-Token", String.valueOf(sessionToken))
                .post(RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() ? 0 : response.code();
        } catch (Exception e) {
            return -2;
        }
    }

    void close() {
        closed = true;
    }

    // The settings both uploaders take.
    public void setUploadDomain(String value) {
        domain = value;
    }

    public void setTopAccessKey(String value) {
        accessKey = value;
    }

    public void setTopSecretKey(String value) {
        secretKey = value;
    }

    public void setTopSessionToken(String value) {
        sessionToken = value;
    }

    public void setFilePath(int count, String[] files) {
        setFiles(count, files);
    }

    public void setOpenBoe(boolean value) {
    }

    public void setSliceSize(int value) {
    }

    public void setSocketNum(int value) {
    }

    public void setRWTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    public void setMaxFailTime(int value) {
    }

    public void setTranTimeOutUnit(int value) {
    }

    public void setSliceRetryCount(int value) {
    }

    public void setFileRetryCount(int value) {
        fileRetryCount = value;
    }

    public void setMaxConcurrentFileNum(int value) {
    }

    public void setEnableHttps(int value) {
        https = value == 1;
    }

    public void setNetworkType(int type, int value) {
    }
}
