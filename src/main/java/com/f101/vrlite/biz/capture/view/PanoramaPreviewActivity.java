/*
 * Activity that shows a panorama image from the path passed in the "file_path" intent extra.
 * onBeforeSetup stores the path and setupUi starts loadPanorama. loadPanorama shows a loading
 * message and loads the image in a coroutine on the IO dispatcher, passing the activity as the
 * listener. Both listener callbacks hide the loading message on the UI thread. Pause, resume and
 * destroy are forwarded to the PanoramaPhotoView, and several lifecycle methods are wrapped in
 * ActivityAgent.onTrace calls.
 */
package com.f101.vrlite.biz.capture.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.biz.capture.CaptureResources;
import com.bravador.components.base.view.PanoramaPhotoView;
import com.bravador.components.base.view.renderer.PanoramaLoadListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PanoramaPreviewActivity extends BaseActivity implements PanoramaLoadListener {

    public Map<Integer, View> viewCache5 = new LinkedHashMap<>();

    private String filePath;

    @Override
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache5;
        View view = viewCache.get(id);
        // On a cache miss the view is looked up with findViewById. A null result is not stored, so
        // an absent view is searched for again on the next call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // onTrace is called with true before super.onCreate and with false after it, bracketing
        // the call. onStart and onResume follow the same pattern.
        ActivityAgent.onTrace("com.f101.vrlite.biz.capture.view.PanoramaPreviewActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.f101.vrlite.biz.capture.view.PanoramaPreviewActivity", "onCreate", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.capture.view.PanoramaPreviewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.f101.vrlite.biz.capture.view.PanoramaPreviewActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.capture.view.PanoramaPreviewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onBeforeSetup() {
        super.onBeforeSetup();

        // The value is null when the extra is missing, in which case loadPanorama returns without
        // loading.
        filePath = getIntent().getStringExtra("file_path");
    }

    @Override
    protected void setupUi() {
        super.setupUi();
        // loadPanorama reads filePath, so it sees only what onBeforeSetup has already stored.
        loadPanorama();
    }

    private void loadPanorama() {
        // A null or blank path (whitespace only) returns before showLoading, so no loading message
        // is left on screen.
        if (filePath == null || kotlin.text.StringsKt.isBlank(filePath)) return;
        showLoading("加载中...");

        // 掩码 2：start 参数使用默认值
        String path = filePath;
        // The lifecycle scope cancels the load when the activity is destroyed. The lambda reads
        // the local path copy, not the field.
        com.f101.vrlite.base.components.AsyncHelper.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                kotlinx.coroutines.Dispatchers.getIO(),
                (scope, continuation) -> PanoramaPreviewLoadImageKt.loadImage(path, this, continuation)
        );
    }

    @Override
    public void onReady() {
        PanoramaPreviewActivity activity = PanoramaPreviewActivity.this;
        // runOnUiThread makes hideLoading run on the main thread whichever thread calls the
        // listener.
        activity.runOnUiThread(() -> PanoramaPreviewActivity.dismissLoadingState(activity));
    }

    @Override
    public void onImageLoaded(String imagePath) {
        PanoramaPreviewActivity activity = PanoramaPreviewActivity.this;
        // Like onReady, this ignores the loaded path and only hides the loading message.
        activity.runOnUiThread(() -> PanoramaPreviewActivity.dismissLoadingStateOnError(activity));
    }

    @Override
    protected int getLayoutId() {
        return CaptureResources.CaptureLayout.capture_activity_panorama_preview;
    }

    @Override
    protected String getToolbarTitle() {
        return "查看全景图";
    }

    @Override
    protected void onDestroy() {
        // The view is released before super.onDestroy runs.
        PanoramaPreviewActivity activity = PanoramaPreviewActivity.this;
        ((PanoramaPhotoView) activity.findCachedView(CaptureResources.CaptureIds.view_preview)).release();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The view is paused before super.onPause, and in onResume it is resumed after
        // super.onResume, mirroring this order.
        PanoramaPreviewActivity activity = PanoramaPreviewActivity.this;
        ((PanoramaPhotoView) activity.findCachedView(CaptureResources.CaptureIds.view_preview)).onPause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.capture.view.PanoramaPreviewActivity", "onResume", true);
        super.onResume();
        PanoramaPreviewActivity activity = PanoramaPreviewActivity.this;
        ((PanoramaPhotoView) activity.findCachedView(CaptureResources.CaptureIds.view_preview)).onResume();
        ActivityAgent.onTrace("com.f101.vrlite.biz.capture.view.PanoramaPreviewActivity", "onResume", false);
    }

    private static final void dismissLoadingState(PanoramaPreviewActivity activity) {
        activity.hideLoading();
    }

    private static final void dismissLoadingStateOnError(PanoramaPreviewActivity activity) {
        activity.hideLoading();
    }

    public static final PanoramaPreviewActivity.Companion companion = new PanoramaPreviewActivity.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
