/*
 * Deferred log message for CpuThreadFactory; the text is built only when ExecutorHolder.log
 * invokes it, which happens only with local-test logging on.
 */
package com.f101.vrlite.common.core.thread;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class CpuThreadLog extends Lambda implements Function0 {
    final Thread thread;

    CpuThreadLog(Thread thread) {
        super(0);
        this.thread = thread;
    }

    @Override
    public final CharSequence invoke() {
        return Intrinsics.stringPlus("create executor trd cpu: ", thread.getName());
    }
}
