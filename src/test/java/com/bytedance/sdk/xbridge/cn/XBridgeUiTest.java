/*
 * Checks the bridge's UI methods under Robolectric: a toast's text, a modal's cancel button, an
 * action sheet's item choice, the status bar colour and closing the activity. Methods that wait
 * for the user are called through page.protocol with an explicit callback id. The page's latest
 * message is read once before the shadow dialog is clicked and again after, when it carries the
 * dialog's result.
 */
package com.bytedance.sdk.xbridge.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XBridgeUiTest {
    private BridgePage page;

    @Before
    public void setUp() {
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        page = new BridgePage();
    }

    @Test
    public void toastModalActionSheetStatusBarAndClose() throws Exception {
        assertEquals(1, page.call("x.showToast", "{\"message\":\"saved\",\"type\":\"success\"}").getInt("code"));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        page.protocol.call("{\"func\":\"x.showModal\",\"__callback_id\":\"m\",\"params\":{\"content\":\"Delete?\",\"showCancel\":true}}");
        page.lastMessage();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("cancel", page.lastMessage().getJSONObject("__params").getJSONObject("data").getString("action"));

        page.protocol.call("{\"func\":\"x.showActionSheet\",\"__callback_id\":\"s\",\"params\":{\"actions\":[{\"title\":\"A\"},{\"title\":\"B\"}]}}");
        page.lastMessage();
        // clickOnItem(1) picks the second action, "B", which comes back as detail.index 1.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        JSONObject sheet = page.lastMessage().getJSONObject("__params").getJSONObject("data");
        assertEquals("select", sheet.getString("action"));
        assertEquals(1, sheet.getJSONObject("detail").getInt("index"));

        // "#FF0000" is pure red, so the window's status bar colour must equal Color.RED.
        page.call("x.configureStatusBar", "{\"backgroundColor\":\"#FF0000\"}");
        assertEquals(Color.RED, page.activity.getWindow().getStatusBarColor());

        assertEquals(1, page.call("x.close", "{}").getInt("code"));
        // A successful x.close leaves the hosting activity finishing.
        assertTrue(page.activity.isFinishing());
    }
}
