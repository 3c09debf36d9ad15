/*
 * Supplies app version data to the crash-portrait plugin and turns each claimed crash into an
 * ensure-not-reached report through EnsureManager. The plugin built around it comes from
 * ApmInitializer.createReporter.
 */
package com.f101.vrlite.common.apm.godzilla;

import com.bytedance.platform.godzilla.crash.CrashPortrait;
import com.bytedance.platform.godzilla.plugin.CrashPortraitPlugin;
import com.bytedance.services.apm.api.EnsureManager;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;

import java.util.ArrayList;
import java.util.List;

public final class ApmCallback implements CrashPortraitPlugin.Callback {
   ApmCallback() {
   }

   @Override
   public List<CrashPortrait> getCrashPortraits() {
      return new ArrayList();
   }

   @Override
   public int getUpdateVersion() {
      // Throws NumberFormatException if the update version code is null or not a plain decimal
      // integer.
      return Integer.parseInt(AppInfoLocator.getAppInfo().getUpdateVersionCode());
   }

   @Override
   public String getAppVersion() {
      return AppInfoLocator.getAppInfo().getVersionCode();
   }

   @Override
   public void onCrashClaimed(CrashPortrait event) {
      // A null event, or one whose toString returns null, is reported with an empty message.
      String message = "";
      if (event != null) {
         String text = event.toString();
         if (text != null) {
            message = text;
         }
      }

      EnsureManager.ensureNotReachHere(message);
   }
}
