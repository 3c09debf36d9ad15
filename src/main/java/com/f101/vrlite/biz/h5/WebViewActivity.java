/*
 * Shows a web page in its own activity. Intent extras choose the url, the toolbar title and
 * whether the toolbar is visible. Setup registers the JS bridge on the web view and loads the url,
 * and the lifecycle callbacks pause, resume and destroy that same web view. Every method finds its
 * views through a per-activity id cache. On resume, a view.onResume event is also forwarded to the
 * page through the web view's bridge when one exists, and several callbacks are bracketed by
 * ActivityAgent trace calls.
 */
package com.f101.vrlite.biz.h5;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.uicomponents.screenadapt.StatusBarHelper;
import com.f101.vrlite.base.uicomponents.toolbar.VRToolbar;
import com.f101.vrlite.biz.center.api.jsb.IJsbService;
import com.f101.vrlite.common.h5.view.VrLiteWebView;
import com.f101.vrlite.common.services.ServiceLocator;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WebViewActivity extends BaseActivity {
    /**
     * Maps layout ids to views already found. findCachedViewById fills it lazily, and nothing here
     * clears it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    
    /**
     * Starts empty and is only ever set to non-null values, so getToolbarTitle never returns null,
     * even before onBeforeSetup runs.
     */
    private String title = "";
    private String url;
    /**
     * The toolbar is shown by default, and onBeforeSetup may turn it off from intent extras.
     */
    private boolean showToolbar = true;

    private final void registerJsBridge() {
        ((IJsbService) ServiceLocator.get(IJsbService.class)).registerBridge((VrLiteWebView) findCachedViewById(R.id.webview));
    }

    /**
     * Returns the cached view for the id, or otherwise looks it up once and stores it. A lookup
     * that finds nothing returns null and is not cached, so the next call searches again.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> a2 = this.viewCache;
        View view = a2.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            view = findViewById;
            a2.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setupUi() {
        super.setupUi();
        registerJsBridge();
        // The bridge is registered first, so it is already on the web view before the page starts
        // loading. With no url, the load is skipped.
        String str = this.url;
        if (str != null) {
            ((VrLiteWebView) findCachedViewById(R.id.webview)).loadUrlWithEnv(str);
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        VRToolbar toolbar = getToolbar();
        if (toolbar != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden toolbar takes up no layout
            // space.
            toolbar.setVisibility(this.showToolbar ? 0 : 8);
        }
    }

    @Override
    protected String getToolbarTitle() {
        return this.title;
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarHelper instance = StatusBarHelper.INSTANCE;
        // Adjusts the root constraint layout for the status bar using black, then switches to
        // light status bar styling.
        instance.adjustViewForStatusBar(this, (ConstraintLayout) findCachedViewById(R.id.ll_webview), Color.BLACK, 255);
        StatusBarHelper.INSTANCE.setLightStatusBar(this);
    }

    @Override
    protected void setNavigationBarColor() {
        StatusBarHelper.INSTANCE.setNavigationBarColor(this, Color.BLACK, 255);
    }

    @Override
    protected void onBeforeSetup() {
        super.onBeforeSetup();
        // The url may stay null. A missing title becomes an empty string, and a missing
        // show_toolbar leaves the toolbar shown unless bundle_full_screen is set.
        this.url = getIntent().getStringExtra("url");
        // The home tab's survey link sends its page as bundle_url and hides the toolbar with
        // bundle_full_screen.
        if (this.url == null) {
            this.url = getIntent().getStringExtra("bundle_url");
        }
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.title = stringExtra;
        // For example, with no show_toolbar and bundle_full_screen set to true this gives false,
        // which hides the toolbar. An explicit show_toolbar always wins over bundle_full_screen.
        this.showToolbar = getIntent().getBooleanExtra("show_toolbar",
                !getIntent().getBooleanExtra("bundle_full_screen", false));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The start and end trace calls bracket super.onCreate, so the traced span covers only the
        // base class work.
        ActivityAgent.onTrace("com.f101.vrlite.biz.h5.WebViewActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.f101.vrlite.biz.h5.WebViewActivity", "onCreate", false);
    }

    @Override
    protected void onDestroy() {
        ((VrLiteWebView) findCachedViewById(R.id.webview)).destroyWebView();
        // The web view is destroyed before the base class teardown runs.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The web view pauses after the base onPause, while onResume does the reverse and resumes
        // it after super.onResume.
        super.onPause();
        ((VrLiteWebView) findCachedViewById(R.id.webview)).pause();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.h5.WebViewActivity", "onResume", true);
        super.onResume();
        ((VrLiteWebView) findCachedViewById(R.id.webview)).resume();
        com.bytedance.sdk.xbridge.cn.convert.WebBridge webBDXBridge = ((VrLiteWebView) findCachedViewById(R.id.webview)).getWebBDXBridge();
        if (webBDXBridge != null) {
            // Tells the page it is visible again. The null sends the event with no payload, and if
            // there is no bridge, nothing is sent.
            webBDXBridge.dispatchEvent("view.onResume", (JSONObject) null);
        }
        ActivityAgent.onTrace("com.f101.vrlite.biz.h5.WebViewActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.h5.WebViewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.f101.vrlite.biz.h5.WebViewActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.h5.WebViewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
