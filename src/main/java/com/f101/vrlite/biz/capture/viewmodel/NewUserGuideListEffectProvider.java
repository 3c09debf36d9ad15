/*
 * Provider that wraps a list of guide ids, given by the caller, in a TryShowNewUserGuides effect
 * each time it is invoked.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NewUserGuideListEffectProvider extends Lambda<CaptureContract.CaptureEffect> implements Function0<CaptureContract.CaptureEffect> {
   final List<Integer> ids;

   public final CaptureContract.CaptureEffect createEffect() {
      // Each call builds a new effect around the same ids reference captured at construction; no
      // copy is made here.
      return (CaptureContract.CaptureEffect)(new CaptureContract.CaptureEffect.TryShowNewUserGuides(this.ids));
   }

   @Override
   public CaptureContract.CaptureEffect invoke() {
      return createEffect();
   }

   NewUserGuideListEffectProvider(List<Integer> ids) {
      super(0);
      this.ids = ids;
   }
}
