/*
 * Sets up the panorama SDK and routes its log output into APM events. start initializes the SDK,
 * installs a PanoramaLogListener bound to this instance, and enables capture settings only for
 * local-test builds. Each log line then reaches reportEvent through sendEvent.
 */
package com.f101.vrlite.init;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bytedance.apm.ApmAgent;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.bravador.components.CaptureSettings;
import com.bravador.components.PanoramaSdk;
import com.bravador.components.base.logging.PanoramaLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class PanoramaLogger {
  public static final PanoramaLogger.Companion Companion = new PanoramaLogger.Companion((DefaultConstructorMarker) null);

  public final void start() {
    PanoramaSdk.INSTANCE.init(AppContextLocator.getAppContext().getApplication());
    PanoramaLog.setLogger(new PanoramaLogListener(this));
    CaptureSettings.INSTANCE.setEnabled(AppInfoLocator.getAppInfo().isLocalTest());
  }

  private final void reportEvent(String logLevel, String logMsg) {
    try {
      JSONObject params = new JSONObject();
      params.put("level", logLevel);
      params.put("msg", logMsg);
      // Category and extra are null; for example, Error with "timeout" sends a
      // panoramic_camera_sdk metric of {"level":"Error","msg":"timeout"}.
      ApmAgent.monitorEvent("panoramic_camera_sdk", (JSONObject) null, params, (JSONObject) null);
    } catch (JSONException e) {
      // The JSONException is rethrown unchecked, so it propagates out through the listener to the
      // SDK's logging call.
      throw sneakyThrow(e);
    }
  }

  // Lets the log listener report an event through this logger.
  public static final void sendEvent(PanoramaLogger logger, String logLevel, String logMsg) {
    logger.reportEvent(logLevel, logMsg);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because of erasure, the cast has no effect at runtime and the original checked exception is
    // thrown as is; the RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
