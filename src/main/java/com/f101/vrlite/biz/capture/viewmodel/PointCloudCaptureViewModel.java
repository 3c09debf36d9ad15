/*
 * Holds a point-cloud trace recorder together with the capture and panorama view models it is
 * bound to. bind must run first: it stores both view models and launches BizTraceInitAction in the
 * view model scope, and until then the static getters return null for either model. startRecord
 * and endRecord forward a space id to a lazily created ViewPointTraceReocrdManager. reportClick
 * runs the upload report in GlobalScope, so the report is not tied to this view model's lifetime.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.f101.vrlite.base.components.AsyncHelper;
import com.f101.vrlite.base.components.eventtrace.ClickOptionsEvent;
import com.f101.vrlite.biz.depend.point_cloud.trace.ViewPointTraceReocrdManager;
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

public final class PointCloudCaptureViewModel extends ViewModel {
    private CaptureViewModel captureViewModel;
    private PanoramaCameraViewModel panoramaCameraViewModel;

    public static final ViewPointTraceReocrdManager getPointCloudRepository(PointCloudCaptureViewModel model) {
        return model.getPointCloudRepository();
    }

    public static final CaptureViewModel getCaptureViewModel(PointCloudCaptureViewModel model) {
        return model.captureViewModel;
    }

    public static final PanoramaCameraViewModel getPanoramaCameraViewModel(PointCloudCaptureViewModel model) {
        return model.panoramaCameraViewModel;
    }

    /**
     * Starts trace recording for this space id. endRecord ends recording for the same id.
     */
    public final void startRecord(long spaceId) {
        getPointCloudRepository().startRecord(spaceId);
    }

    public final void reportClick(ClickOptionsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The context comes from ViewPointTraceReocrdManager.getScope() rather than
        // viewModelScope, so clearing this view model does not cancel the report.
        AsyncHelper.launch(GlobalScope.INSTANCE, ViewPointTraceReocrdManager.getScope(), (scope, c) -> ReportForUploadCoroutineKt.reportForUpload(this, event, c));
    }

    public final void bind(AlgorithmWorkflowViewModel algorithmWorkflowViewModel, CaptureViewModel captureViewModel, PanoramaCameraViewModel panoramaCameraViewModel) {
        Intrinsics.checkNotNullParameter(algorithmWorkflowViewModel, "algorithmWorkflowViewModel");
        Intrinsics.checkNotNullParameter(captureViewModel, "captureViewModel");
        Intrinsics.checkNotNullParameter(panoramaCameraViewModel, "panoramaCameraViewModel");
        this.captureViewModel = captureViewModel;
        this.panoramaCameraViewModel = panoramaCameraViewModel;
        // Both fields are assigned before this launch, so the init action, which receives this
        // view model, can already read them.
        AsyncHelper.launch(ViewModelKt.getViewModelScope((ViewModel)this), (scope, c) -> new BizTraceInitAction(algorithmWorkflowViewModel, captureViewModel, this).run(c));
    }

    private final ViewPointTraceReocrdManager getPointCloudRepository() {
        return (ViewPointTraceReocrdManager)pointCloudRepository.getValue();
    }

    public final void endRecord(long spaceId) {
        getPointCloudRepository().endRecord(spaceId);
    }

    /**
     * TraceRecorderFactory creates the recorder on first use, so constructing this view model does
     * not build it.
     */
    private final Lazy<ViewPointTraceReocrdManager> pointCloudRepository = LazyKt.lazy(TraceRecorderFactory.INSTANCE);
}
