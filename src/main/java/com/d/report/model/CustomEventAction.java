/*
 * Fills a report bean for a custom timed event. The event name goes into the custom-event field,
 * and the caller's duration goes into both the duration and valid-duration fields, so nothing is
 * excluded.
 */
package com.d.report.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CustomEventAction extends Lambda implements Function1 {
   final long duration;

   final String customEvent;

   CustomEventAction(String customEvent, long duration) {
      super(1);
      this.customEvent = customEvent;
      this.duration = duration;
   }

   public final void applyTo(ReportBean bean) {
      Intrinsics.checkNotNullParameter(bean, "$receiver");
      bean.setCustomEvent(this.customEvent);
      bean.setDuration(this.duration);
      bean.setValidDuration(this.duration);
   }

   @Override
   public Object invoke(Object bean) {
      this.applyTo((ReportBean)bean);
      return Unit.INSTANCE;
   }
}
