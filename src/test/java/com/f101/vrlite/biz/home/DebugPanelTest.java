/*
 * Checks that a debug panel is added to an activity's window only when the application's CHANNEL
 * metadata is local_test, and that tapping it opens a debug page. The helping center route is
 * opened twice. The first time the package metadata is untouched. The second time CHANNEL has been
 * written into the shadowed package info, so that activity sees the changed metadata when it is
 * created.
 */
package com.f101.vrlite.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.router.SmartRouterInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DebugPanelTest {
    /**
     * Builds the helping center activity from its router link and takes it through setup().
     */
    private static HelpingCenterActivity open(Application app) {
        return Robolectric.buildActivity(HelpingCenterActivity.class,
                SmartRouter.buildRoute(app, "vrlite://helping_center").buildIntent()).setup().get();
    }

    @Test
    public void aLocalTestBuildShowsThePanelOnEveryScreenAndATapOpensTheDebugPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SmartRouterInitializer.INSTANCE.init();
        // A store build has no panel
        assertNull(open(app).getWindow().getDecorView().findViewById(com.f101.vrlite.base.components.R.id.monitor_layout_id));

        // The shadow package manager's mutable package info is edited directly; metaData is
        // created if the package has none.
        ApplicationInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("CHANNEL", "local_test");
        HelpingCenterActivity help = open(app);
        View panel = help.getWindow().getDecorView().findViewById(com.f101.vrlite.base.components.R.id.monitor_layout_id);
        TextView text = panel.findViewById(com.f101.vrlite.base.components.R.id.monitor_view_id);
        // Two lines: a panel title, then ENV:0 for the current environment value.
        assertEquals("DEBUG面板\nENV:0", text.getText().toString());

        long t = SystemClock.uptimeMillis();
        // A down and an up at one point and time make a tap; idling then lets the posted click
        // work run.
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.bytedance.lynx.webview.internal.TTWebSDKDebug",
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
