/*
 * Lazily created singleton that forwards a stitch parameter path to two native version queries and
 * returns their integer results unchanged. Creation is locked on the class so concurrent first
 * calls get one instance.
 */
package com.bralelor.camera.library.stitch;

import com.velvilix.cpdemo.CommonJNIInterface;

public class VersionInfo {
    private static VersionInfo instance;

    public static VersionInfo getInstance() {
        synchronized (VersionInfo.class) {
            if (instance == null) {
                instance = new VersionInfo();
            }
        }
        return instance;
    }
    /**
     * 用于获取缝合API的版本号信息。
     * @param paraPath 缝合控制参数路径
     * @return 缝合API的版本号
     */
    public int getAppVersion(String paraPath) {
        return CommonJNIInterface.InputappVersion(paraPath);
    }

    /**
     * 输出当前缝合SDK的版本号。
     * @param paraPath 缝合控制文件的父目录。
     * @return SDK版本号
     */
    public int getSdkVersion(String paraPath) {
        return CommonJNIInterface.InputsdkVersion(paraPath);
    }
}
