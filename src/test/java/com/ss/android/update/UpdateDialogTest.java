/*
 * Robolectric tests of UpdateServiceImpl's check-then-prompt flow. check serves canned
 * version-check JSON from a local HttpServer, points the service's static check URL at it, waits
 * for the first status and then clears the URL. Each test then shows the UpgradeDialog, clicks its
 * views and asserts on the refusal count, logged events, the permission toggle or the install
 * intent. The reporter, logger, StartupTimes and UpdateSession are reached through shared
 * instances, so tests take a baseline before acting and compare the change, and restore any flag
 * they set.
 */
package com.ss.android.update;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /** Checks for an update against a local server answering {@code json}; returns the statuses reported. */
    private static List<Integer> check(UpdateServiceImpl service, String json) throws Exception {
        // Port 0 lets the OS pick a free port, read back on the URL line, so tests never clash on
        // a fixed port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server.createContext("/check_version", ex -> {
            // The length is known up front, so the response is sent with a fixed Content-Length
            // and closing the exchange ends it.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            UpdateServiceImpl.setCheckUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/check_version");
            // The listener may be called from a background thread while this thread polls, hence a
            // concurrent list.
            List<Integer> statuses = new CopyOnWriteArrayList<>();
            service.checkUpdate(-1, new OnUpdateStatusChangedListener() {
                public void onCheckResult(boolean hasUpdate, boolean isForce) { }
                public void onDownloadStart(boolean isForce) { }
                public void onDownloadProgress(int current, int total, boolean isForce) { }
                public void onDownloadFailed(int code, String message, boolean isForce) { }
                public void onUpdateStatusChanged(int status) { statuses.add(status); }
            }, false);
            // Polls at most 300 times 10 ms, about 3 s, idling the main looper each round so
            // callbacks posted to it run; it stops at the first status, so later statuses are not
            // collected and an empty list means none came in time.
            for (int i = 0; i < 300 && statuses.isEmpty(); i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            return statuses;
        } finally {
            // Cleared even on failure, so a later check never targets this server once it is
            // stopped.
            UpdateServiceImpl.setCheckUrl(null);
            server.stop(0);
        }
    }

    @Test
    public void checkedUpdateShowsPromptAndRefuseIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateServiceImpl service = new UpdateServiceImpl(activity);
        // The description holds two paragraphs split by a blank line, which the child-count
        // assertion below expects as two views.
        assertEquals(List.of(UpdateService.STATUS_READY), check(service, "{\"data\":{\"version_name\":\"2.0\",\"title\":\"New version\","
                + "\"description\":\"Faster capture\\n\\nFixes\"}}"));

        assertTrue(service.showUpdateDialog(2, activity, true, null, null));
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        assertEquals(2, dialog.descriptionContainer.getChildCount());
        // Baseline taken first because the reporter instance outlives this test.
        int refuses = UpdateReporter.getInstance().getRefuseCount();
        // Cancel must close the dialog and count as exactly one refusal.
        dialog.findViewById(R.id.update_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(refuses + 1, UpdateReporter.getInstance().getRefuseCount());
    }

    @Test
    public void anInstallOnlyAcceptIsNotReportedAsARefusal() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateServiceImpl service = new UpdateServiceImpl(activity);
        check(service, "{\"data\":{\"version_name\":\"2.0\",\"install_only\":true}}");
        service.showUpdateDialog(2, activity, true, null, null);
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        // Only events logged after this point are checked, so earlier tests cannot affect the
        // result.
        int events = EventLogger.getEvents().size();
        dialog.findViewById(R.id.update_confirm).performClick();
        // The dismiss listener is posted to the main looper, so it runs only after idling.
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // runs the dismiss listener
        assertFalse(dialog.isShowing());
        assertFalse(EventLogger.getEvents().subList(events, EventLogger.getEvents().size()).toString().contains("refuse_click"));
    }

    @Test
    public void anAcceptedPermissionChoiceIsShownAgainAtTheNextPrompt() throws Exception {
        // Turns on the permission prompt so the dialog shows the toggle; the finally block turns
        // it and the checked flag back off.
        StartupTimes.getInstance().setPermissionShown(true, null);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpdateServiceImpl service = new UpdateServiceImpl(activity);
            check(service, "{\"data\":{\"version_name\":\"2.0\"}}");
            service.showUpdateDialog(2, activity, true, null, null);
            View toggle = ShadowDialog.getLatestDialog().findViewById(R.id.update_permission_layout);
            // Clicks only when unselected, so the toggle ends selected whatever its default.
            if (!toggle.isSelected()) {
                toggle.performClick();
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.update_confirm).performClick();

            // A second prompt must still be shown and must remember the accepted choice.
            assertTrue(service.showUpdateDialog(2, activity, true, null, null));
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.update_permission_layout).isSelected());
        } finally {
            StartupTimes.getInstance().setPermissionShown(false, null);
            StartupTimes.getInstance().setPermissionChecked(false);
        }
    }

    @Test
    public void anAnswerNamingTheInstalledVersionIsNoUpdate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateServiceImpl service = new UpdateServiceImpl(activity);
        // A version equal to the installed one yields NO_UPDATE, and then no dialog is shown.
        assertEquals(List.of(UpdateService.STATUS_NO_UPDATE), // the app is 1.0.0 (manifest)
                check(service, "{\"data\":{\"version_name\":\"1.0.0\",\"title\":\"New version\"}}"));
        assertFalse(service.showUpdateDialog(2, activity, true, null, null));
    }

    @Test
    public void aDownloadedNormalUpdateIsOfferedForInstallAtTheNextCheck() throws Exception {
        // Counted from the server's handler thread, hence atomic.
        AtomicInteger downloads = new AtomicInteger();
        HttpServer apkServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkServer.createContext("/update.apk", ex -> {
            downloads.incrementAndGet();
            ex.sendResponseHeaders(200, 3);
            ex.getResponseBody().write(new byte[] {1, 2, 3});
            ex.close();
        });
        apkServer.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            String json = "{\"data\":{\"version_name\":\"2.4.0\",\"download_url\":\"http://127.0.0.1:"
                    + apkServer.getAddress().getPort() + "/update.apk\"}}";
            UpdateServiceImpl service = new UpdateServiceImpl(activity);
            check(service, json);
            service.showUpdateDialog(2, activity, true, null, null);
            ShadowDialog.getLatestDialog().findViewById(R.id.update_confirm).performClick(); // downloads in the background
            // Waits up to about 3 s for the background download to be recorded in the session.
            for (int i = 0; i < 300 && UpdateSession.getInstance().getDownloadedApk() == null; i++) Thread.sleep(10);

            service = new UpdateServiceImpl(activity); // the next start checks again
            assertEquals(List.of(UpdateService.STATUS_READY), check(service, json));
            assertTrue(service.showUpdateDialog(2, activity, true, null, null));
            TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.update_confirm);
            // With the APK already downloaded, confirm carries the install label instead of
            // starting a download.
            assertEquals("立即安装", confirm.getText().toString());
            confirm.performClick();
            Intent install = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The saved file is named from version_name, here 2.4.0.
            assertEquals("update_2.4.0.apk", install.getData().getLastPathSegment());
            // One request in total shows the second prompt reused the downloaded file.
            assertEquals(1, downloads.get());
        } finally {
            apkServer.stop(0);
        }
    }
}
