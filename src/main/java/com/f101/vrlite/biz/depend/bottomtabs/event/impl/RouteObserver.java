package com.f101.vrlite.biz.depend.bottomtabs.event.impl;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import g.g.a.b_2;
import g.g.b.n;
import g.v;

import io.reactivex.m;

/**
 * Passes each TabType it receives to routeToNext; the other three callbacks take no further
 * action.
 */
public final class RouteObserver implements m<TabType> {

    final b_2<TabType, v> routeToNext;

    RouteObserver(final b_2<? super TabType, v> routeToNext) {
        // The unchecked cast holds because routeToNext is only ever given a TabType here.
        this.routeToNext = (b_2<TabType, v>) routeToNext;
    }

    @Override
    public void a(io.reactivex.b.b_2 disposable) {
        n.e(disposable, "d");
    }

    @Override
    public void a(TabType tab) {
        n.e(tab, "t");
        routeToNext.a(tab);
    }

    @Override
    public void a(Throwable throwable) {
        n.e(throwable, "e");
    }

    @Override
    public void a() {}
}
