/*
 * Bridges the refresh layout's pull-down and pull-up callbacks to the home tab fragment. Each
 * callback launches a coroutine in the fragment's lifecycle scope, and that coroutine runs the
 * matching continuation helper with the fragment. Because the scope belongs to the fragment's
 * lifecycle, the launched work is cancelled when that lifecycle is destroyed.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
	final HomeTabFragment fragment;

	HomeRefreshListener(HomeTabFragment homeTabFragment) {
		this.fragment = homeTabFragment;
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
		// CoroutineStart.DEFAULT schedules the body at once, and the layout callback returns
		// without waiting for it.
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> { OnRefreshContinuationKt.onRefreshContinuation(this.fragment); return kotlin.Unit.INSTANCE; });
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> { OnLoadMoreContinuationKt.onLoadMoreContinuation(this.fragment); return kotlin.Unit.INSTANCE; });
	}
}
