package com.f100.android.report;

import com.f100.android.report.fragment.ParamsInterceptor;

import g.g.b.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Each invocation returns a new empty list, so builders never share interceptor lists.
 */
final class EmptyInterceptorSupplier
        extends o
        implements g.g.a.a_2 {
    public static final EmptyInterceptorSupplier INSTANCE = new EmptyInterceptorSupplier();

    EmptyInterceptorSupplier() {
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
