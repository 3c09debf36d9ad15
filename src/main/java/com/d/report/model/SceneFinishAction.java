/*
 * Fills a scene finish bean with timings read when the task runs on the worker thread, and sets
 * the error code and message only on failure.
 */
package com.d.report.model;

import com.d.report.agent.ReportLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SceneFinishAction extends Lambda implements Function1 {
   final String message;

   final Integer code;

   final boolean success;

   final Scene scene;

   final long waitUserTime;

   SceneFinishAction(Scene scene, long waitUserTime, boolean success, Integer code, String message) {
      super(1);
      this.scene = scene;
      this.waitUserTime = waitUserTime;
      this.success = success;
      this.code = code;
      this.message = message;
   }

   public final void applyTo(ReportBean bean) {
      Intrinsics.checkNotNullParameter(bean, "$receiver");
      // Valid time is the scene total minus the time spent waiting for the user. For example, a
      // total of 1200 ms with waitUserTime 300 gives 900 ms, and a wait longer than the total
      // gives a negative value.
      long totalTime = Scene.getTimer(this.scene).getDuration();
      long validTime = totalTime - this.waitUserTime;
      // The merged span of counted steps, taken from the steps whose end is set by the time this
      // runs.
      long validStepsTime = Scene.getValidStepsDuration(this.scene);
      ReportLog.INSTANCE.info(bean + " onSceneFinish(" + this.success + "), waitUserTime=" + this.waitUserTime + ", totalDuration=" + totalTime + "ms, validDuration=" + validTime + "ms, validStepsDuration=" + validStepsTime + "ms");
      if (!this.success) {
         bean.setError(this.code, this.message);
      }

      bean.setDuration(totalTime);
      bean.setValidDuration(validTime);
      bean.setExcludeDuration(this.waitUserTime);
      bean.setValidStepsDuration(validStepsTime);
   }

   @Override
   public Object invoke(Object bean) {
      this.applyTo((ReportBean)bean);
      return Unit.INSTANCE;
   }
}
