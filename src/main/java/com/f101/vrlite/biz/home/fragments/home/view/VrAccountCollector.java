/*
 * Flow collector that passes each emitted VrLiteUserModel to the fragment's updateHeaderView and
 * returns Unit without suspending.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class VrAccountCollector<T> implements FlowCollector {
	final HomeTabFragment fragment;

	VrAccountCollector(HomeTabFragment homeTabFragment) {
		this.fragment = homeTabFragment;
	}

	public final Object onVrAccountUpdated(VrLiteUserModel vrLiteUserModel,
	                                       Continuation<? super Unit> continuation) {
		fragment.updateHeaderView(vrLiteUserModel);
		return Unit.INSTANCE;
	}

	@Override
	public Object emit(Object o,
	                   Continuation continuation) {
		// Casts the raw value, so the collected flow must emit VrLiteUserModel instances; anything
		// else throws ClassCastException.
		return onVrAccountUpdated((VrLiteUserModel) o, continuation);
	}
}
