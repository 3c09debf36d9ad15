/*
 * Stateless shared provider that returns a new BaseAction.ShowToast with a fixed routing message
 * on every invoke; its one instance, INSTANCE, is created in the static initializer.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoutingToastProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
   public static final RoutingToastProvider INSTANCE;

   public final BaseAction createToast() {
      return (BaseAction)(new BaseAction.ShowToast("正在跳转幸福客App"));
   }

   @Override
   public BaseAction invoke() {
      return createToast();
   }

   static {
      INSTANCE = new RoutingToastProvider();
   }

   RoutingToastProvider() {
      super(0);
   }
}
