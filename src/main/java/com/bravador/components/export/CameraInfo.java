/*
 * Reads the connected Insta360 camera's type string from the SDK and derives a Nano S check and a
 * readable model name from it.
 */
package com.bravador.components.export;

import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.sdkcamera.camera.InstaCameraManager;

public final class CameraInfo {

  public static final CameraInfo instance = new CameraInfo();

  private CameraInfo() {
  }

  public final String getCameraType() {
    return InstaCameraManager.getInstance().getCameraType();
  }

  /**
   * @return 是否是Nano S相机，相机类型为空时也返回true
   */
  public final boolean isNanos() {
    String type = getCameraType();
    // An empty or null type counts as Nano S, so CaptureController skips exposure-bracketing setup
    // when the type is unknown.
    boolean isEmpty = (type == null) || type.length() == 0;
    return isEmpty || CameraType.getForType(type) == CameraType.NANOS;
  }

  public final String getModelName() {
    String type = getCameraType();
    boolean isEmpty = (type == null) || type.length() == 0;
    if (isEmpty) {
      return null;
    } else {
      CameraType cameraType = CameraType.getForType(type);
      if (cameraType != null) {
        switch (cameraType) {
          case AKIKO:
            return "Insta 360 One R";
          case ONEX:
            return "Insta 360 One X";
          case ONEX2:
            return "Insta 360 One X2";
          case NANOS:
            return "Insta 360 Nano S";
        }
      }
      // Types outside the four mapped ones, or strings that CameraType does not recognize, give
      // null.
      return null;
    }
  }
}
