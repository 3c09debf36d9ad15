/*
 * Forwards FirmwareUploadTask events to the caller's listener by posting them to the main looper,
 * logging most of them. Cancel, fail and success also set manager.upgradeTask to null, so
 * isUpgrading turns false and a new upgrade can start. With a null listener, events are only
 * logged or dropped.
 */
package com.melsatra.sdkcamera.upgrade;

public class FwUpgradeManagerCallback implements FwUpgradeListener {

    private final FwUpgradeListener listener;
    private final FwUpgradeManager manager;

    public FwUpgradeManagerCallback(FwUpgradeManager manager, FwUpgradeListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onUpgradeCancel() {
        FwUpgradeManager.LOG.d("onUpgradeCancel");
        if (listener != null) {
            manager.mainHandler.post(listener::onUpgradeCancel);
        }
        // Runs right away, before the posted listener call, so the listener already sees
        // isUpgrading() as false.
        manager.upgradeTask = null;
    }

    @Override
    public void onUpgradeFail(int errorCode, String msg) {
        FwUpgradeManager.LOG.d("onUpgradeFail, errorCode: " + errorCode + ", message: " + msg);
        if (listener != null) {
            manager.mainHandler.post(() -> listener.onUpgradeFail(errorCode, msg));
        }
        manager.upgradeTask = null;
    }

    /**
     * Progress does not end the upgrade, so upgradeTask stays set.
     */
    @Override
    public void onUpgradeProgress(double progress) {
        if (listener != null) {
            manager.mainHandler.post(() -> listener.onUpgradeProgress(progress));
        }
    }

    @Override
    public void onUpgradeSuccess() {
        FwUpgradeManager.LOG.d("onUpgradeSuccess");
        if (listener != null) {
            manager.mainHandler.post(listener::onUpgradeSuccess);
        }
        manager.upgradeTask = null;
    }

}
