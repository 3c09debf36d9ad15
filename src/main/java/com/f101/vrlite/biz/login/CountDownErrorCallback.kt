package com.f101.vrlite.biz.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时异常回调
 * @param collector 排放线程收集者
 * @param error 异常
 * @param doOnCompletion 回调，可为空
 */
suspend fun countDownErrorCallback(
    collector: FlowCollector<Int>,
    error: Throwable,
    doOnCompletion: (() -> Unit)?
) {
    // The error is not rethrown; a null callback makes this a no-op.
    doOnCompletion?.invoke()
}
