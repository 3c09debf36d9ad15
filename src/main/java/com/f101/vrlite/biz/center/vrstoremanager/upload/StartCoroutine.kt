package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadPathException
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.ss.android.agilelogger.ALog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun VrStoreUploadClient.startCoroutine() {
    try {
        // 执行onStart
        this.onProjectStart()
        // 开始运行状态机
        this.tasks[UploadStep.START]?.run()
        ALog.i("vr-store-upload-client", "privateCurrentStateFlow collect!!")
        // collectLatest cancels the block for an older state when a new one arrives, so a step
        // still running is abandoned.
        currentStateFlow.collectLatest {
            val curState = withContext(Dispatchers.IO) {
                // A null interceptor or a null result keeps the emitted state unchanged.
                interceptor?.chainState(it) ?: it
            }
            when (curState) {
                UploadStep.ERROR -> {
                    onProjectFailed(UploadPathException("上传失败", "上传失败", "上传失败"))
                }

                UploadStep.END -> {
                    onProjectSuccess()
                }

                else -> this.tasks[curState]?.run()
            }
        }
    } catch (e: Exception) {
        // Cancellation is not reported as a failure. Any other exception ends the project through
        // onProjectFailed.
        if (e !is CancellationException) {
            onProjectFailed(e)
        }
    }
}
