// Stand-in for the camera SDK's BLE scan listener: the BLE library's scan callback under the SDK's name.
package com.melsatra.camera.listener;

import com.ixreno.core.callback.BleScanCallback;

public interface IBleScanListener extends BleScanCallback {
}
