/*
 * Starts the app from a home link and follows a new user's path: the mine tab's logged-out texts,
 * the plus button's project dialog, and the capture screen that the dialog leads to. The capture
 * start follows asynchronous work, so the test polls for it. The started intent is captured, not
 * launched, and its extras carry the project name and the new project flag.
 */
package com.f101.vrlite.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.f101.vrlite.biz.home.fragments.home.view.CreateProjectFragment;
import com.f101.vrlite.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CreateProjectTest {
    @Test
    public void mineTabShowsLoginStateAndPlusCreatesAProjectThenOpensCapture() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The link, as the host hands it on; the user has granted what the manifest declares
        HomeActivity home = (HomeActivity) StartApp.launch("vrlite://home/mine");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Nobody is signed in: the mine tab says so and offers the login button
        assertEquals(app.getString(R.string.home_minetab_title_user_unlogin), ((TextView) home.findViewById(R.id.tv_user_title)).getText().toString());
        assertEquals(app.getString(R.string.home_minetab_login_button), ((TextView) home.findViewById(R.id.btn_login)).getText().toString());

        home.findViewById(R.id.iv_take_photo).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is registered under its class name as tag.
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag(CreateProjectFragment.class.getName());
        assertNotNull(dialog);
        EditText name = dialog.requireView().findViewById(R.id.edt_dialog_project_name);
        name.setText("三室一厅");
        // The counter shows the length over a limit of 40: the four-character name reads "4/40".
        assertEquals("4/40", ((TextView) dialog.requireView().findViewById(R.id.tv_dialog_project_name_cnt)).getText().toString());
        dialog.requireView().findViewById(R.id.btn_dialog_submit).performClick();
        Intent capture = null;
        // Up to 200 tries 20 ms apart, about 4 s; each idles the main looper, then checks for a
        // started activity.
        for (int i = 0; i < 200 && capture == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            capture = Shadows.shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(capture);
        // The capture screen is matched by class name string.
        assertEquals("com.f101.vrlite.biz.capture.view.CaptureActivity", capture.getComponent().getClassName());
        assertEquals("三室一厅", capture.getStringExtra("space_name"));
        assertTrue(capture.getBooleanExtra("is_new_project", false));
    }
}
