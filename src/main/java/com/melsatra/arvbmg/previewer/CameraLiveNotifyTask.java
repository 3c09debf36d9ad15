/*
 * Carries one CameraLive notification from the callback thread to the camera-live handler, and
 * forwards it to the render's live pipeline when it runs there. The adapter is kept so that run
 * reads the render's current mCameraLive and mCameraLivePipline when it executes, not when the
 * task is built.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.arvbmg.camerapreview.CameraLive;

class CameraLiveNotifyTask implements Runnable {

    final CameraLiveNotifyAdapter adapter;
    final CameraLive cameraLive;
    final int notifyType;
    final int value;
    final int extra;
    final String domain;
    final String desc;

    CameraLiveNotifyTask(CameraLiveNotifyAdapter adapter,
                         CameraLive cameraLive,
                         int notifyType,
                         int value,
                         int extra,
                         String domain,
                         String desc) {
        this.adapter = adapter;
        this.cameraLive = cameraLive;
        this.notifyType = notifyType;
        this.value = value;
        this.extra = extra;
        this.domain = domain;
        this.desc = desc;
    }

    @Override
    public void run() {
        // A notification that arrives after mCameraLive has been cleared is logged and dropped.
        if (null != adapter.render.mCameraLive) {
            // 回调中的CameraLive应与当前的mCameraLive相同
            if (cameraLive != adapter.render.mCameraLive) {
                // A mismatch is only logged, and the notification is still forwarded below.
                Log.e("arvbmg", "camera live not same");
            }
            // With no pipeline set, the notification is skipped without a log.
            if (null != adapter.render.mCameraLivePipline) {
                Log.i("arvbmg", "camera live notify " + "notifyType " + notifyType + " value " + value + " extra " + extra + " domain " + domain + " desc " + desc);
                adapter.render.mCameraLivePipline.onCameraLiveNotify(notifyType, value, extra, domain, desc);
            }
        } else {
            Log.e("arvbmg", "camera live notify but null");
        }
    }
}
