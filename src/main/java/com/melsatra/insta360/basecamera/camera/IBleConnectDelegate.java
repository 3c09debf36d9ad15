/*
 * Defines the BLE operations a connection delegate provides: scanning with a timeout and an idle
 * check, connecting and disconnecting a device, cancelling authorization, and starting or stopping
 * wake-up for a camera type and device id.
 */
package com.melsatra.insta360.basecamera.camera;

import com.ixreno.core.data.BleDevice;

public interface IBleConnectDelegate {
  void startScan(long timeout);

  boolean isScanIdle();

  void stopScan();

  void connectBle(BleDevice device);

  void disconnect();

  void setScanListener(BaseCamera.IScanBleListener listener);

  void cancelAuthorization(BaseCameraController.AuthorizationCallback callback);

  void startWakeUpBle(CameraType cameraType, String deviceId, byte wakeUpType);

  void stopWakeUpBle();
}
