/*
 * Carries one CameraVideoMux notification to the camera-live handler and forwards it to the same
 * live pipeline that CameraLive notifications use. Both sources therefore reach onCameraLiveNotify
 * with the same argument order. Render state is read through the adapter at the moment run
 * executes.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.arvbmg.camerapreview.CameraVideoMux;

class CameraVideoMuxNotifyTask implements Runnable {

    final CameraVideoMuxNotifyAdapter adapter;
    final CameraVideoMux cameraVideoMux;
    final int notifyType;
    final int value;
    final int extra;
    final String domain;
    final String desc;

    CameraVideoMuxNotifyTask(CameraVideoMuxNotifyAdapter adapter,
                             CameraVideoMux cameraVideoMux,
                             int notifyType,
                             int value,
                             int extra,
                             String domain,
                             String desc) {
        this.adapter = adapter;
        this.cameraVideoMux = cameraVideoMux;
        this.notifyType = notifyType;
        this.value = value;
        this.extra = extra;
        this.domain = domain;
        this.desc = desc;
    }

    @Override
    public void run() {
        // If mCameraVideoMux has been cleared by the time this runs, the notification is logged
        // and dropped.
        if (null != adapter.render.mCameraVideoMux) {
            // 回调中的CameraVideoMux应与当前的mCameraVideoMux相同
            if (cameraVideoMux != adapter.render.mCameraVideoMux) {
                // The mismatch is only logged, and forwarding continues.
                Log.e("arvbmg", "camera videomux not same");
            }
            // Without a pipeline, the notification is skipped without a log.
            if (null != adapter.render.mCameraLivePipline) {
                Log.i("arvbmg", "camera videomux notify " + "notifyType " + notifyType + " value " + value + " extra " + extra + " domain " + domain + " desc " + desc);
                adapter.render.mCameraLivePipline.onCameraLiveNotify(notifyType, value, extra, domain, desc);
            }
        } else {
            Log.e("arvbmg", "camera videomux notify but null");
        }
    }
}
