/*
 * Calls two bridge methods on a BridgePage the way the web page would and checks the code in each
 * reply. A code of 1 means success, while -3 and 0 mean the call could not be served. vr.submitted
 * passes its vrId to the registered listener, and view.closeLoading hides the view that carries
 * the page loader's id.
 */
package com.f101.vrlite.biz.capture;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.xbridge.cn.BridgePage;
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.f101.vrlite.base.uicomponents.widget.LoadingView;
import com.f101.vrlite.biz.capture.jsb.ViewCloseLoadingMethod;
import com.f101.vrlite.biz.capture.jsb.VrSubmittedMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VrPreviewBridgeTest {
    @Test
    public void vrSubmittedHandsTheVrIdToTheListener() throws Exception {
        BridgePage page = new BridgePage();
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        List<String> submitted = new ArrayList<>();
        page.bridge.registerMethod(VrSubmittedMethod.class, new VrSubmittedMethod());
        // The list's add method serves as the listener, so submitted records every vrId handed
        // over.
        page.bridge.registerService(VrSubmittedMethod.VrSubmittedListener.class, submitted::add);
        assertEquals(1, page.call("vr.submitted", "{\"vrId\":\"v7\"}").getInt("code"));
        assertEquals(Collections.singletonList("v7"), submitted);
        // vrId is required: the page is answered -3 and the listener hears nothing.
        assertEquals(-3, page.call("vr.submitted", "{}").getInt("code"));
        assertEquals(1, submitted.size());
    }

    @Test
    public void closeLoadingHidesThePageLoader() throws Exception {
        BridgePage page = new BridgePage();
        XBridgeRuntime.INSTANCE.getConfig().setEnabled(false);
        page.bridge.registerMethod(ViewCloseLoadingMethod.class, new ViewCloseLoadingMethod());
        // No loader on the page: the call fails.
        assertEquals(0, page.call("view.closeLoading", "{}").getInt("code"));
        LoadingView loader = new LoadingView(page.activity);
        // Given the id the method looks up; the earlier call failed because no view carried it.
        loader.setId(R.id.lv_vrpreview_loading_view);
        page.activity.addContentView(loader, new ViewGroup.LayoutParams(10, 10));
        assertEquals(1, page.call("view.closeLoading", "{}").getInt("code"));
        assertEquals(View.GONE, loader.getVisibility());
    }
}
