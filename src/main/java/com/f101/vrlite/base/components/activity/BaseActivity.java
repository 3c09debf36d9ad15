/*
 * Base screen that sets up the layout, toolbar, status and navigation bar colors, debug panel and
 * analytics lifecycle calls on top of the trace parameters its parent handles. onCreate and
 * onNewIntent both run the same onBeforeSetup, setupUi, onAfterSetup sequence, so the setup hooks
 * run again for each new intent. Toast and loading requests can come from any thread and are
 * posted to the UI thread, and the loading dialog is built on first use. Menu clicks are debounced
 * before they reach handleOptionsItem, which subclasses override instead of onOptionsItemSelected.
 */
package com.f101.vrlite.base.components.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bytedance.applog.AppLog;
import com.f101.vrlite.base.components.R;
import com.f101.vrlite.base.components.debugpanel.DebugPanelManager;
import com.f101.vrlite.base.components.loading.LoadingDialog;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.base.uicomponents.screenadapt.ScreenAdapter;
import com.f101.vrlite.base.uicomponents.screenadapt.StatusBarHelper;
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;
import com.f101.vrlite.base.uicomponents.toolbar.VRToolbar;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity extends BaseTraceActivity {
    private DebugPanelManager monitorView;
    private VRToolbar toolbar;
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();
    /**
     * Built on the first getLoadingHelper call by LoadingHelperInitializer, and Kotlin's default
     * lazy is synchronized, so one dialog exists per activity.
     */
    private final Lazy loadingHelper = LazyKt.lazy(new LoadingHelperInitializer(this));
    /**
     * Elapsed-realtime milliseconds of the last menu click that was handled; starts at 0.
     */
    private long lastClickTime;

    /**
     * Checks viewCache2 before falling back to findViewById, and only non-null results are stored,
     * so an id missing from the layout is searched again on every call.
     */
    @Override
    public View findCachedView(int i) {
        Map cache = this.viewCache2;
        Integer key = i;
        Object object = cache.get(key);
        if (object == null) {
            object = findViewById(i);
            View view = (View) object;
            if (view != null) {
                cache.put(key, object);
            } else {
                view = null;
                object = view;
            }
        }
        return (View) object;
    }

    /**
     * A value of 0 makes onCreate skip setContentView.
     */
    protected abstract int getLayoutId();

    protected final VRToolbar getToolbar() {
        return toolbar;
    }

    protected boolean shouldSetStatusBar() {
        return true;
    }

    protected void onBeforeNewIntent() {
    }

    /**
     * Launches a coroutine in the lifecycle scope that runs only while the activity is at least
     * started; the work itself lives in ObserveViewModelAction.
     */
    public final void observeViewModel(BaseViewModel<?, ?, ?> viewModel) {
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ObserveViewModelAction(viewModel, this, null));
    }

    protected void setupUi() {
        setupToolbar();
        setStatusBarColor();
        setNavigationBarColor();
    }

    /**
     * With no view of id toolbar, the support action bar is set to null, and the title and back
     * navigation are skipped.
     */
    protected void setupToolbar() {
        this.toolbar = (VRToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        VRToolbar bar = this.toolbar;
        if (bar != null) {
            bar.setToolbarTitle(getToolbarTitle());
            if (shouldShowBackButton()) {
                bar.setBackNavigation(this);
            }
        }
    }

    // Keeps the font scale at 1.0 regardless of the system setting.
    @Override
    public Resources getResources() {
        // Changing the shared configuration and then calling updateConfiguration makes later
        // lookups see scale 1.0; with a system scale of 1.3 the first call resets it, and later
        // calls skip the update.
        Resources rs = super.getResources();
        if (rs.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = rs.getConfiguration();
            configuration.fontScale = 1.0f;
            DisplayMetrics dm = rs.getDisplayMetrics();
            rs.updateConfiguration(configuration, dm);
        }
        return rs;
    }

    protected String getToolbarTitle() {
        return "";
    }

    protected boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Can be called from any thread, because the toast is built and shown inside runOnUiThread.
     */
    public final void showToast(String text) {
        runOnUiThread(() -> showToastOnUi(BaseActivity.this, text));
    }

    protected void setStatusBarColor() {
        StatusBarHelper.INSTANCE.setStatusBarColor(this, Color.BLACK, 0);
    }

    protected void setNavigationBarColor() {
        StatusBarHelper.INSTANCE.setNavigationBarColor(this, Color.BLACK, 255);
    }

    protected void onBeforeSetup() {

    }

    protected void onAfterSetup() {

    }

    public boolean handleOptionsItem(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    protected final LoadingDialog getLoadingHelper() {
        return (LoadingDialog) this.loadingHelper.getValue();
    }

    /**
     * The state is checked here and again in showLoadingOnUi, because the activity can start
     * finishing between posting the runnable and running it.
     */
    public final void showLoading(String text) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        runOnUiThread(() -> showLoadingOnUi(BaseActivity.this, text));
    }

    public final void hideLoading() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        runOnUiThread(() -> hideLoadingOnUi(BaseActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and so before setContentView inflates the layout.
        if (shouldSetStatusBar()) {
            ScreenAdapter.adapt$default(ScreenAdapter.INSTANCE, this, 0.0f, 2, null);
        }
        // The parent parses the launch intent's track params here and may report a page show, all
        // before the content view exists.
        super.onCreate(savedInstanceState);
        // Created here and shown in every onResume, which depends on onCreate having run first.
        this.monitorView = new DebugPanelManager(this);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        onBeforeSetup();
        setupUi();
        onAfterSetup();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs before the parent re-parses track params from the new intent; setIntent comes next
        // so that getIntent returns the new intent during the repeated setup hooks.
        onBeforeNewIntent();
        super.onNewIntent(intent);
        setIntent(intent);
        onBeforeSetup();
        setupUi();
        onAfterSetup();
    }

    // Ignores menu clicks that come within 500 ms of the last handled one.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        long currentMilliSecond = SystemClock.elapsedRealtime();
        // Example: a click handled at 10000 ms sets lastClickTime, a click at 10300 returns false,
        // and one at 10500 is handled; ignored clicks do not move the window.
        if (currentMilliSecond - this.lastClickTime >= 500) {
            result = handleOptionsItem(item);
            this.lastClickTime = currentMilliSecond;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.monitorView.show();
        // Reports the resumed screen under its short class name and this instance's hash code.
        AppLog.onActivityResumed(getComponentName().getShortClassName(), hashCode());
    }

    private static final void showToastOnUi(BaseActivity activity, String text) {
        ToastPresenter.ToastPresenterFactory.createTextToast$default(ToastPresenter.FACTORY, activity, text, 0, 0, 0, 0, 60, null).show();
    }

    private static final void showLoadingOnUi(BaseActivity activity, String text) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.getLoadingHelper().show(text);
    }

    private static final void hideLoadingOnUi(BaseActivity activity) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.getLoadingHelper().cancel();
    }
}
