/*
 * Checks the report events that camera capture code sends through ReportSdk. These are
 * viewpoint-processing and alignment failures from CameraViewModel, and camera connect steps from
 * CameraConnectReporter. Before each test, a reporter stores every event as a copy of its params
 * with the event name added. The await helper polls those stored reports for the first one
 * matching an event and a minor_name.
 */
package com.f101.vrlite.biz.depend.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.d.report.ReportSdk;
import com.bravador.components.CameraBrand;
import com.bravador.components.PanoramaSdk;
import com.f101.vrlite.biz.depend.camera.quality.CameraConnectReporter;
import com.f101.vrlite.biz.depend.camera.info.TrackCameraInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CaptureQualityReportTest {
    /**
     * Each write and each read takes the list's own lock, because await reads it while reports are
     * being added.
     */
    private final List<Map<String, Object>> reports = new ArrayList<>();

    @Before
    public void collectReports() {
        ReportSdk.setReporter((event, params) -> {
            // Copying params keeps the stored report apart from the caller's map and leaves room
            // for the event key.
            Map<String, Object> r = new HashMap<>(params);
            r.put("event", event);
            synchronized (reports) { reports.add(r); }
        });
    }

    private Map<String, Object> await(String event, String minor) throws InterruptedException {
        // 300 rounds of 10 ms allow about 3 s before failing with every report collected so far.
        for (int i = 0; i < 300; i++) {
            synchronized (reports) {
                for (Map<String, Object> r : reports) {
                    if (event.equals(r.get("event")) && minor.equals(r.get("minor_name"))) return r;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no report for " + minor + " in " + reports);
    }

    @Test
    public void viewpointStepsAndAlignAreReportedAsTheirEvents() throws Exception {
        CameraViewModel vm = new CameraViewModel();
        vm.startShot(new TrackCameraInfo("ricoh", "RICOH THETA V", "123", "1.0", null));
        vm.onShotSuccess();
        vm.startDeepImage();
        vm.onDeepImageFailed(200, "深度图生成失败");
        // The one deep-image failure is expected both as a step failure and as a scene failure,
        // each with err_no 200.
        assertEquals(200, await("fh_dev_step_failure", "single_viewpoint_process").get("err_no"));
        assertEquals(200, await("fh_dev_scene_failure", "single_viewpoint_process").get("err_no"));

        vm.startAlign(0);
        vm.onAlignFailed(103, "OdometryAddEstimatePointCloudFail");
        Map<String, Object> align = await("fh_dev_scene_failure", "adsorption_align_for_click");
        // startAlign(0) is reported with point_idx 1, one more than the index passed.
        assertEquals(1, align.get("point_idx"));
        assertEquals(103, align.get("err_no"));
    }

    @Test
    public void aJoinedCameraWifiIsReportedAsASucceededStep() throws Exception {
        CameraConnectReporter tracker = new CameraConnectReporter(PanoramaSdk.instance.getCamera(CameraBrand.Ricoh));
        tracker.endConnect();
        tracker.startAutoConnect();
        // A successful auto-connect with no error gives a step-success event with step
        // auto_connect_wifi and an ssid.
        tracker.reportAutoConnect(true, null);
        Map<String, Object> wifi = await("fh_dev_step_success", "panorama_camera_connect");
        assertEquals("auto_connect_wifi", wifi.get("step"));
        assertNotNull(wifi.get("ssid"));
    }

    @Test
    public void theConnectResultCarriesTheInitDuration() throws Exception {
        CameraConnectReporter tracker = new CameraConnectReporter(PanoramaSdk.instance.getCamera(CameraBrand.Ricoh));
        tracker.startConnect();
        tracker.markInit();
        // Robolectric's clock moves 800 ms between markInit and markInitSuccess, so init_duration
        // is exactly 800 with no real waiting.
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));
        tracker.markInitSuccess();
        tracker.reportConnectResult(5, "no answer");
        assertEquals(800L, await("fh_dev_step_failure", "panorama_camera_connect").get("init_duration"));
    }
}
