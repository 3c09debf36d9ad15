/*
 * Supplies a fresh BaseAction.ShowToast with a fixed auto-align success text on every invoke; the
 * single shared INSTANCE is created in the static initializer and holds no state.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AutoAlignSuccessToastProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
   public static final AutoAlignSuccessToastProvider INSTANCE;

   public final BaseAction createToast() {
      return (BaseAction)(new BaseAction.ShowToast("自动对齐成功"));
   }

   @Override
   public BaseAction invoke() {
      return createToast();
   }

   static {
      INSTANCE = new AutoAlignSuccessToastProvider();
   }

   AutoAlignSuccessToastProvider() {
      super(0);
   }
}
