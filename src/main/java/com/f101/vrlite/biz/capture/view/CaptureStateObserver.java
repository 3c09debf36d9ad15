/*
 * Flow collector that redraws the capture screen from each CaptureState. It sets the floor
 * selector's label from the state's floor. It shows the uploading indicator only while the project
 * status is UPLOADING and hides it for every other status.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.biz.capture.bean.FloorViewBean;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.ui.FloorSelectorView;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CaptureStateObserver<T> implements FlowCollector {
    final CaptureActivity activity;

    CaptureStateObserver(CaptureActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final Object onCaptureStateChanged(@NotNull CaptureContract.CaptureState currentState,
                                              @NotNull Continuation continuation) {

        ((FloorSelectorView) activity.findCachedView(CaptureResources.CaptureIds.btn_change_floor)).setFloorText(FloorViewBean.Companion.getLabel(currentState.getFloor()));

        // Switching on a null status throws NullPointerException, so the state must always carry a
        // status.
        SpaceWorkStatus projectStatus = currentState.getProjectStatus();
        switch (projectStatus) {
            case UPLOADING:
                // 正在上传
                CaptureActivity.showUploadingState(activity);
                break;
            // Every enum constant other than UPLOADING hides the indicator.
            default:
                // 非上传状态
                CaptureActivity.hideUploadingState(activity);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, @NotNull Continuation continuation) {
        // Casts each emitted value to CaptureState and returns Unit without suspending.
        return onCaptureStateChanged((CaptureContract.CaptureState) value, continuation);
    }
}
