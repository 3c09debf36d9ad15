package com.f101.vrlite.biz.capture.viewmodel;

import com.d.report.callback.EventListener;
import com.f101.vrlite.biz.depend.camera.util.StringUtils;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.timing.TimingCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class DownloadTimingCallback implements TimingCallback {
    private final Lazy reporterLazy;
    final PanoramaCameraViewModel viewModel;

    DownloadTimingCallback(PanoramaCameraViewModel panoramaCameraViewModel) {
        this.viewModel = panoramaCameraViewModel;
        // The reporter is created on the first tick and reused for every later tick.
        this.reporterLazy = LazyKt.lazy(ReporterFactory.INSTANCE);
    }

    private final EventListener getReporter() {
        return (EventListener) this.reporterLazy.getValue();
    }

    @Override
    public void onTick(int contentLen, long cost) {
        // content size in KB and MB, rounded to two decimal places
        float sizeKb = ((contentLen + 5) / 10) / 100.0f;
        // Drops to whole KB before rounding: 12,345,678 bytes gives 12345, then 12.35 MB. By the
        // same rule, 12,345 bytes gives 12.35 KB.
        float sizeMb = (((contentLen / 1000) + 5) / 10) / 100.0f;
        PanoramaCamera camera = this.viewModel.getCameraController();
        // The model falls back through StringUtils.orUnknown when there is no camera controller.
        // Per-unit times divide cost by the rounded sizes, e.g. 247 ms over 12.35 KB gives 20;
        // when the MB size rounds to zero, the exact MB size is used instead.
        getReporter().onEventElapsedTime("ricoh_download_io_elapsedtime", cost, MapsKt.mapOf(TuplesKt.to("camera_model", StringUtils.orUnknown(camera == null ? null : camera.getModel())), TuplesKt.to("content_len", Integer.valueOf(contentLen)), TuplesKt.to("content_size_kb", Float.valueOf(sizeKb)), TuplesKt.to("content_size_mb", Float.valueOf(sizeMb)), TuplesKt.to("elapsedtime_per_kb", Integer.valueOf((int) (((float) cost) / sizeKb))), TuplesKt.to("elapsedtime_per_mb", Integer.valueOf((int) (((float) cost) / (sizeMb > 0.0f ? sizeMb : contentLen / 1000000.0f))))));
    }
}
