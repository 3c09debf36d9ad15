/*
 * Holds process-wide capture settings in static volatile fields behind one singleton, and stores
 * the saved device list as a JSON string in the app's private preferences. The preferences need
 * the context captured by PanoramaSdk.init, so until init runs, reads return null and writes are
 * dropped.
 */
package com.bravador.components;

import com.bravador.components.wifi.AutoConnectStrategy;

public final class CaptureSettings {

  public static final CaptureSettings instance = new CaptureSettings();
  public static final CaptureSettings INSTANCE = instance;
  private static volatile AutoConnectStrategy mode = AutoConnectStrategy.NORMAL;
  private static volatile boolean enabled = false;

  private CaptureSettings() {
  }

  public final AutoConnectStrategy getMode() {
    return mode;
  }

  public final void setEnabled(boolean enable) {
    enabled = enable;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  /** The saved camera devices as JSON, kept in the SDK's preferences. */
  public final String getDeviceList() {
    android.content.Context context = PanoramaSdk.instance.getAppContext();
    return context == null ? null : context.getSharedPreferences("panorama_capture_settings", android.content.Context.MODE_PRIVATE).getString("device_list", null);
  }

  public final void setDeviceList(String json) {
    android.content.Context context = PanoramaSdk.instance.getAppContext();
    if (context != null) {
      // apply() persists in the background, but reads through the same preferences see the new
      // value at once.
      context.getSharedPreferences("panorama_capture_settings", android.content.Context.MODE_PRIVATE).edit().putString("device_list", json).apply();
    }
  }
}
