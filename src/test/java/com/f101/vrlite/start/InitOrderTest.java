/*
 * Starts the app under Robolectric with privacy consent already given, then checks the init task
 * schedule and the settings fetched at start. The first test compares InitScheduler's list of
 * executed tasks with the task table read by reflection. The second points the app at a local
 * ApiServer, drops the cached settings object and waits for the settings-update thread. It then
 * reads a value through VrLiteSettingsHolder.
 */
package com.f101.vrlite.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.lego.init.InitScheduler;
import com.bytedance.news.common.settings.SettingsManager;
import com.bytedance.lego.init.model.TaskInfo;
import com.f101.vrlite.biz.depend.settings.PrivacySettings;
import com.f101.vrlite.common.core.init.InitDispatcher;
import com.f101.vrlite.common.settings.IVrLiteSettings;
import com.f101.vrlite.common.settings.VrLiteSettingsHolder;
import com.f101.vrlite.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InitOrderTest {
    @Test
    @SuppressWarnings("unchecked")
    public void everyTaskRunsOnceAfterTheTasksItsTableEntryPutsBefore() throws Exception {
        PrivacySettings.INSTANCE.setAgreed(true);
        InitDispatcher.instance.flushPending();
        StartApp.launch(null);

        // The registry is reached by class name and reflection, and its static getTaskInfos is
        // invoked with a null receiver.
        Map<String, TaskInfo> table = (Map<String, TaskInfo>) Class.forName("com.bytedance.lego.init.InitTaskRegistry")
                .getMethod("getTaskInfos").invoke(null);
        List<String> ran = InitScheduler.getExecutedTasks();
        // Equal sizes for the list and its set mean no task ran twice; for example, [a, b, a] has
        // size 3 but its set has size 2.
        assertEquals(ran.toString(), ran.size(), new HashSet<>(ran).size());
        for (TaskInfo info : table.values()) {
            // Entries without a task object are skipped.
            if (info.task != null) {
                assertTrue(info.taskId + " did not run: " + ran, ran.contains(info.taskId));
                for (String before : info.triggers) {
                    // Triggers that never ran are skipped, and each one that did run must appear
                    // earlier in the list than the task.
                    if (ran.contains(before)) {
                        assertTrue(before + " before " + info.taskId + ": " + ran, ran.indexOf(before) < ran.indexOf(info.taskId));
                    }
                }
            }
        }
        assertTrue(InitScheduler.getFailedTasks().toString(), InitScheduler.getFailedTasks().isEmpty());
    }

    /** SettingsInitTask fetches the remote settings at start; the app's settings, obtained after, read them. */
    @Test
    public void settingsFetchedAtStartReachTheAppsSettings() throws Exception {
        ApiServer server = ApiServer.start(0).pointAppAt();
        JsonObject web = new JsonObject();
        web.addProperty("firmware_upgrade_theta", server.getBaseUrl() + "/firmware/theta/v2");
        server.putSetting("web_config", web);
        // Removing the IVrLiteSettings kept from an earlier start means it is made again from the
        // settings fetched during this launch.
        Field settings = SettingsManager.class.getDeclaredField("settings"); // made afresh in this start
        settings.setAccessible(true);
        ((Map<?, ?>) settings.get(null)).remove(IVrLiteSettings.class);
        PrivacySettings.INSTANCE.setAgreed(true);
        InitDispatcher.instance.flushPending();
        StartApp.launch(null);
        // Waits up to 10 s for each thread named settings-update, so the fetch finishes before the
        // server stops.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("settings-update")) {
                t.join(10_000);
            }
        }
        server.stop();
        // getBaseUrl is read after stop and still matches the value put into the setting above.
        assertEquals(server.getBaseUrl() + "/firmware/theta/v2", VrLiteSettingsHolder.INSTANCE.getWebConfig().getFirmwareUpgradeTheta());
    }
}
