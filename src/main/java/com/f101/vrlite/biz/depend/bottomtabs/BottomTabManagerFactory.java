/*
 * A Function0 that the BottomTabManager lazy calls once to build the singleton. It wires one
 * TabEventHub and a TabRouter that gets TabClickHandler as its callback.
 */
package com.f101.vrlite.biz.depend.bottomtabs;

import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventSink;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventTag;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabRouteListener;
import com.f101.vrlite.biz.depend.bottomtabs.event.impl.TabEventHub;
import com.f101.vrlite.biz.depend.bottomtabs.event.impl.TabRouter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class BottomTabManagerFactory extends Lambda implements Function0 {
	public static final BottomTabManagerFactory INSTANCE = new BottomTabManagerFactory();

	BottomTabManagerFactory() {
		super(0);
	}

	public final BottomTabManager create() {
		// one hub serves as both the tag source and the event sink
		TabEventHub eventHub = new TabEventHub();
		// TabClickHandler selects tabs through whichever view model the manager has bound at call
		// time.
		TabRouter router = new TabRouter(TabClickHandler.INSTANCE);
		return new BottomTabManager((TabEventTag) eventHub, (TabEventSink) eventHub, (TabRouteListener) router, (DefaultConstructorMarker) null);
	}

	/**
	 * The entry point the lazy invokes; it delegates to create.
	 */
	public Object invoke() {
		return this.create();
	}
}
