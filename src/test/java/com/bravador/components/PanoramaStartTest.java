package com.bravador.components;

import static org.junit.Assert.assertTrue;

import com.bravador.components.base.logging.PanoramaLog;
import com.bytedance.apm.ApmAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanoramaStartTest {
    @Test
    public void appStartInitsTheSdkAndRoutesItsLogToApmEvents() {
        // the Application has run: the SDK hands out cameras and its log lines become APM events
        PanoramaSdk.instance.getCamera(CameraBrand.Ricoh);
        PanoramaLog.info("Sdk", "started once");
        String last = ApmAgent.getRecords().get(ApmAgent.getRecords().size() - 1);
        assertTrue(last, last.startsWith("event panoramic_camera_sdk") && last.contains("started once"));
    }
}
