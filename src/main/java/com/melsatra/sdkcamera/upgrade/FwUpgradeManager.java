/*
 * Runs one firmware upgrade at a time on the primary active camera. startUpgrade rejects the
 * request if an upgrade is already running, no camera is connected, or a camera that is not a nano
 * has low power and is not charging. Otherwise it starts a FirmwareUploadTask whose callback
 * passes events to the caller's listener on the main thread. The shared upgradeTask field marks
 * the busy state, and the callback sets it back to null on cancel, fail or success.
 */
package com.melsatra.sdkcamera.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.insta360.basecamera.log.CameraLogger;

import camera.firmware.FirmwareUploadTask;

public class FwUpgradeManager {

    public static final CameraLogger LOG = CameraLogger.getLogger(FwUpgradeManager.class);

    /**
     * The callback uses this to post listener events onto the main looper.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-null means an upgrade is in progress. startUpgrade sets it before execute, and
     * FwUpgradeManagerCallback sets it back to null.
     */
    public FirmwareUploadTask upgradeTask = null;

    public static FwUpgradeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created when this holder class is first initialized, normally on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static final FwUpgradeManager INSTANCE = new FwUpgradeManager();
    }

    /**
     * Does nothing when idle. The field is left for the task's cancel callback to clear.
     */
    public void cancelUpgrade() {
        if (upgradeTask != null) {
            upgradeTask.cancelUpload();
        }
    }

    public boolean isUpgrading() {
        return upgradeTask != null;
    }

    public void startUpgrade(String path, FwUpgradeListener listener) {
        // Each rejection calls the listener directly on the calling thread, not through
        // mainHandler.
        if (isUpgrading()) {
            LOG.d("startUpgrade, but already in upgrading");
            if (listener != null) {
                listener.onUpgradeFail(-1000, "already in upgrading");
            }
            return;
        }

        BaseCamera camera = CameraManager.getInstance().getPrimaryActiveCamera(false);
        if (camera == null) {
            LOG.d("startUpgrade, but camera not connected");
            if (listener != null) {
                listener.onUpgradeFail(-1001, "camera not connected");
            }
            return;
        }

        // nano忽略电池电量
        boolean isNano = CameraType.NANOS.type.equals(camera.getCameraType())
                || TextUtils.isEmpty(camera.getCameraType());
        if (!isNano) {
            // 电量低且未充电，禁止升级固件
            if (camera.getBatteryLevel() <= 12 && !camera.isCharging()) {
                LOG.d("startUpgrade, but camera low power");
                if (listener != null) {
                    listener.onUpgradeFail(-1002, "camera low power");
                }
                return;
            }
        }
        LOG.d("startUpgrade");

        // start upgrade
        upgradeTask = new FirmwareUploadTask(camera, path,
                new FwUpgradeManagerCallback(this, listener));
        upgradeTask.execute();
    }

}
