package com.f101.vrlite.common.apm.godzilla;

import com.bytedance.platform.godzilla.crash.e_2;
import com.bytedance.platform.godzilla.b.c.f_2;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

import java.util.ArrayList;
import java.util.List;

public final class ApmCallback implements f_2.a_2 {
   ApmCallback() {
   }

   @Override
   public List<e_2> a() {
      // Returns a new empty list on every call.
      List events = (List)(new ArrayList());
      return events;
   }

   @Override
   public int c() {
      // Integer.parseInt throws NumberFormatException if the update version code is null or not a
      // decimal integer.
      return Integer.parseInt(AppInfoLocator.getAppInfo().getUpdateVersionCode());
   }

   @Override
   public String b() {
      return AppInfoLocator.getAppInfo().getVersionCode();
   }

   @Override
   public void a(e_2 event) {
      // A null event or a null toString result passes "" on, never null.
      String message = "";
      if (event != null) {
         String text = event.toString();
         if (text != null) {
            message = text;
         }
      }

      com.bytedance.services.apm.api.a_2.a(message);
   }
}
