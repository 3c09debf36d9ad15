/*
 * Drives an upload client's state machine: it runs onProjectStart, runs the START task, then
 * collects step events. For each event it runs the matching task, or reports success on END or
 * failure on ERROR. Each event first passes through the optional interceptor on the IO dispatcher,
 * which may replace the step. StartCoroutine wraps this call so it can be launched.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadPathException
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.ss.android.agilelogger.ALog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun VrStoreUploadClient.startCoroutine() {
    try {
        // 执行onStart
        suspendCoroutineUninterceptedOrReturn<Unit> { onProjectStart(it) }
        // 开始运行状态机
        this.tasks[UploadStep.START]?.run()
        ALog.i("vr-store-upload-client", "privateCurrentStateFlow collect!!")
        // collectLatest cancels the handling of the previous step when a new one arrives, so only
        // the newest step's handling keeps running.
        eventFlow.collectLatest {
            val curState = withContext(Dispatchers.IO) {
                interceptor?.process(it) ?: it
            }
            when (curState) {
                UploadStep.ERROR -> {
                    // The failure message is the first non-null failure among the tasks, in map
                    // iteration order, or else a fixed fallback.
                    suspendCoroutineUninterceptedOrReturn<Unit> { onProjectFailed(UploadPathException("上传失败", "上传失败", tasks.values.firstNotNullOfOrNull { p -> p.failure } ?: "上传失败"), it) }
                }

                UploadStep.END -> {
                    suspendCoroutineUninterceptedOrReturn<Unit> { onProjectSuccess(it) }
                }

                else -> this.tasks[curState]?.run()
            }
        }
    } catch (e: Exception) {
        // Cancellation is not reported as a project failure.
        if (e !is CancellationException) {
            suspendCoroutineUninterceptedOrReturn<Unit> { onProjectFailed(e, it) }
        }
    }
}

/** The block VrStoreUploadClient.startUpload launches: [startCoroutine]. */
class StartCoroutine(private val client: VrStoreUploadClient,
                     @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { client.startCoroutine() }.startCoroutineUninterceptedOrReturn(completion)
}
