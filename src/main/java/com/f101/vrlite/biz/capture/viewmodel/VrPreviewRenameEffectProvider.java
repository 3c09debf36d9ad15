/*
 * Stateless shared singleton that returns the VR preview's RenameProject effect;
 * RenameProjectClickListener sends it through the view model.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.VrPreviewContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VrPreviewRenameEffectProvider extends Lambda<VrPreviewContract.VrPreviewEffect> implements Function0<VrPreviewContract.VrPreviewEffect> {
   public static final VrPreviewRenameEffectProvider INSTANCE;

   public final VrPreviewContract.VrPreviewEffect createEffect() {
      // Returns the same RenameProject.INSTANCE on each call instead of building a new effect.
      return VrPreviewContract.VrPreviewEffect.RenameProject.INSTANCE;
   }

   @Override
   public VrPreviewContract.VrPreviewEffect invoke() {
      return createEffect();
   }

   VrPreviewRenameEffectProvider() {
      super(0);
   }

   static {
      VrPreviewRenameEffectProvider provider = new VrPreviewRenameEffectProvider();
      INSTANCE = provider;
   }
}
