/*
 * Adapts the Insta360 SDK to the PanoramaCamera interface, handing connection to CameraConnector,
 * capture to CaptureController and model data to CameraInfo. Loading the class registers the
 * connector for camera events, so using the singleton is enough for connect results to arrive.
 * dispose drops pending callbacks but leaves that registration in place.
 */
package com.bravador.components.export;

import com.melsatra.sdkcamera.camera.InstaCameraManager;
import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraStateListener;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.api.ProgressListener;
import com.bravador.components.base.api.Resettable;

public final class Insta360Camera implements PanoramaCamera {

  public static final Insta360Camera instance = new Insta360Camera();

  static {
    CameraConnector.instance.register();
  }

  private Insta360Camera() {
  }

  @Override
  public void requestBatteryLevel(ProgressListener callback) {
    float level = InstaCameraManager.getInstance().getCameraCurrentBatteryLevel();
    // The SDK level is a percentage; dividing by 100 gives a fraction, so 80 becomes 0.8.
    callback.onProgress(level / 100f);
  }

  @Override
  public void setStateListener(CameraStateListener callback) {
    // Setting the listener also starts a connection attempt.
    CameraConnector.instance.connect(callback);
  }

  @Override
  public void setResetListener(Resettable listener) {
    CameraConnector.instance.setStatusListener(listener);
  }

  @Override
  public synchronized void open(PathConfig config, CameraCallback callback) {
    // Opening the camera takes a photo straight away.
    CaptureController.instance.takePhoto(config, callback);
  }

  @Override
  public boolean isReady() {
    return CameraConnector.instance.isWifiCameraReady();
  }

  @Override
  public CameraBrand getCameraType() {
    return CameraBrand.Insta360;
  }

  @Override
  public String getModel() {
    // Returns the raw SDK type string; getModelForBiz gives the readable name.
    return CameraInfo.instance.getCameraType();
  }

  @Override
  public String getModelForBiz() {
    return CameraInfo.instance.getModelName();
  }

  @Override
  public String getSerialNumber() {
    return InstaCameraManager.getInstance().getCameraSerial();
  }

  @Override
  public String getFirmwareVersion() {
    return InstaCameraManager.getInstance().getCameraVersion();
  }

  @Override
  public void dispose() {
    CaptureController.instance.release();
    CameraConnector.instance.reset();
  }
}
