package com.bravador.components.wifi.camera;

import com.bravador.components.CameraBrand;

/**
 * wifi 校验规则
 * <p>
 * matchesSsid : 根据 Wifi SSID 对比一下，看看是否能够适配
 * <p>
 * getDefaultPassword : 猜密码
 *  getDisplayName : 相机名称
 *
 */
public interface CameraWifiRule {
    /**
     * Matching uses the SSID alone; password and name may depend on it.
     */
    CameraBrand getCameraType();
    boolean matchesSsid(String ssid);
    String getDefaultPassword(String ssid);
    String getDisplayName(String ssid);
}
