// Stand-in for the camera SDK's firmware upgrade listener.
package com.melsatra.sdkcamera.upgrade;

public interface FwUpgradeListener {
    void onUpgradeCancel();

    void onUpgradeFail(int errorCode, String msg);

    void onUpgradeProgress(double progress);

    void onUpgradeSuccess();
}
