package com.f101.vrlite.biz.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时结束回调
 * @param collector 排放线程收集者
 * @param doOnCompletion 回调，可为空
 */
suspend fun countDownFinishCallback(
    collector: FlowCollector<Int>,
    doOnCompletion: (() -> Unit)?
) {
    // Nothing is emitted; a null callback makes this a no-op.
    doOnCompletion?.invoke()
}
