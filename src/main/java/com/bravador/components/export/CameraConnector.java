/*
 * Tracks the Wi-Fi connection to an Insta360 camera and turns the SDK's camera-changed events into
 * CameraStateListener and Resettable calls. connect either reports success at once or stores the
 * listener and asks the SDK to open the camera. The next status or error event then delivers the
 * outcome and clears the stored listener, so each connect gets at most one answer. register must
 * run first for any events to arrive.
 */
package com.bravador.components.export;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.sdkcamera.camera.InstaCameraManager;
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback;
import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraStateListener;
import com.bravador.components.base.api.Resettable;
import com.bravador.components.base.logging.PanoramaLog;

/** 连接裸机 */
public final class CameraConnector implements ICameraChangedCallback {

  public static final CameraConnector instance = new CameraConnector();
  private static volatile CameraStateListener connectCallback;
  private static volatile Resettable statusListener;

  private CameraConnector() {
  }

  public final void register() {
    InstaCameraManager.getInstance().registerCameraChangedCallback(this);
  }

  /**
   * 连接裸机，注意，裸机连接是一个异步操作
   *
   * @param callback 连接回调，{@link CameraStateListener}
   */
  public synchronized void connect(CameraStateListener callback) {
    PanoramaLog.debug("Insta360CustomLog", "connect camera");
    // Clearing first drops any listener left by an earlier connect, so that older caller is never
    // answered.
    connectCallback = null;
    if (isWifiCameraReady()) {
      callback.onConnected(CameraBrand.Insta360);
    } else {
      connectCallback = callback;
      InstaCameraManager manager = InstaCameraManager.getInstance();
      manager.openCamera(2);
    }
  }

  public synchronized void setStatusListener(Resettable listener) {
    statusListener = listener;
  }

  public final boolean isWifiCameraReady() {
    final BaseCamera camera = CameraManager.getInstance().getCameraByConnectType(BaseCamera.ConnectType.WIFI);
    return camera != null && camera.isReady();
  }

  public final void reset() {
    connectCallback = null;
    statusListener = null;
  }

  @Override
  public void onCameraConnectError(int errorCode) {
    String errMsg = ErrorMessages.instance.getErrorMessage(errorCode);
    PanoramaLog.error("Insta360CustomLog", "onCameraConnectError code:" + errorCode + ", errMsg:" + errMsg);
    // The volatile field is read once into a local, so a concurrent reset or connect cannot null
    // it between the check and the call.
    CameraStateListener callback = connectCallback;
    if (callback != null) {
      callback.onFailed(CameraBrand.Insta360, errorCode, errMsg);
    }
    connectCallback = null;
  }

  @Override
  public void onCameraStatusChanged(boolean enabled) {
    PanoramaLog.info("Insta360CustomLog", "onCameraStatusChanged enabled:" + enabled);
    if (enabled) {
      CameraStateListener callback = connectCallback;
      if (callback != null) {
        callback.onConnected(CameraBrand.Insta360);
      }
    } else {
      Resettable listener = statusListener;
      if (listener != null) {
        listener.reset();
      }
    }
    // Cleared on both branches, so later status changes go only to the reset listener and never to
    // a connect listener that was already answered.
    connectCallback = null;
  }
}
