package com.bralelor.camera.library.cameramanager;

/**
 * HZICommandCommonResultCallback
 * <pre>
 * 各种类型指令返回结果接口
 * </pre>
 *
 */
public interface HZICommandCommonResultCallback extends HZICameraCommandResultCallback.IFailureCallback, HZICameraCommandResultCallback.ISuccessCallback {
}
