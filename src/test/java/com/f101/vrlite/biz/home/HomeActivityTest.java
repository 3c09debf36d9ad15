/*
 * An end-to-end Robolectric test of the home screen. It starts a local HTTP server that answers
 * the update check with a newer version, then launches the app on the mine tab. It switches tabs
 * by tapping the bar and by routing through BottomTabManager, and checks the events that
 * registered listeners receive. Finally it waits for the update dialog and checks its button
 * texts.
 */
package com.f101.vrlite.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.f101.vrlite.biz.depend.bottomtabs.BottomTabManager;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventConfig;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventListener;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.start.StartApp;
import com.ss.android.update.UpdateServiceImpl;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeActivityTest {
    /** Held here, as the tab manager holds its listeners weakly. */
    private TabEventListener[] listeners;

    /**
     * Each round runs the main looper, then sleeps 20 ms of real time so background threads can
     * post their results for the next round.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void tabsSwitchAndAnAvailableUpdateShowsTheDialog() throws Exception {
        // The update check answers with a newer version
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "{\"data\":{\"version_name\":\"9.9.9\",\"title\":\"新版本\",\"description\":\"修复问题\",\"force_update\":false}}"
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/check", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        UpdateServiceImpl.setCheckUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/check");
        try {
            // The link ends in mine, so the pager opens on tab index 1 of its 2 tabs rather than
            // on the home tab.
            HomeActivity home = (HomeActivity) StartApp.launch("vrlite://home/mine");
            idle(10);
            ViewPager2 pager = home.findViewById(R.id.vp_content);
            assertEquals(2, pager.getAdapter().getItemCount());
            assertEquals(1, pager.getCurrentItem()); // the link's tab
            // Listeners registered by tab name with the tab manager hear their tab's events
            List<TabEventConfig> homeEvents = new ArrayList<>();
            List<TabEventConfig> mineEvents = new ArrayList<>();
            listeners = new TabEventListener[]{homeEvents::add, mineEvents::add};
            BottomTabManager.Companion.getInstance().registerListener(TabType.HOME.getTabName(), listeners[0]);
            BottomTabManager.Companion.getInstance().registerListener(TabType.MINE.getTabName(), listeners[1]);

            // A tap on the first tab of the bar shows the home tab
            RecyclerView bar = home.findViewById(com.f101.vrlite.biz.depend.bottomtabs.R.id.rcv_tab_view);
            // The bar has to be measured and laid out before it binds view holders, otherwise
            // findViewHolderForAdapterPosition would return null.
            bar.measure(0, 0);
            bar.layout(0, 0, 1080, 150);
            bar.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(5);
            assertEquals(0, pager.getCurrentItem());
            // A tap on home gives the home listener one click selection and the mine listener one
            // unselection.
            assertEquals(Collections.singletonList(TabEventConfig.Companion.selectedByClick()), homeEvents);
            assertEquals(Collections.singletonList(TabEventConfig.Companion.unselected()), mineEvents);
            // A route through the tab manager selects its tab
            BottomTabManager.Companion.getInstance().routeTo(TabType.MINE);
            idle(5);
            assertEquals(1, pager.getCurrentItem());
            // Index 1 because the mine list already holds the unselected event from the tap above,
            // so routing adds a second, select-only event.
            assertEquals(TabEventConfig.Companion.selectedOnly(), mineEvents.get(1));

            // The update check runs in the background, so this waits up to 100 idle rounds for a
            // dialog to appear.
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) idle(1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            // The buttons speak the app's language
            assertEquals("以后再说", ((TextView) dialog.findViewById(com.ss.android.update.R.id.update_cancel)).getText().toString());
            assertEquals("立即更新", ((TextView) dialog.findViewById(com.ss.android.update.R.id.update_confirm)).getText().toString());
        } finally {
            // The check URL is reset and the server stopped even when an assertion fails, so later
            // tests do not reach a dead port.
            UpdateServiceImpl.setCheckUrl(null);
            server.stop(0);
        }
    }
}
