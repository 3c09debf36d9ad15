package com.f101.vrlite.biz.depend.bottomtabs.event.impl;

import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabRouteListener;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Listener of Tab route
 */
public final class TabRouter implements TabRouteListener {

    private final Subject<TabType> subject;
    private final RouteObserver observer;
    private boolean subscribed;

    public TabRouter(final Function1<? super TabType, Unit> routeToNext) {
        Intrinsics.checkNotNullParameter(routeToNext, "routeToNext");
        // The subject is created once per router and kept for its lifetime.
        final Subject<TabType> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");
        this.subject = create;
        this.observer = new RouteObserver(routeToNext);
    }

    @Override
    public void onRoute() {
        // The first call hands the observer to the subject; later calls reuse it.
        if (!subscribed) {
            subscribed = true;
            subject.subscribe(observer);
        }
    }

    @Override
    public void routeTo(TabType tab) {
        // Reaches routeToNext once onRoute has subscribed the observer.
        subject.onNext(tab);
    }
}
