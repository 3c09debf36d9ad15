/*
 * Supplies one shared Throwable consumer that drops every error it receives.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    /**
     * The class holds no state, so this one instance can be shared.
     */
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    // Errors are deliberately ignored.
    @Override
    public void accept(Throwable th) {
    }
}
