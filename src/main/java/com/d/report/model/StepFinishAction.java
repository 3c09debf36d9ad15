/*
 * Fills a step finish bean with the step name and the step's timer duration, which is used as both
 * the total and the valid duration. The error code and message are set only on failure. subName
 * holds the step detail and appears only in the log line.
 */
package com.d.report.model;

import com.d.report.agent.ReportLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepFinishAction extends Lambda implements Function1 {
   final String subName;

   final String stepName;

   final String message;

   final Step step;

   final boolean success;

   final Integer code;

   StepFinishAction(Step step, String stepName, String subName, boolean success, Integer code, String message) {
      super(1);
      this.step = step;
      this.stepName = stepName;
      this.subName = subName;
      this.success = success;
      this.code = code;
      this.message = message;
   }

   public final void applyTo(ReportBean bean) {
      Intrinsics.checkNotNullParameter(bean, "$receiver");
      // Read on the worker thread after finishStepInternal has stopped the timer, so the duration
      // covers the span from start to finish.
      long duration = this.step.getDuration();
      ReportLog.INSTANCE.info(bean + " onStepFinish(" + this.stepName + "," + this.subName + "," + this.success + "), start:" + this.step.getStartTime() + ", end:" + this.step.getEndTime() + ", duration=" + duration + "ms");
      bean.setStep(this.stepName);
      bean.setDuration(duration);
      bean.setValidDuration(duration);
      if (!this.success) {
         bean.setError(this.code, this.message);
      }

   }

   @Override
   public Object invoke(Object bean) {
      this.applyTo((ReportBean)bean);
      return Unit.INSTANCE;
   }
}
