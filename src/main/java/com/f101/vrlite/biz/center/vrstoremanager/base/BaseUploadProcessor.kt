package com.f101.vrlite.biz.center.vrstoremanager.base

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.f101.vrlite.biz.center.vrstoremanager.config.VRUploadConfig
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One step of the upload chain: run() handles startState and, when done, emits endState into the
 * client's chainStateFlow (proceedNextCoroutine) or UploadStep.ERROR (proceedFailedCoroutine).
 */
abstract class BaseUploadProcessor(val uploadConfig: VRUploadConfig) {
    val tag: String get() = "vr-store-upload-" + javaClass.simpleName

    fun buildLogTag(): String = tag

    abstract val startState: UploadStep
    abstract val endState: UploadStep

    var chainStateFlow: MutableSharedFlow<UploadStep>? = null
    var dispatcher: CoroutineDispatcher? = null

    /**
     * The user-facing text of the first proceedFailed of a run: the chain then goes to ERROR once
     * and no further, and the client reports this text.
     */
    @Volatile
    var failure: String? = null
        private set

    open suspend fun run() {
        ALog.i(tag, "${uploadConfig.spaceCreateTime} ${startState.name} start")
    }

    /** Moves the chain on to endState, on this client's dispatcher. */
    fun launchProcess() {
        if (failure != null) return
        CoroutineScope(dispatcher ?: Dispatchers.IO).launch { proceedNextCoroutine() }
    }

    /**
     * Logs why this step failed (desc is the user-facing text) and moves the chain to ERROR.
     * supportRetry only goes into the log: every failed run can be started again with retryUpload.
     */
    fun proceedFailed(logDesc: String, desc: String, supportRetry: Boolean = true) {
        ALog.e(tag, "${uploadConfig.spaceCreateTime} ${startState.name} failed: $logDesc ($desc), retry: $supportRetry")
        if (failure != null) return
        failure = desc
        CoroutineScope(dispatcher ?: Dispatchers.IO).launch { proceedFailedCoroutine() }
    }

    /** Stops work still running for this step; the client calls it before each new run. */
    open fun onFinished() {
        failure = null
    }
}
