/*
 * Process-wide listener for unsolicited camera status messages. Creating the single instance
 * registers it with the DeviceConnector, after which onRespond sees responses. It passes
 * system-information and camera-in-use events on to the registered ICallbacks. It never claims a
 * message, so other handlers still receive it.
 */
package com.bralelor.camera.library.cameramanager;

import android.util.Log;

import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.DeviceConnector;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;
import com.velvilix.camera.basic.helper.tools.SafeList;

/**
 * 该类监听相机状态并且处理
 *
 */
public class HZCameraStateObserver extends DeviceConnector.DefaultRequestCallback {

    private static HZCameraStateObserver instance;

    //提供一个callback集合，当相机系统状态改变时，ICallback回调
    private SafeList<ICallback> callbacks = new SafeList<>();

    /**
     * Lazily creates the single instance under a class lock; the first call is what starts the
     * listening.
     */
    public static HZCameraStateObserver sharedObserver() {
        synchronized (HZCameraStateObserver.class) {
            if(instance == null) {
                instance = new HZCameraStateObserver();
            }
        }
        return instance;
    }

    private HZCameraStateObserver() {
        DeviceConnector.getInstance().registerCallback(this);
    }

    @Override
    public boolean onRespond(Protocol.ResponseMessage message) {
        // Assumes every message is a CommandResponse; only code 5 is cast to JsonResponse and
        // handled.
        CommandResponse command = (CommandResponse) message;
        //获取消息代码
        int responseCode = command.getResponseCode();
        //判断是否为JSON消息
        if (responseCode == 5) {
            //获取相机状态
            int status = ((JsonResponse) command).json.optInt("status");
            String respondMessage = "Camera respond: " + status;
            //状态等于1023，返回false不接收该消息
            if(status == 1023) return false;
            // The event type comes from the session id, not from the status value.
            HZCameraEvent event = CameraUtils.toCameraEvent(command.getSessionId());
            //判断相机是否被占用
            if (event == HZCameraEvent.kCameraInUsed) {
                Log.w("HZCameraStateObserver", "Camera in used.");
                // When the camera reports that it is in use, a heartbeat is sent before any
                // callback runs.
                DeviceConnector.getInstance().sendHeartbeat();
            }
            // Callbacks get a null systemInfo and the raw status; other event types reach no
            // callback.
            int count = callbacks.size();
            for(int i = 0; i < count; ++i) {
                ICallback callback = callbacks.get(i);
                //系统信息通知或相机被占用时，回调对应状态信息
                if (callback != null && (event == HZCameraEvent.kNotifySystemInformation
                        || event == HZCameraEvent.kCameraInUsed)) {
                    callback.onSystemStatusChanged(null, status);
                }
            }
        }
        // Returning false leaves the message for the other registered handlers.
        return false;
    }

    @Override
    public void onSendRequestFailed(Protocol.RequestKey requestKey) {

    }

    //向callbacks添加ICallback
    public void registerCallback(ICallback callback) {
        callbacks.add(callback);
    }

    //从callbacks移除ICallback
    public void unregisterCallback(ICallback callback) {
        callbacks.remove(callback);
    }

    public interface ICallback {
        void onSystemStatusChanged(HZSystemInfoModel systemInfo, int state);
    }
}
