/*
 * Sends an upload's outcome and the space's create time without blocking the caller, by launching
 * a coroutine on the IO dispatcher in the global scope.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload;

import com.f101.vrlite.base.components.AsyncHelper;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class UploadResultReporter {

    public UploadResultReporter() {

    }

    public final void reportResult(boolean isSuccess, long createTime) {
        AsyncHelper.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getIO(),
                new ReportUploadResultCoroutine(isSuccess, createTime, null));
    }
}
