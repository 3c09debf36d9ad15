/*
 * Stateless shared provider that wraps a fixed guide id list in a TryShowNewUserGuides capture
 * effect each time it is invoked; INSTANCE is set once in the static initializer.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NewUserGuideEffectProvider extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
   public static final NewUserGuideEffectProvider INSTANCE;

   public final CaptureContract.CaptureEffect createEffect() {
      // CollectionsKt.listOf(5) yields a one-element read-only list, so this effect always asks
      // for exactly guide id 5.
      return (CaptureContract.CaptureEffect)(new CaptureContract.CaptureEffect.TryShowNewUserGuides(CollectionsKt.listOf(5)));
   }

   @Override
   public CaptureContract.CaptureEffect invoke() {
      return createEffect();
   }

   static {
      INSTANCE = new NewUserGuideEffectProvider();
   }

   NewUserGuideEffectProvider() {
      super(0);
   }
}
