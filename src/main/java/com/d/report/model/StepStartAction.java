/*
 * Fills a step start bean with the step name only. Timing is kept on the Step itself, and the
 * detail passed to startStep is not reported.
 */
package com.d.report.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepStartAction extends Lambda implements Function1 {
   final String stepName;

   StepStartAction(String stepName) {
      super(1);
      this.stepName = stepName;
   }

   public final void applyTo(ReportBean bean) {
      Intrinsics.checkNotNullParameter(bean, "$receiver");
      bean.setStep(this.stepName);
   }

   @Override
   public Object invoke(Object bean) {
      this.applyTo((ReportBean)bean);
      return Unit.INSTANCE;
   }
}
