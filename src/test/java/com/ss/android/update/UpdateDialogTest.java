package com.ss.android.update;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void checkedUpdateShowsPromptAndRefuseIsReported() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = ("{\"data\":{\"version_name\":\"2.0\",\"title\":\"New version\","
                + "\"description\":\"Faster capture\\n\\nFixes\"}}").getBytes(StandardCharsets.UTF_8);
        server.createContext("/check_version", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpdateServiceImpl service = new UpdateServiceImpl(activity);
            UpdateServiceImpl.setCheckUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/check_version");
            List<Integer> statuses = new CopyOnWriteArrayList<>();
            service.checkUpdate(-1, new OnUpdateStatusChangedListener() {
                public void onCheckResult(boolean hasUpdate, boolean isForce) { }
                public void onDownloadStart(boolean isForce) { }
                public void onDownloadProgress(int current, int total, boolean isForce) { }
                public void onDownloadFailed(int code, String message, boolean isForce) { }
                public void onUpdateStatusChanged(int status) { statuses.add(status); }
            }, false);
            for (int i = 0; i < 300 && statuses.isEmpty(); i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of(UpdateService.STATUS_READY), statuses);

            assertTrue(service.showUpdateDialog(2, activity, true, null, null));
            UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
            assertEquals("New version", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
            assertEquals(2, dialog.descriptionContainer.getChildCount());
            int refuses = UpdateReporter.getInstance().getRefuseCount();
            dialog.findViewById(R.id.update_cancel).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(refuses + 1, UpdateReporter.getInstance().getRefuseCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anAnswerNamingTheInstalledVersionIsNoUpdate() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "{\"data\":{\"version_name\":\"1.0.0\",\"title\":\"New version\"}}".getBytes(StandardCharsets.UTF_8);
        server.createContext("/check_version", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpdateServiceImpl service = new UpdateServiceImpl(activity);
            UpdateServiceImpl.setCheckUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/check_version");
            List<Integer> statuses = new CopyOnWriteArrayList<>();
            service.checkUpdate(-1, new OnUpdateStatusChangedListener() {
                public void onCheckResult(boolean hasUpdate, boolean isForce) { }
                public void onDownloadStart(boolean isForce) { }
                public void onDownloadProgress(int current, int total, boolean isForce) { }
                public void onDownloadFailed(int code, String message, boolean isForce) { }
                public void onUpdateStatusChanged(int status) { statuses.add(status); }
            }, false);
            for (int i = 0; i < 300 && statuses.isEmpty(); i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of(UpdateService.STATUS_NO_UPDATE), statuses); // the app is 1.0.0 (manifest)
            assertFalse(service.showUpdateDialog(2, activity, true, null, null));
        } finally {
            UpdateServiceImpl.setCheckUrl(null);
            server.stop(0);
        }
    }
}
