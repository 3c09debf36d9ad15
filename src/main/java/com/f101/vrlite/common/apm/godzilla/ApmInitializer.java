package com.f101.vrlite.common.apm.godzilla;

import android.app.Application;
import android.content.Context;

import com.bytedance.lynx.webview.util.s;
import com.bytedance.platform.godzilla.a_2.a_3;
import com.bytedance.platform.godzilla.b.c.c_2;
import com.bytedance.platform.godzilla.b.c.d_2;
import com.bytedance.platform.godzilla.b.c.e_2;
import com.bytedance.platform.godzilla.b.c.f_2;
import com.bytedance.platform.godzilla.b.c.g_2;
import com.bytedance.platform.godzilla.c.a_2;

import kotlin.jvm.internal.Intrinsics;

public final class ApmInitializer {
   public static final ApmInitializer INSTANCE = new ApmInitializer();

   private ApmInitializer() {
   }

   /**
    * Each call builds a new ApmCallback.
    */
   private final f_2 createReporter(Context context) {
      return new f_2(new ApmCallback(), context);
   }

   private final void registerExtraMonitors(Application application, a_3 builder) {
      a_2 plugin = (a_2)(new com.bytedance.platform.godzilla.sysopt.e_2());
      builder.a(plugin);
   }

   private final void registerMonitors(Application application, a_3 builder) {
      a_2 plugin = (a_2)(new com.bytedance.platform.godzilla.b.c.a_2());
      builder.a(plugin);
      plugin = (a_2)(new g_2());
      builder.a(plugin);
      plugin = (a_2)(new d_2());
      builder.a(plugin);
      plugin = (a_2)(new c_2());
      builder.a(plugin);
      plugin = (a_2)(new e_2());
      builder.a(plugin);
      plugin = (a_2)(new com.bytedance.platform.godzilla.b.a_2());
      builder.a(plugin);
      plugin = (a_2)(new com.bytedance.platform.godzilla.b.c.b_2());
      builder.a(plugin);
      plugin = (a_2)(new com.bytedance.platform.godzilla.b.c_2());
      builder.a(plugin);
      plugin = (a_2)(new com.bytedance.platform.godzilla.b.d_2());
      builder.a(plugin);
      plugin = (a_2)(new com.bytedance.platform.godzilla.b.b_2(application));
      builder.a(plugin);
      (new com.bytedance.platform.godzilla.b.b.e_2()).b();
      plugin = (a_2)(new com.bytedance.platform.godzilla.sysopt.b_2());
      builder.a(plugin);
      plugin = (a_2)(new com.bytedance.platform.godzilla.sysopt.a_2());
      builder.a(plugin);
      plugin = (a_2)(new com.bytedance.platform.godzilla.sysopt.d_2());
      builder.a(plugin);
      plugin = (a_2)(new com.bytedance.platform.godzilla.sysopt.c_2());
      builder.a(plugin);
      // The reporter is registered after every other plugin in this set.
      plugin = (a_2)this.createReporter((Context)application);
      builder.a(plugin);
   }

   public final void initMonitor(Application application) {
      Intrinsics.checkNotNullParameter(application, "application");
      a_3 builder = new a_3(application);
      // Only the set in registerMonitors depends on this check. registerExtraMonitors runs either
      // way.
      if (s.a((Context)application)) {
         this.registerMonitors(application, builder);
      }

      this.registerExtraMonitors(application, builder);
      // Both registration steps must run before builder.a() is called here. Anything added to
      // builder afterwards is not part of this call.
      com.bytedance.platform.godzilla.a_2.a(builder.a()).b();
   }

   public final void registerExceptionMonitor() {
      com.bytedance.platform.godzilla.a_2.a().a(com.bytedance.platform.godzilla.c.d_2.REGISTER_EXCEPTION);
   }
}
