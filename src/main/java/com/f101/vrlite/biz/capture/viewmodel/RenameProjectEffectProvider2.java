package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.VrPreviewContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so one shared INSTANCE serves every caller. Each invoke returns the same
 * RenameProject singleton effect.
 */
final class RenameProjectEffectProvider2 extends Lambda<VrPreviewContract.VrPreviewEffect> implements Function0<VrPreviewContract.VrPreviewEffect> {
   public static final RenameProjectEffectProvider2 INSTANCE;

   public final VrPreviewContract.VrPreviewEffect createEffect() {
      return (VrPreviewContract.VrPreviewEffect)VrPreviewContract.VrPreviewEffect.RenameProject.INSTANCE;
   }

   @Override
   public VrPreviewContract.VrPreviewEffect invoke() {
      return createEffect();
   }

   RenameProjectEffectProvider2() {
      super(0);
   }

   static {
      RenameProjectEffectProvider2 provider = new RenameProjectEffectProvider2();
      INSTANCE = provider;
   }
}
