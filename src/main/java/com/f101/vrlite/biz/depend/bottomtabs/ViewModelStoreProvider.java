/*
 * A Function0 that returns the ViewModelStore of whatever owner the wrapped producer gives. It
 * asks the producer again on each call.
 */
package com.f101.vrlite.biz.depend.bottomtabs;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	final Function0 ownerProducer;

	public ViewModelStoreProvider(Function0 function0) {
		super(0);
		this.ownerProducer = function0;
	}

	public final ViewModelStore getViewModelStore() {
		// The producer's result must be a ViewModelStoreOwner, or the cast throws. A null store
		// fails the check below.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
		Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
		return viewModelStore;
	}

	public ViewModelStore invoke() {
		return this.getViewModelStore();
	}
}
