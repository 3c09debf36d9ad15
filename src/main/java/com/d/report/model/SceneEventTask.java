/*
 * Builds and reports one scene event on ThreadPool. It creates a new bean from the scene's
 * identity, adds the scene-wide params and then the per-call params, applies the optional
 * callback, and finally passes the bean to ReporterWrapper. All values are read when the task
 * runs, not when it was queued.
 */
package com.d.report.model;

import com.d.report.agent.ReporterWrapper;
import kotlin.jvm.functions.Function1;

import java.util.Map;

final class SceneEventTask implements Runnable {
   final String eventName;

   final Function1 callback;

   final Scene scene;

   @Override
   public final void run() {
      ReportBean bean = Scene.getEvent(this.scene, this.eventName);
      bean.addParams((Map)this.scene.getParams());
      bean.addParams(this.params);
      Function1 callback = this.callback;
      if (callback != null) {
         callback.invoke(bean);
      }

      ReporterWrapper.INSTANCE.doReport(bean);
   }

   final Map params;

   SceneEventTask(Scene scene, String eventName, Map params, Function1 callback) {
      this.scene = scene;
      this.eventName = eventName;
      this.params = params;
      this.callback = callback;
   }
}
