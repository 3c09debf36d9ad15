/*
 * Tests bridge methods that reach across pages or answer about the container. An event published
 * from one BridgePage is delivered to another page that subscribed. Capability queries and system
 * methods for permissions, screen capture and device stats are exercised too. Replies and events
 * both reach a page as evaluated scripts, so the tests tell them apart by __msg_type. Auth is
 * turned off before each test, ahead of the pages being built.
 */
package com.bytedance.sdk.xbridge.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XBridgeEventsTest {
    @Before
    public void authOff() {
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
    }

    @Test
    public void publishReachesSubscribedPageUntilUnsubscribed() throws Exception {
        BridgePage listener = new BridgePage();
        BridgePage publisher = new BridgePage();
        // The subscription comes from one page and the publish from another. The event is expected
        // to arrive as the listener's last message, typed "event", with the published params as
        // __params.
        listener.call("x.subscribeEvent", "{\"eventName\":\"cart\"}");
        publisher.call("x.publishEvent", "{\"eventName\":\"cart\",\"timestamp\":1,\"params\":{\"n\":3}}");
        JSONObject event = listener.lastMessage();
        assertEquals("event", event.getString("__msg_type"));
        assertEquals(3, event.getJSONObject("__params").getInt("n"));
        listener.call("x.unsubscribeEvent", "{\"eventName\":\"cart\"}");
        publisher.call("x.publishEvent", "{\"eventName\":\"cart\",\"timestamp\":2,\"params\":{\"n\":4}}");
        // After the unsubscribe, the listener's last message is still its own unsubscribe reply,
        // typed "callback". This shows the second publish delivered nothing there.
        assertEquals("callback", listener.lastMessage().getString("__msg_type"));
    }

    @Test
    public void canIUseAnswersForMethodWithoutIdlBase() throws Exception {
        // x.subscribeEvent extends XBridgeMethod directly, whose fields carry no method-name annotation.
        JSONObject reply = new BridgePage().call("x.canIUse", "{\"method\":\"x.subscribeEvent\"}");
        assertEquals(1, reply.getInt("code"));
        assertTrue(reply.getJSONObject("data").getBoolean("isAvailable"));
    }

    @Test
    public void systemMethods() throws Exception {
        BridgePage page = new BridgePage();
        // Every BridgePage gets an id from a counter that increases each time, so only the
        // "container-" prefix is stable across tests.
        assertTrue(page.call("x.getContainerID", "{}").getJSONObject("data").getString("containerID").startsWith("container-"));
        JSONObject canIUse = page.call("x.canIUse", "{\"method\":\"x.setStorageItem\"}").getJSONObject("data");
        assertTrue(canIUse.getBoolean("isAvailable"));
        // The parameter names are expected in the order key, data, biz.
        assertEquals("[\"key\",\"data\",\"biz\"]", canIUse.getJSONArray("params").toString());
        assertEquals(1, page.call("x.getAPIParams", "{}").getInt("code"));
        assertEquals(0, page.call("x.getUserInfo", "{}").getInt("code"));
        // A camera permission never requested reads as undetermined, and after the grant it reads
        // as permitted. An unknown permission name is expected to get -3.
        assertEquals("undetermined", page.call("x.checkPermissionV2", "{\"permission\":\"camera\"}").getJSONObject("data").getString("status"));
        org.robolectric.Shadows.shadowOf(page.activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        assertEquals("permitted", page.call("x.checkPermissionV2", "{\"permission\":\"camera\"}").getJSONObject("data").getString("status"));
        assertEquals(-3, page.call("x.checkPermissionV2", "{\"permission\":\"teleport\"}").getInt("code"));
        // Sent without page.call because the reply is read only after the activity resumes. Idling
        // the looper in lastMessage lets the settings intent start before the next assertion.
        page.protocol.call("{\"func\":\"x.openPermissionSettings\",\"__callback_id\":\"o\",\"params\":{\"permission\":\"microphone\"}}");
        page.lastMessage();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page.activity).getNextStartedActivity().getAction());
        shadowOf(page.activity.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        page.controller.pause().resume(); // back from the settings page
        // The reply read after the resume is expected to carry the microphone status granted while
        // away.
        assertEquals("permitted", page.lastMessage().getJSONObject("__params").getJSONObject("data").getString("status"));
        page.call("x.allowCaptureScreen", "{\"allow\":false}");
        // allow false is expected to set FLAG_SECURE on the activity's window.
        assertTrue((page.activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // There is no callback id here, so the loop polls every 50 ms, for up to 5 s, until the
        // last message mentions cpu_usage.
        page.protocol.call("{\"func\":\"x.getDeviceStats\",\"params\":{}}");
        long end = System.currentTimeMillis() + 5000;
        while (!page.lastMessage().toString().contains("cpu_usage") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        JSONObject stats = page.lastMessage().getJSONObject("__params").getJSONObject("data");
        // The test expects a temperature of -2 and a positive memory limit in the stats.
        assertEquals(-2, stats.getInt("temperature"));
        assertTrue(stats.getDouble("memory_limit") > 0);
        // A batchEvents entry with an empty methodName is expected to be rejected with -3.
        assertEquals(-3, page.call("x.batchEvents", "{\"actionType\":\"add\",\"actionList\":[{\"methodName\":\"\"}]}").getInt("code"));
    }
}
