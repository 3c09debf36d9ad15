/*
 * Handles the SDK's capture-finished event. It takes and clears CaptureController's pending pair,
 * reports an error if no files came back, and otherwise reports success and queues the panorama
 * export on the single-thread executor.
 */
package com.bravador.components.export;

import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraCallback.Result;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.logging.PanoramaLog;

import kotlin.Pair;

import java.util.Arrays;

final class CaptureFinishListener implements ICaptureStatusListener {

  public static final CaptureFinishListener instance = new CaptureFinishListener();

  private CaptureFinishListener() {
  }

  @Override
  public final void onCaptureFinish(String[] filePaths) {
    PanoramaLog.debug("Insta360CustomLog", "onCaptureFinish\n" + Arrays.toString(filePaths));
    Pair pending = CaptureController.getPendingCallback(CaptureController.instance);
    // Clearing before any check means a repeated finish event finds nothing and returns.
    CaptureController.setPendingCallback(CaptureController.instance, null);
    if (pending == null) {
      return;
    }
    CameraCallback callback = (CameraCallback) pending.getSecond();
    boolean noFilePath = filePaths == null || (filePaths.length == 0);
    if (noFilePath) {
      Result onlyErrorNoFile = ErrorFactory.instance.createError(9902, "FilePathsInvalid");
      // On this path onStopped is not called and no export is queued.
      CaptureController.notifyError(CaptureController.instance, callback, onlyErrorNoFile);
      return;
    }
    Result result = ErrorFactory.instance.getSuccessResult();
    callback.onResult(result);
    callback.onStopped();
    // Exports run one at a time in submission order, on the executor's thread rather than the
    // SDK's callback thread.
    LazyExecutor.instance.getExecutor().submit(
        new SphereExportRunnable(
            CaptureController.instance.isHdrEnabled(),
            filePaths,
            (PathConfig) pending.getFirst(),
            callback
        )
    );
  }
}
