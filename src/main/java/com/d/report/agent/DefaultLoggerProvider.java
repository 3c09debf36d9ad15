/*
 * Zero-argument function object that builds a LogcatLogger. ReportLog hands its single instance to
 * a lazy initializer, so the fallback logger is created once, on first use.
 */
package com.d.report.agent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultLoggerProvider extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        return this.create();
    }

    public final LogcatLogger create() {
        return new LogcatLogger();
    }


    static final DefaultLoggerProvider INSTANCE = new DefaultLoggerProvider();

    DefaultLoggerProvider() {
        super(0);
    }
}
