/*
 * Reducer that ignores the current CaptureState and returns the new state carried by a RefreshData
 * event.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RefreshDataStateReducer extends Lambda<CaptureContract.CaptureState> implements Function1<CaptureContract.CaptureState, CaptureContract.CaptureState> {
   final CaptureContract.CaptureEvent event;

   @Override
   public final CaptureContract.CaptureState invoke(CaptureContract.CaptureState $this$setState) {
      Intrinsics.checkNotNullParameter($this$setState, "$this$setState");
      // The field has the general CaptureEvent type, so an event of any other subtype fails this
      // cast with ClassCastException when the reducer runs, not when it is built.
      return ((CaptureContract.CaptureEvent.RefreshData)this.event).getNewState();
   }

   RefreshDataStateReducer(CaptureContract.CaptureEvent event) {
      super(1);
      this.event = event;
   }
}
