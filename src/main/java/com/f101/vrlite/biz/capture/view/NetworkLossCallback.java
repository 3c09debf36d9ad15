/*
 * Forwards connectivity loss to the camera device management activity by calling its onNetworkLost
 * handler whenever the system reports that a network is lost.
 */
package com.f101.vrlite.biz.capture.view;

import android.net.ConnectivityManager;
import android.net.Network;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkLossCallback extends ConnectivityManager.NetworkCallback {
  final CameraDeviceManageActivity activity;

  NetworkLossCallback(CameraDeviceManageActivity paramCameraDeviceManageActivity) {
    activity = paramCameraDeviceManageActivity;
  }

  @Override
  public void onLost(Network paramNetwork) {
    Intrinsics.checkNotNullParameter(paramNetwork, "network");
    // Other callback events keep the platform's default empty behaviour.
    CameraDeviceManageActivity.onNetworkLost(activity);
  }
}
