/*
 * A process-wide singleton, built lazily by BottomTabManagerFactory, that joins the tab event hub,
 * the router and the currently bound TabViewModel. Listener registration goes to the hub, and
 * routing calls go to the router. TabClickHandler reads the bound view model through
 * getTabViewModel, so routed selections have an effect only between bindViewModel and release.
 */
package com.f101.vrlite.biz.depend.bottomtabs;

import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventListener;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventSink;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabEventTag;
import com.f101.vrlite.biz.depend.bottomtabs.event.api.TabRouteListener;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.biz.depend.bottomtabs.viewmodel.TabViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomTabManager implements TabEventTag, TabRouteListener {
	public static final BottomTabManager.Companion Companion = new BottomTabManager.Companion((DefaultConstructorMarker) null);
	/**
	 * SYNCHRONIZED makes the factory run only once, even if several threads ask for the instance
	 * at the same moment.
	 */
	private static final Lazy instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, BottomTabManagerFactory.INSTANCE);
	private TabViewModel tabViewModel;
	private final TabEventTag tabStateProvider;
	private final TabEventSink tabBarProvider;
	private final TabRouteListener tabClickListener;

	/**
	 * A static accessor to the private field, so that TabClickHandler can read the bound view
	 * model. It returns null before bindViewModel and after release.
	 */
	public static final TabViewModel getTabViewModel(BottomTabManager $this) {
		return $this.tabViewModel;
	}


	public static final Lazy getInstanceLazy() {
		return instanceLazy;
	}

	public static final class Companion {
		private Companion() {
		}


		public final BottomTabManager getInstance() {
			return (BottomTabManager) BottomTabManager.getInstanceLazy().getValue();
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}


	private BottomTabManager(TabEventTag tabStateProvider, TabEventSink tabBarProvider, TabRouteListener tabClickListener) {
		this.tabStateProvider = tabStateProvider;
		this.tabBarProvider = tabBarProvider;
		this.tabClickListener = tabClickListener;
	}

	@Override
	public void registerListener(String tabName, TabEventListener listener) {
		this.tabStateProvider.registerListener(tabName, listener);
	}

	@Override
	public void onRoute() {
		this.tabClickListener.onRoute();
	}

	@Override
	public void routeTo(TabType tab) {
		this.tabClickListener.routeTo(tab);
	}

	public final void bindViewModel(TabViewModel tabViewModel) {
		Intrinsics.checkNotNullParameter(tabViewModel, "tabViewModel");
		this.tabViewModel = tabViewModel;
		// The factory passes the same hub as tabStateProvider and tabBarProvider. The view model's
		// events and the registered listeners therefore meet in one object.
		tabViewModel.setEventListener(this.tabBarProvider);
		// Runs only after the field is set, so any TabClickHandler call that routing triggers
		// finds the view model.
		this.onRoute();
	}


	public final void release() {
		TabViewModel viewModel = this.tabViewModel;
		if (viewModel != null) {
			// Clears the event listener before the reference is dropped. A second release does
			// nothing, because the field is then null.
			viewModel.clearEventListener();
		}

		this.tabViewModel = null;
	}

	public BottomTabManager(TabEventTag tabStateProvider, TabEventSink tabBarProvider, TabRouteListener tabClickListener, DefaultConstructorMarker $constructor_marker) {
		this(tabStateProvider, tabBarProvider, tabClickListener);
	}
}
