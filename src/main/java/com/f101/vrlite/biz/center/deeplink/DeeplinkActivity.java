/*
 * A short-lived entry screen that gives its launch URI to the deeplink service and then closes
 * itself in onCreate. Because finish is called whether or not a URI was present, the activity
 * never stays open after creation. Each lifecycle override records trace events with the
 * monitoring agent around the superclass call. A lazily filled map caches view lookups by id.
 */
package com.f101.vrlite.biz.center.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.f101.vrlite.base.components.activity.BaseTraceActivity;
import com.f101.vrlite.biz.center.api.deeplink_api.IDeeplinkService;
import com.f101.vrlite.common.services.ServiceLocator;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeeplinkActivity extends BaseTraceActivity {
    /**
     * Holds views found by id. Misses are not stored, so a missing id is searched again on every
     * call.
     */
    public Map<Integer, View> viewCache7 = new LinkedHashMap<>();

    @Override
    public View findCachedView(int i) {
        View view = (View) this.viewCache7.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            this.viewCache7.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The true and false trace calls bracket the method body, marking entry and exit.
        ActivityAgent.onTrace("com.f101.vrlite.biz.center.deeplink.DeeplinkActivity", "onCreate", true);
        super.onCreate(bundle);
        // A launch without data skips dispatch but still finishes below.
        Uri data = getIntent().getData();
        if (data != null) {
            ((IDeeplinkService) ServiceLocator.get(IDeeplinkService.class)).handleDeeplink(this, data.toString());
        }
        // Finishing here makes this a pass-through activity, whether or not a deeplink was
        // dispatched.
        finish();
        ActivityAgent.onTrace("com.f101.vrlite.biz.center.deeplink.DeeplinkActivity", "onCreate", false);
    }

    public void onResume() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.center.deeplink.DeeplinkActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.f101.vrlite.biz.center.deeplink.DeeplinkActivity", "onResume", false);
    }

    public void onStart() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.center.deeplink.DeeplinkActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.f101.vrlite.biz.center.deeplink.DeeplinkActivity", "onStart", false);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.center.deeplink.DeeplinkActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
