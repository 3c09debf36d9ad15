package com.f101.vrlite.biz.depend.bottomtabs.event.impl;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.m;

/**
 * Passes each TabType it receives to routeToNext; the other three callbacks take no further
 * action.
 */
public final class RouteObserver implements m<TabType> {

    final Function1<TabType, v> routeToNext;

    RouteObserver(final Function1<? super TabType, v> routeToNext) {
        // The unchecked cast holds because routeToNext is only ever given a TabType here.
        this.routeToNext = (Function1<TabType, v>) routeToNext;
    }

    @Override
    public void a(io.reactivex.b.b_2 disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public void a(TabType tab) {
        Intrinsics.checkNotNullParameter(tab, "t");
        routeToNext.a(tab);
    }

    @Override
    public void a(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "e");
    }

    @Override
    public void a() {}
}
