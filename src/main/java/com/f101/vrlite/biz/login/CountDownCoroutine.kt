package com.f101.vrlite.biz.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时实现
 * @param start 开始数字
 * @param collector 排放线程收集者
 */
suspend fun countDownCoroutine(start: Int, collector: FlowCollector<Int>) {
    // Inclusive of 0: start 3 emits 3, 2, 1, 0, each a second apart.
    for (i in start downTo 0) {
        collector.emit(i)
        delay(1000)
    }
}
