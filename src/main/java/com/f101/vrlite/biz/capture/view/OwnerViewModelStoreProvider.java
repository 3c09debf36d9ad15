/*
 * Resolves a ViewModelStore lazily from whatever owner a supplier returns, so the owner itself is
 * picked only when the store is first needed.
 */
package com.f101.vrlite.biz.capture.view;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {
  final Function0 ownerProvider;

  public OwnerViewModelStoreProvider(Function0 ownerProvider) {
    super(0);
    this.ownerProvider = ownerProvider;
  }

  public final ViewModelStore getOwnerViewModelStore() {
    // The supplier is called on every invoke and must return a ViewModelStoreOwner; anything else
    // makes the cast throw ClassCastException, and a null store fails the check below.
    Object object = ownerProvider.invoke();
    object = ((ViewModelStoreOwner) object).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(object, "ownerProducer().viewModelStore");
    return (ViewModelStore) object;
  }

  @Override
  public Object invoke() {
    return getOwnerViewModelStore();
  }
}
