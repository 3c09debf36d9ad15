/*
 * Error callback for adding a point: the generic invoke casts its argument to Throwable and
 * delegates, and the typed invoke logs it under the capture tag and passes a fixed failure text to
 * CaptureViewModel.dispatchMessage.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AddPointErrorHandler extends Lambda implements Function1 {
   final CaptureViewModel viewModel;

   @Override
   public Object invoke(Object error) {
      // A non-Throwable argument fails this cast with ClassCastException before anything is
      // logged.
      invoke((Throwable)error);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      ALog.e("VrLite.capture", it);
      CaptureViewModel.dispatchMessage(this.viewModel, "添加点位失败");
   }

   AddPointErrorHandler(CaptureViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
