/*
 * Logs the step transition and emits endState to the chain state flow, if one is set.
 */
package com.f101.vrlite.biz.center.vrstoremanager.base

import com.ss.android.agilelogger.ALog

internal suspend fun BaseUploadProcessor.proceedNextCoroutine() {
    ALog.i(tag, "${startState.name} finished, goto ${endState.name}")
    chainStateFlow?.emit(endState)
}
