/*
 * Kotlin zero-argument function whose invoke() returns a new, empty ArrayList of ParamsInterceptor
 * on each call. ParamsBuilder passes the shared INSTANCE to its lazy interceptor list.
 */
package com.f100.android.report;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.f100.android.report.fragment.ParamsInterceptor;


import java.util.ArrayList;
import java.util.List;

final class EmptyInterceptorSupplier
        extends Lambda
        implements Function0 {
    public static final EmptyInterceptorSupplier INSTANCE = new EmptyInterceptorSupplier();

    EmptyInterceptorSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }

    public final List<ParamsInterceptor> create() {
        return new ArrayList();
    }

    @Override
    public Object invoke() {
        return this.create();
    }
}
