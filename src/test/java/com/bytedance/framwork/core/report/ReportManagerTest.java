/*
 * Checks the upload backoff of a ReportManager created by SDKMonitorUtils.initMonitor for the id
 * retry. A registered sender answers the first post with status 500 and the next with 200, and
 * flush is called with explicit times in milliseconds to move the clock.
 */
package com.bytedance.framwork.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.framwork.core.base.config.ReportDataStore;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    /** After a server error the monitor's uploads wait out the backoff (5 min), not the next tick. */
    @Test
    public void aServerErrorHoldsTheNextUploadBackForItsBackoff() {
        SDKMonitorUtils.initMonitor(RuntimeEnvironment.getApplication(), "retry", new JSONObject(), null);
        // initMonitor registers the manager under its id, so the registry hands back the same
        // instance.
        ReportManager manager = (ReportManager) ReportRegistry.getFilter("retry");
        ReportDataStore.setReportUrls("retry", Collections.singletonList("https://monitor.example/collect"));
        List<Integer> answers = new ArrayList<>(Arrays.asList(500, 200));
        List<String> posted = new ArrayList<>();
        // Each post takes the next status from answers in order and records the URL it was sent
        // to.
        ReportRegistry.registerSender("retry", (url, body) -> {
            posted.add(url);
            ReportResponse response = new ReportResponse();
            response.statusCode = answers.remove(0);
            response.body = new JSONObject(Collections.singletonMap("message", "success"));
            return response;
        });
        manager.send("{\"service\":\"page_load\"}");

        // At 1000 the first post gets 500, so flush returns false.
        assertFalse(manager.sender.flush(1_000));
        // At 6000 the backoff is still running, so nothing is posted and the count stays at one.
        assertFalse(manager.sender.flush(6_000));
        assertEquals(1, posted.size());
        // At 1000 plus 300000 ms the five-minute backoff has passed, the retry gets 200 and the
        // queue is empty.
        assertTrue(manager.sender.flush(1_000 + 5 * 60_000));
        assertEquals(0, manager.sender.getPendingCount());
    }
}
