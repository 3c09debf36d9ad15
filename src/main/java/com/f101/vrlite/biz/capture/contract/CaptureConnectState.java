/*
 * Six capture connection and camera states as plain constants, without transition rules.
 */
package com.f101.vrlite.biz.capture.contract;

public enum CaptureConnectState {

    Connecting, Connected, Disconnect, ConnectFailed, Capturing, CameraIdle

}
