/*
 * Flow collector that shows a loading message while local data is being restored and hides it
 * otherwise.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.RestoreContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RestoreStateObserver<T> implements FlowCollector {

    RestoreStateObserver(CaptureActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final Object onRestoreStateChanged(RestoreContract.RestoreState currentState,
                                              @NotNull Continuation continuation) {

        // This acts on every emission, so a repeated in-progress state calls showLoading again and
        // every idle state calls hideLoading even when nothing is shown.
        if (currentState.isInProgress()) {
            this.activity.showLoading("本地数据加载中...");
        } else {
            this.activity.hideLoading();
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, @NotNull Continuation continuation) {
        // Casts each value to RestoreState and returns Unit.
        return onRestoreStateChanged((RestoreContract.RestoreState) value, continuation);
    }

    final CaptureActivity activity;
}
