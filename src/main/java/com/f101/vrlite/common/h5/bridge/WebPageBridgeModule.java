package com.f101.vrlite.common.h5.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.bytedance.sdk.bridge.js.JsBridgeModule;
import com.bytedance.sdk.bridge.subscribe.BridgeCallback;
import com.bytedance.sdk.bridge.subscribe.BridgeEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older bridge's page methods for one web view: close finishes the hosting activity, setTitle
 * sets its title, setSwipe* decide whether the page keeps horizontal swipes from its parents, and
 * onPageVisible / onPageInvisible subscribe the page to the visibility changes sent by
 * dispatchVisibility.
 */
public final class WebPageBridgeModule extends JsBridgeModule {
    private final Context context;
    private final List<BridgeCallback> visibleCallbacks = new ArrayList<>();
    private final List<BridgeCallback> invisibleCallbacks = new ArrayList<>();
    private boolean swipeEnabled = true;

    public WebPageBridgeModule(Context context) {
        this.context = context;
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    @Override
    public void close() {
        Activity activity = activity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onPageInvisible(BridgeCallback callback) {
        invisibleCallbacks.add(callback);
    }

    @Override
    public void onPageVisible(BridgeCallback callback) {
        visibleCallbacks.add(callback);
    }

    @Override
    public void setSwipeDisabled() {
        swipeEnabled = false;
    }

    @Override
    public void setSwipeEnabled() {
        swipeEnabled = true;
    }

    @Override
    public void setTitle(String title, JSONObject allParams) {
        Activity activity = activity();
        if (activity != null && title != null) {
            activity.setTitle(title);
        }
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /** Tells the page's subscribers that it became visible or invisible. */
    public void dispatchVisibility(boolean visible) {
        JSONObject data = new JSONObject();
        try {
            data.put("visible", visible);
        } catch (JSONException ignored) {
            // fixed key
        }
        for (BridgeCallback callback : new ArrayList<>(visible ? visibleCallbacks : invisibleCallbacks)) {
            try {
                callback.handle(BridgeEvent.Companion.createSuccessResult(data, ""));
            } catch (JSONException ignored) {
                // the page is answered with what could be built
            }
        }
    }
}
