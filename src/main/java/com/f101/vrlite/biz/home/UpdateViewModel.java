/*
 * Holds two LiveData flags, update available and update ready, both starting false, and starts the
 * update check that sets them. checkUpdate passes this view model to an UpdateCheckListener, which
 * writes the flags through the static peek accessors.
 */
package com.f101.vrlite.biz.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.ss.android.update.UpdateService;

public final class UpdateViewModel extends ViewModel {

    public static final MutableLiveData peekUpdateAvailable(UpdateViewModel $this) {
        return $this.updateAvailable;
    }

    public static final MutableLiveData peekUpdateReady(UpdateViewModel $this) {
        return $this.updateReady;
    }

    private final MutableLiveData<Boolean> updateReady = new MutableLiveData(false);

    private final MutableLiveData<Boolean> updateAvailable = new MutableLiveData(false);

    public final LiveData<Boolean> getUpdateReady() {
        return updateReady;
    }

    public final LiveData<Boolean> getUpdateAvailable() {
        return updateAvailable;
    }

    public final void checkUpdate() {
        UpdateService updateService = ServiceManager.getService(UpdateService.class);
        // When no UpdateService is registered, the check is skipped and both flags stay false.
        if (updateService == null) {
            return;
        }
        updateService.checkUpdate(-1, new UpdateCheckListener(this, updateService), false);
    }
}
