/*
 * Runs UploadAuthManager end to end against local servers. The stub ApiServer answers the
 * upload-auth request, reached by redirecting the api.example host to it, and a JDK HttpServer
 * stands in for storage through the vrlite.upload.base_url property. The test uploads one file,
 * waits for the callbacks, checks what storage received and that the auth endpoint was called, and
 * undoes each redirect, property and server in finally.
 */
package com.ss.android.common.upload;

import static org.junit.Assert.*;

import android.os.Looper;

import com.bytedance.ttnet.TTNetInit;
import com.f101.vrlite.stubserver.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UploadAuthManagerTest {

    @Test
    public void fileIsUploadedWithTokenFromUploadAuth() throws Exception {
        ApiServer api = ApiServer.start(0);
        HttpServer storage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> stored = new CopyOnWriteArrayList<>();
        // Records the request path followed by the body text and answers 200 with length -1,
        // meaning no response body.
        storage.createContext("/upload/", ex -> {
            stored.add(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        storage.start();
        System.setProperty("vrlite.upload.base_url", "http://127.0.0.1:" + storage.getAddress().getPort());
        TTNetInit.addHostRedirect("api.example", api.getBaseUrl());
        try {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud.ply");
            Files.write(file.toPath(), "ply data".getBytes("UTF-8"));
            List<UploadInfo> finished = new CopyOnWriteArrayList<>();
            List<String> events = new CopyOnWriteArrayList<>();
            // Clears the manager's state before uploading; the returned map must hold the file's
            // path as a key.
            UploadAuthManager.INSTANCE.clear();
            Map<String, Integer> tasks = UploadAuthManager.INSTANCE.uploadFiles(List.of(file.getPath()), null,
                    new UploadCallback() {
                        public void onUploadStart(UploadInfo info) { events.add("start"); }
                        public void onUploadProgress(UploadInfo info, long progress) { }
                        public void onUploadFinished(List<? extends UploadInfo> infoList) {
                            finished.addAll(infoList);
                            events.add("finished");
                        }
                        public void onUploadError(UploadInfo info) { events.add("error"); }
                    }, 1, "project", ObjectType.file, "b-common");
            assertTrue(tasks.containsKey(file.getPath()));
            // Polls for at most 500 rounds of 10 ms, about five seconds, idling the main looper
            // each round so callbacks posted to it can run.
            for (int i = 0; i < 500 && !events.contains("finished"); i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly start then finished, so no error callback fired.
            assertEquals(List.of("start", "finished"), events);
            assertTrue(finished.get(0).isSuccess);
            // The storage path ends with the file name, and the stored body is the file's content,
            // "ply data".
            assertTrue(stored.get(0).endsWith("cloud.ply ply data"));
            assertTrue(api.getRequestLog().toString().contains("/f100/api/vcloud/upload/auth"));
            // Bad input is refused before any request.
            assertNull(UploadAuthManager.INSTANCE.uploadFiles(List.of("a", "b"), null, null, 1, "s", ObjectType.video, "x"));
        } finally {
            TTNetInit.removeHostRedirect("api.example");
            System.clearProperty("vrlite.upload.base_url");
            storage.stop(0);
            api.stop();
        }
    }
}
