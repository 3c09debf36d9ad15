/*
 * Tests how the bridge dispatches calls from a page. Storage methods round-trip values by key,
 * with an optional biz scope. Unknown methods, calls missing a parameter and calls refused by auth
 * each get an error code. Auth is switched off after each test so the next test starts without
 * access checks.
 */
package com.bytedance.sdk.xbridge.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XBridgeDispatchTest {
    @After
    public void authOff() {
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
    }

    @Test
    public void storageItemsRoundTrip() throws Exception {
        // Values written under the same key with and without a biz are kept apart. Getting the
        // item back with or without biz returns its own value.
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        BridgePage page = new BridgePage();
        assertEquals(1, page.call("x.setStorageItem", "{\"key\":\"k\",\"data\":{\"n\":2}}").getInt("code"));
        page.call("x.setStorageItem", "{\"key\":\"k\",\"biz\":\"b\",\"data\":\"scoped\"}");
        assertEquals(2, page.call("x.getStorageItem", "{\"key\":\"k\"}").getJSONObject("data").getJSONObject("data").getInt("n"));
        assertEquals("scoped", page.call("x.getStorageItem", "{\"key\":\"k\",\"biz\":\"b\"}").getJSONObject("data").getString("data"));
        // getStorageInfo without a biz is expected to list just "k".
        assertEquals("[\"k\"]", page.call("x.getStorageInfo", "{}").getJSONObject("data").getJSONArray("keys").toString());
        assertEquals(1, page.call("x.removeStorageItem", "{\"key\":\"k\"}").getInt("code"));
        // Removing a key that is already gone is expected to reply code 0 instead of 1.
        assertEquals(0, page.call("x.removeStorageItem", "{\"key\":\"k\"}").getInt("code"));
    }

    @Test
    public void errorReplies() throws Exception {
        BridgePage page = new BridgePage();
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        // An unknown method is expected to reply -2. A call without its required key is expected
        // to reply -3, with a message that names the missing key.
        assertEquals(-2, page.call("x.noSuchMethod", "{}").getInt("code"));
        JSONObject missing = page.call("x.setStorageItem", "{\"data\":1}");
        assertEquals(-3, missing.getInt("code"));
        assertTrue(missing.getString("msg").contains("key"));
        // With auth on, a page on a domain no access rule admits is refused a private method.
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(true);
        page.webView.loadUrl("https://evil.example.com/page");
        assertEquals(-1, page.call("x.getStorageInfo", "{}").getInt("code"));
    }
}
