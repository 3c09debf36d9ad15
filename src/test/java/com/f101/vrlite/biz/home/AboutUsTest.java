/*
 * Walks AboutUsActivity and ReleaseConfigActivity in one test: the option list and one row's link
 * to the web screen, then the hidden debug info shown by repeated taps and copied to the
 * clipboard, then the environment switch and path field of release config. Activities the app
 * starts are captured from the shadow application's next started activity, not launched. The
 * release config screen is therefore built by hand from the captured intent. Config pins the run
 * to SDK 35.
 */
package com.f101.vrlite.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.aboutus.R;
import com.f101.vrlite.biz.aboutus.view.AboutUsActivity;
import com.f101.vrlite.biz.aboutus.view.ReleaseConfigActivity;
import com.f101.vrlite.common.network.env.config.EnvConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AboutUsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * The router is initialised each time a link is turned into an intent.
     */
    private Intent route(String link) {
        SmartRouterInitializer.INSTANCE.init();
        return SmartRouter.buildRoute(app, link).buildIntent();
    }

    @Test
    public void pagesDebugInfoAndReleaseConfig() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, route("vrlite://about")).setup().get();
        RecyclerView list = about.findViewById(R.id.rcv_option_list);
        // A fixed measure and layout make RecyclerView bind its rows;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        // A row opens its page in the web screen
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The captured intent targets the web screen by class name and carries the row's page
        // title as an extra.
        Intent web = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.f101.vrlite.biz.h5.WebViewActivity", web.getComponent().getClassName());
        assertEquals("隐私协议", web.getStringExtra("title"));

        // Five quick taps show the debug info and copy it
        View container = about.findViewById(R.id.container);
        for (int i = 0; i < 4; i++) container.performClick();
        // After four taps the info is still hidden, so the fifth tap is the one that shows it.
        assertEquals(View.GONE, about.findViewById(R.id.tv_debug_info).getVisibility());
        container.performClick();
        TextView debug = about.findViewById(R.id.tv_debug_info);
        assertEquals(View.VISIBLE, debug.getVisibility());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds exactly the text shown.
        assertEquals(debug.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // A long press on the title opens release config, whose BOE switch sets the environment
        about.findViewById(com.f101.vrlite.base.uicomponents.R.id.tv_center_title).performLongClick();
        Intent release = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ReleaseConfigActivity.class.getName(), release.getComponent().getClassName());
        ReleaseConfigActivity config = Robolectric.buildActivity(ReleaseConfigActivity.class, release).setup().get();
        // The environment is set to 0 first, so a later reading of 1 can only come from the
        // switch.
        EnvConfig.setEnv(0);
        ((SwitchCompat) config.findViewById(R.id.sw_env_boe)).setChecked(true);
        // The switch's effect arrives asynchronously. The loop idles the main looper and sleeps 50
        // ms, up to 100 times (about 5 s), until the environment reads 1.
        for (int i = 0; i < 100 && EnvConfig.getEnv() != 1; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, EnvConfig.getEnv());
        ((TextView) config.findViewById(R.id.edt_env_path)).setText("feature/x");
        // The path is read back with no further idle, so it is stored as the text changes.
        assertEquals("feature/x", EnvConfig.INSTANCE.getEnvPath());
    }
}
