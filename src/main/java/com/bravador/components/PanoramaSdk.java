/*
 * Entry point of the component library: init wires up the application context and the camera SDKs
 * once, and getCamera hands out the singleton camera for a brand only after that. Other
 * components, such as CaptureSettings, read the stored application context through this same
 * singleton.
 */
package com.bravador.components;

import android.app.Application;
import android.content.Context;

import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.exception.NotInitializedException;
import com.bravador.components.camera.CameraSetupHelper;
import com.bravador.components.camera.XhwCamera;
import com.bravador.components.camera.XiXunCamera;
import com.bravador.components.export.Insta360Camera;
import com.bravador.components.export.Insta360Sdk;
import com.bravador.components.device.CameraService;

/** 组件库入口 */
public final class PanoramaSdk {

  public static final PanoramaSdk instance = new PanoramaSdk();
  public static final PanoramaSdk INSTANCE = instance;
  private static volatile boolean initialized = false;
  private static volatile Context appContext;

  private PanoramaSdk() {
  }

  public final Context getAppContext() {
    return appContext;
  }

  /**
   * 初始化组件库，重复调用时不做任何事
   *
   * @param application 应用级别的Context
   */
  public final synchronized void init(Application application) {
    if (initialized) {
      return;
    }
    appContext = application.getApplicationContext();
    new CameraSetupHelper().initialize(appContext);
    new Insta360Sdk().init(application);
    // The flag is set last, so if a setup step throws, init stays unmarked and a later call runs
    // setup again.
    initialized = true;
  }

  /**
   * 通过类型获取一个相机实例
   *
   * @param camera 相机类型
   * @return 相机接口供相机操作
   */
  public final PanoramaCamera getCamera(CameraBrand camera) {
    if (!initialized) {
      throw new NotInitializedException();
    }
    switch (camera) {
      case XHW:
        return XhwCamera.INSTANCE;
      case Ricoh:
        return CameraService.INSTANCE;
      case XiXun:
        return XiXunCamera.INSTANCE;
      case Insta360:
        return Insta360Camera.instance;
    }
    // Reached only if a brand is added to the enum but not to the switch above.
    throw new IllegalArgumentException();
  }
}
