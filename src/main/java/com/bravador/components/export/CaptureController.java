/*
 * Runs one Insta360 photo capture at a time. takePhoto checks the SD card, records the path config
 * and callback as the pending pair, installs CaptureFinishListener and starts an HDR or normal
 * shot. The listener later reads and clears that pair, and a second takePhoto before the first
 * finishes replaces it.
 */
package com.bravador.components.export;

import com.melsatra.sdkcamera.camera.InstaCameraManager;
import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraCallback.Result;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.logging.PanoramaLog;

import kotlin.Pair;
import kotlin.TuplesKt;

/** 拍照职能类 */
public final class CaptureController {

  public static final CaptureController instance = new CaptureController();
  private static final ICaptureStatusListener captureListener = CaptureFinishListener.instance;
  private static volatile boolean hdrEnabled = true;
  private static volatile Pair<? extends PathConfig, ? extends CameraCallback> pendingCallback;

  private CaptureController() {
  }

  /**
   * These static accessors let CaptureFinishListener read and clear the pending pair and report
   * errors; the getter and setter ignore the controller argument.
   */
  public static final Pair getPendingCallback(CaptureController controller) {
    return pendingCallback;
  }

  public static final void notifyError(CaptureController controller, CameraCallback callback, Result error) {
    controller.reportError(callback, error);
  }

  public static final void setPendingCallback(CaptureController controller, Pair pending) {
    pendingCallback = pending;
  }

  private void reportError(
      CameraCallback callback,
      Result error
  ) {
    callback.onResult(error);
    // Errors go to both callback methods, with a null path for the path variant.
    callback.onResultWithPath(error, null);
  }

  private boolean isSdCardReady() {
    return InstaCameraManager.getInstance().isSdCardEnabled();
  }

  private void startCapture() {
    InstaCameraManager manager = InstaCameraManager.getInstance();
    if (hdrEnabled) {
      // Bracketing count and exposure are set only when the type is known and is not Nano S.
      if (!CameraInfo.instance.isNanos()) {
        manager.setAEBCaptureNum(8, 3);
        manager.setExposureEV(8, 2f);
      }
      manager.startHDRCapture(false);
    } else {
      manager.startNormalCapture(false);
    }
  }

  /**
   * 即刻拍照，注意同一时间只支持拍一张照
   *
   * @param config 路径配置表示照片存哪里，{@link PathConfig}
   * @param callback 照片回调，{@link CameraCallback}
   */
  public synchronized void takePhoto(PathConfig config, CameraCallback callback) {
    // onStarted fires before the SD card check, so callers see it even when the capture fails at
    // once.
    callback.onStarted();
    PanoramaLog.debug("Insta360CustomLog", "takePhoto");
    if (!isSdCardReady()) {
      reportError(callback, ErrorFactory.instance.createError(9901, "CameraSdCardUnabled"));
      return;
    }
    InstaCameraManager manager = InstaCameraManager.getInstance();
    manager.setCaptureStatusListener(captureListener);
    // The pair is stored before startCapture so that the finish event can find it.
    pendingCallback = TuplesKt.to(config, callback);
    startCapture();
  }

  public final boolean isHdrEnabled() {
    return hdrEnabled;
  }

  public final void release() {
    // Clearing both the pair and the listener means a finish event after release reaches no
    // callback.
    pendingCallback = null;
    InstaCameraManager.getInstance().setCaptureStatusListener(null);
  }
}
