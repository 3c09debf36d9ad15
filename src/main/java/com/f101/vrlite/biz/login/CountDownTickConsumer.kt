package com.f101.vrlite.biz.login

/**
 * 倒计时订阅器
 * @param tick 当前数字
 * @param consumer 每次计数时的回调
 */
suspend fun countDownTickConsumer(tick: Int, consumer: (Int) -> Unit) {
    // Called directly on the caller's coroutine; the consumer cannot suspend.
    consumer(tick)
}
