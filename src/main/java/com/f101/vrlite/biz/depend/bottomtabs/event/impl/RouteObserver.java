/*
 * Adapts a Kotlin function to an RxJava Observer of tab types. Each onNext passes the tab on to
 * routeToNext, while errors and completion are only null-checked and then dropped. TabRouter
 * subscribes it to its subject.
 */
package com.f101.vrlite.biz.depend.bottomtabs.event.impl;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.Observer;

public final class RouteObserver implements Observer<TabType> {

    final Function1<TabType, Unit> routeToNext;

    RouteObserver(final Function1<? super TabType, Unit> routeToNext) {
        this.routeToNext = (Function1<TabType, Unit>) routeToNext;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // No reference to the disposable is kept, so this observer cannot dispose its own
        // subscription.
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public void onNext(TabType tab) {
        Intrinsics.checkNotNullParameter(tab, "t");
        routeToNext.invoke(tab);
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "e");
    }

    @Override
    public void onComplete() {}
}
