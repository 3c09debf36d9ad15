/*
 * Receives update-check callbacks for an UpdateViewModel, writes their results into its LiveData
 * flags, and then unregisters itself. A positive check result posts true to the update-available
 * flag. On every status change it posts true to the update-ready flag when the status is 1, and it
 * schedules its own removal from the UpdateService.
 */
package com.f101.vrlite.biz.home;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.update.UpdateService;
import com.ss.android.update.OnUpdateStatusChangedListener;

import kotlin.jvm.internal.Intrinsics;

final class UpdateCheckListener implements OnUpdateStatusChangedListener {
    final UpdateViewModel viewModel;
    final UpdateService updateService;

    UpdateCheckListener(UpdateViewModel viewModel, UpdateService updateService) {
        this.viewModel = viewModel;
        this.updateService = updateService;
    }

    @Override
    public void onCheckResult(boolean hasUpdate, boolean isForce) {
        if (hasUpdate) {
            // postValue lets this run from any thread; the callback only ever sets true and never
            // resets the flag to false.
            UpdateViewModel.peekUpdateAvailable(this.viewModel).postValue(Boolean.valueOf(true));
        }
    }

    @Override
    public void onDownloadStart(boolean isForce) {
    }

    @Override
    public void onDownloadProgress(int current, int total, boolean isForce) {
    }

    @Override
    public void onDownloadFailed(int code, String message, boolean isForce) {
    }

    @Override
    public void onUpdateStatusChanged(int status) {
        if (status == 1) {
            UpdateViewModel.peekUpdateReady(this.viewModel).postValue(Boolean.valueOf(true));
        }
        Handler handler = new Handler(Looper.getMainLooper());
        UpdateService updateService = this.updateService;
        // Removal is posted to the main looper, so it runs after this callback returns, whichever
        // thread delivered it.
        Runnable runnable =  () -> removeListener(updateService,this);
        handler.post(runnable);
    }

    private static final void removeListener(UpdateService $updateService, UpdateCheckListener this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        $updateService.removeUpdateStatusListener(this$0);
    }
}
