/*
 * Builds and starts the Godzilla monitoring setup for the application. initMonitor fills one
 * Godzilla.Builder: first the full plugin set from registerMonitors, only in the main process,
 * then the plugin from registerExtraMonitors in every process. It then initializes Godzilla with
 * the built config and starts it. registerExceptionMonitor starts the REGISTER_EXCEPTION stage on
 * Godzilla.get(), separately from the start() call in initMonitor.
 */
package com.f101.vrlite.common.apm.godzilla;

import android.app.Application;
import android.content.Context;

import com.bytedance.lynx.webview.util.ProcessUtils;
import com.bytedance.platform.godzilla.Godzilla;
import com.bytedance.platform.godzilla.b.c.c_2;
import com.bytedance.platform.godzilla.b.c.d_2;
import com.bytedance.platform.godzilla.b.c.e_2;
import com.bytedance.platform.godzilla.plugin.CrashPortraitPlugin;
import com.bytedance.platform.godzilla.b.c.g_2;
import com.bytedance.platform.godzilla.plugin.BasePlugin;
import com.bytedance.platform.godzilla.plugin.StartType;

import kotlin.jvm.internal.Intrinsics;

public final class ApmInitializer {
   public static final ApmInitializer INSTANCE = new ApmInitializer();

   private ApmInitializer() {
   }

   /**
    * Wraps a new ApmCallback, so crash-portrait version lookups and claimed crashes go through
    * that callback. registerMonitors adds this plugin last.
    */
   private final CrashPortraitPlugin createReporter(Context context) {
      return new CrashPortraitPlugin(new ApmCallback(), context);
   }

   /**
    * Adds a single plugin and runs in every process, unlike registerMonitors.
    */
   private final void registerExtraMonitors(Application application, Godzilla.Builder builder) {
      BasePlugin plugin = new com.bytedance.platform.godzilla.sysopt.e_2();
      builder.addPlugin(plugin);
   }

   /**
    * Plugins reach the builder in the order written here, ending with the crash-portrait reporter.
    */
   private final void registerMonitors(Application application, Godzilla.Builder builder) {
      BasePlugin plugin = new com.bytedance.platform.godzilla.b.c.a_2();
      builder.addPlugin(plugin);
      plugin = new g_2();
      builder.addPlugin(plugin);
      plugin = new d_2();
      builder.addPlugin(plugin);
      plugin = new c_2();
      builder.addPlugin(plugin);
      plugin = new e_2();
      builder.addPlugin(plugin);
      plugin = new com.bytedance.platform.godzilla.b.a_2();
      builder.addPlugin(plugin);
      plugin = new com.bytedance.platform.godzilla.b.c.b_2();
      builder.addPlugin(plugin);
      plugin = new com.bytedance.platform.godzilla.b.c_2();
      builder.addPlugin(plugin);
      plugin = new com.bytedance.platform.godzilla.b.d_2();
      builder.addPlugin(plugin);
      plugin = new com.bytedance.platform.godzilla.b.b_2(application);
      builder.addPlugin(plugin);
      (new com.bytedance.platform.godzilla.b.b.e_2()).b();
      plugin = new com.bytedance.platform.godzilla.sysopt.b_2();
      builder.addPlugin(plugin);
      plugin = new com.bytedance.platform.godzilla.sysopt.a_2();
      builder.addPlugin(plugin);
      plugin = new com.bytedance.platform.godzilla.sysopt.d_2();
      builder.addPlugin(plugin);
      plugin = new com.bytedance.platform.godzilla.sysopt.c_2();
      builder.addPlugin(plugin);
      plugin = this.createReporter(application);
      builder.addPlugin(plugin);
   }

   public final void initMonitor(Application application) {
      Intrinsics.checkNotNullParameter(application, "application");
      Godzilla.Builder builder = new Godzilla.Builder(application);
      // Keeps the main-process-only plugins out of the app's other processes.
      if (ProcessUtils.isMainProcess(application)) {
         this.registerMonitors(application, builder);
      }

      this.registerExtraMonitors(application, builder);
      // Both registration steps must run before builder.build() is called here. Anything added to
      // builder afterwards is not part of this call.
      Godzilla.init(builder.build()).start();
   }

   public final void registerExceptionMonitor() {
      Godzilla.get().start(StartType.REGISTER_EXCEPTION);
   }
}
