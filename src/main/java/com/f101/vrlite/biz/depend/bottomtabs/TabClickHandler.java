/*
 * A Function1 callback given to TabRouter. It turns a routed TabType into a selection on the view
 * model bound to the BottomTabManager singleton.
 */
package com.f101.vrlite.biz.depend.bottomtabs;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.biz.depend.bottomtabs.viewmodel.TabViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TabClickHandler extends Lambda implements Function1 {
	public static final TabClickHandler INSTANCE = new TabClickHandler();

	TabClickHandler() {
		super(1);
	}

	@Override
	public Object invoke(Object it) {
		handleClick((TabType) it);
		return Unit.INSTANCE;
	}

	public final void handleClick(TabType it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// The view model is looked up on every call, not cached, and the call does nothing while
		// none is bound. It passes false, whereas a click in BottomTabFragment passes true.
		TabViewModel viewModel = BottomTabManager.getTabViewModel(BottomTabManager.Companion.getInstance());
		if (viewModel != null) {
			viewModel.selectTab(it, false);
		}
	}

}
