/*
 * Coroutine exception handler for restoring floor-alignment data: an uncaught failure is logged
 * with its message, a toast saying the restore from local storage failed is sent, and the view
 * model's floorMap is emptied.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class RestoreErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    final FloorAlignmentViewModel floorAlignmentViewModel;

    public RestoreErrorHandler(CoroutineExceptionHandler.Key key, FloorAlignmentViewModel floorAlignmentViewModel) {
        super(key);
        this.floorAlignmentViewModel = floorAlignmentViewModel;
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
        ALog.e("VrLite.capture", throwable.getMessage());
        this.floorAlignmentViewModel.sendAction(new ShowToastAction("从本地存储恢复数据失败"));
        // Clearing floorMap drops any entries restored before the failure, so partial data is not
        // kept.
        this.floorAlignmentViewModel.floorMap.clear();
    }
}
