/*
 * Checks whether the connected camera needs a firmware upgrade and streams firmware packages to
 * it. A version check compares a server-provided JSON list with the camera's current version and
 * keeps only entries whose first dot-separated segment matches the camera's. The asynchronous
 * overload first asks the camera for its firmware info through getFirmwareInfo. Transfers go
 * through the DeviceConnector taken at construction. The file-based sends wrap the caller's
 * callback so the stream they open is closed once a final result arrives.
 */
package com.bralelor.camera.library.cameramanager;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.handler.FileTransferHandler;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.command.GetFirmwareInfoCommand;
import com.bralelor.camera.library.command.UpgradePatchCommand;
import com.bralelor.camera.library.response.DeviceConnector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HZFirmwareManager
 * <pre>
 * 相机固件更新相关类
 * </pre>
 *
 */
public class HZFirmwareManager {

    private static HZFirmwareManager instance;

    /**
     * Returns the text before the first dot, for example " 2.1.5 " gives "2". It returns null for
     * null or empty input, and also for a string made only of dots, because split then drops every
     * empty piece.
     */
    static String extractVersionPrefix(String fullVersion) {
        if(TextUtils.isEmpty(fullVersion))
            return null;
        String[] parts = fullVersion.trim().split("\\.");
        if(parts.length < 1)
            return null;
        return parts[0];
    }

    /**
     * Creates the single instance on first use under a class lock; the constructor binds it to
     * DeviceConnector.getInstance().
     */
    public static HZFirmwareManager sharedManager() {
        synchronized (HZFirmwareManager.class) {
            if(instance == null) {
                instance = new HZFirmwareManager();
            }
        }
        return instance;
    }

    private HZFirmwareManager() {
        mCommandSender = DeviceConnector.getInstance();
    }

    private DeviceConnector mCommandSender;

    /**
     * One firmware entry from the server list; the string fields default to empty and mFileLength
     * to 0 when the JSON omits them.
     */
    public static class VersionModel {
        public String mVersion;
        public boolean mIsForceUpgrade = false;
        public boolean mIsCompatibleVersion = false;
        //更新描述
        public String mFirmwareReleaseNotes;
        public String mFileName;
        public long mFileLength = 0;
    }

    /**
     * Returns the entry to upgrade to, or null in several cases. These are an empty current
     * version, missing or unparsable data, no entry sharing the version prefix, or a chosen entry
     * that CameraUtils.isVersionGreater does not rank above the current version.
     */
    public VersionModel checkFirmwareState(byte[] data, String currVersion) {
        if (TextUtils.isEmpty(currVersion)) return null;
        String versionPrefix = extractVersionPrefix(currVersion);
        String jsonStr;
        ArrayList<VersionModel> remoteVersions = null;
        if (data != null && data.length > 0) {
            jsonStr = new String(data, StandardCharsets.UTF_8).trim();
            try {
                // This constructor and getJSONArray below throw JSONException on bad text or a
                // missing list key; the catch then leaves remoteVersions null, so the method
                // returns null.
                JSONObject jsonObj = new JSONObject(jsonStr);
                //服务端返回所有相机型号固件信息
                JSONArray firmwares = jsonObj.getJSONArray("xhw_firmware_version");
                if (firmwares != null && firmwares.length() > 0) {
                    remoteVersions = new ArrayList<>();
                    for (int i = 0; i < firmwares.length(); ++i) {
                        JSONObject firmware = firmwares.optJSONObject(i);
                        VersionModel vm = null;
                        if (firmware != null) {
                            vm = new VersionModel();
                            String fid = firmware.optString("fid", "");
                            vm.mVersion = firmware.optString("firmware_version", "");
                            vm.mIsForceUpgrade = firmware.optBoolean("is_force_upgrade", false);
                            vm.mIsCompatibleVersion = firmware.optBoolean("is_compatible_version", false);
                            vm.mFirmwareReleaseNotes = firmware.optString("release_note", "");
                            vm.mFileName = firmware.optString("firmware_file_name", "");
                            vm.mFileLength = firmware.optLong("firmware_file_size", 0);
                        }
                        if (vm != null) {
                            remoteVersions.add(vm);
                        }
                    }
                }
            } catch (JSONException ignored) {
                Log.w("HZFirmwareManager", "Parse firmware version list failed.");
            }
        }
        //与返回所有相机进行比较，获取符合当前相机固件版本信息
        VersionModel latestVersion = null;
        // First pass, over compatible entries only. A newer candidate replaces the pick only when
        // isVersionGreater(pick, candidate) holds, so the pass moves toward the lower of two
        // versions. For example, if isVersionGreater orders numerically, a current 2.1.0 with
        // compatible 2.1.5 and 2.2.0 picks 2.1.5.
        if (remoteVersions != null && remoteVersions.size() > 0 &&
                !TextUtils.isEmpty(versionPrefix) && !TextUtils.isEmpty(currVersion)) {
            for (VersionModel vm:
                    remoteVersions) {
                String remoteVersion = vm.mVersion;
                if (!TextUtils.isEmpty(remoteVersion)) {
                    String[] parts = remoteVersion.trim().split("\\.");
                    //版本号比对
                    if (parts.length >= 1 && parts[0].equals(versionPrefix)) {
                        //服务端版本号大于相机版本号
                        if (CameraUtils.isVersionGreater(remoteVersion, currVersion) &&
                                (latestVersion == null ||
                                //上次选中版本 大于 本次版本
                                CameraUtils.isVersionGreater(latestVersion.mVersion, remoteVersion)) &&
                                vm.mIsCompatibleVersion) {
                            latestVersion = vm;
                        }
                    }
                }
            }
        }
        //如果没有获取到符合当前版本的固件信息，则获取符合当前相机的所有固件信息中最新的版本号
        if (latestVersion == null &&
                remoteVersions != null && remoteVersions.size() > 0 && !TextUtils.isEmpty(versionPrefix)) {
            for (VersionModel vm:
                    remoteVersions) {
                String remoteVersion = vm.mVersion;
                if (!TextUtils.isEmpty(remoteVersion)) {
                    String[] parts = remoteVersion.trim().split("\\.");
                    if (parts.length >= 1 && parts[0].equals(versionPrefix)) {
                        if (latestVersion == null || CameraUtils.isVersionGreater(remoteVersion, latestVersion.mVersion)) {
                            latestVersion = vm;
                        }
                    }
                }
            }
        }
        //符合当前相机固件信息新固件版本号大于相机版本号
        if (latestVersion != null && CameraUtils.isVersionGreater(latestVersion.mVersion, currVersion)) {
            // The force flag comes from the highest same-prefix entry marked is_force_upgrade. A
            // forced release above the current version therefore makes the returned entry forced,
            // even when that entry is not marked itself.
            VersionModel forceUpgradeVersion = null;
            if (remoteVersions != null && remoteVersions.size() > 0 && !TextUtils.isEmpty(versionPrefix)) {
                for (VersionModel vm :
                        remoteVersions) {
                    String remoteVersion = vm.mVersion;
                    if (!TextUtils.isEmpty(remoteVersion)) {
                        String[] parts = remoteVersion.trim().split("\\.");
                        if (parts.length >= 1 && parts[0].equals(versionPrefix)) {
                            if ((forceUpgradeVersion == null ||
                                    CameraUtils.isVersionGreater(remoteVersion, forceUpgradeVersion.mVersion)) &&
                                    vm.mIsForceUpgrade) {
                                forceUpgradeVersion = vm;
                            }
                        }
                    }
                }
            }
            if(forceUpgradeVersion != null &&
                    CameraUtils.isVersionGreater(forceUpgradeVersion.mVersion, currVersion)) {
                // This writes into the VersionModel held in remoteVersions, which is the same
                // object that is returned.
                latestVersion.mIsForceUpgrade = forceUpgradeVersion.mIsForceUpgrade;
            }
            return latestVersion;
        }
        return null;
    }

    /**
     * Asynchronous form: nothing is checked here. The server data and done are handed to a
     * FirmwareStateCheckCallback, which is passed to getFirmwareInfo as its result callback.
     */
    public void checkFirmwareState(byte[] data, HZIFirmwareStateCallback done) {
        getFirmwareInfo(new FirmwareStateCheckCallback(this, done, data));
    }

    public String firmwareVersionAddress() {
        return "https://mobile.vendor.example/firmware/firmware_pkg_version.json";
    }

    /**
     * Returns null for an empty name; otherwise the name goes after the fixed base path, with a
     * .zip suffix.
     */
    public String firmwareAddress(String fileName) {
        if (TextUtils.isEmpty(fileName)) return null;
        return "https://mobile.vendor.example/firmware/" + fileName + ".zip";
    }

    /**
     * The same callback object is given to FirmwareInfoHandler in both of its callback roles.
     */
    public void getFirmwareInfo(HZIReadFirmwareInfoCallback callback) {
        GetFirmwareInfoCommand command = new GetFirmwareInfoCommand();
        FirmwareInfoHandler handler = new FirmwareInfoHandler(this, callback, callback);
        mCommandSender.sendCommand(command, handler);
    }

    public void sendFirmware(InputStream fis, HZIFileTransferResultCallback callback) {

        // Every failure that the send methods detect themselves is reported as
        // kSendFirmwarePackage with code 2006.
        if(fis == null) {
            Log.w("HZFirmwareManager", "Invalid firmware stream.");
            if (callback != null) {
                callback.onFailed(HZCameraEvent.kSendFirmwarePackage, 2006);
            }
            return;
        }

        try {
            // The length sent with the command comes from available(), so the stream is expected
            // to be unread and to report its full remaining size.
            long fileLen = fis.available();
            UpgradePatchCommand command = new UpgradePatchCommand(fis, fileLen);
            mCommandSender.sendStream(command, new FileTransferHandler(callback));
        } catch (IOException e) {
            Log.w("HZFirmwareManager", "Transfer firmware package failed.");
            callback.onFailed(HZCameraEvent.kSendFirmwarePackage, 2006);
        }
    }

    /**
     * An empty path returns without calling the callback. The opened file stream is wrapped
     * together with the callback so it is closed after the final success or failure; the
     * stream-based overload does not close it itself.
     */
    public void sendFirmware(String path, HZIFileTransferResultCallback callback) {
        if(TextUtils.isEmpty(path)) return;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(path));
            HZIFileTransferResultCallback handler = new FirmwareTransferCallback(callback, fis, null);
            this.sendFirmware(fis, handler);
        } catch (FileNotFoundException e) {
            Log.w("HZFirmwareManager", "Try to transfer empty file.");
            if (callback != null) {
                callback.onFailed(HZCameraEvent.kSendFirmwarePackage, 2006);
            }
        }
    }


    /**
     * Unlike sendFirmware, this takes the length from the caller rather than from the stream, and
     * it opens the stream through EncryptedStreamOpener; a null stream from the opener is reported
     * as a failure.
     */
    public void sendRawFirmware(String encryptedFile, long fileLen, HZIFileTransferResultCallback callback) {
        if(TextUtils.isEmpty(encryptedFile)) {
            Log.w("HZFirmwareManager", "Firmware file path is empty.");
            if(callback != null) {
                callback.onFailed(HZCameraEvent.kSendFirmwarePackage, 2006);
            }
            return;
        }
        EncryptedStreamOpener streamFactory = new EncryptedStreamOpener();
        InputStream fis = streamFactory.openDecryptedStream(encryptedFile);
        if(fis == null) {
            Log.w("HZFirmwareManager", "Firmware file cannot be read.");
            if(callback != null) {
                callback.onFailed(HZCameraEvent.kSendFirmwarePackage, 2006);
            }
            return;
        }
        // The wrapper closes the decrypted stream once the transfer ends, whether it succeeds or
        // fails.
        HZIFileTransferResultCallback handler = new FirmwareTransferCallback(callback, fis, null);
        UpgradePatchCommand command = new UpgradePatchCommand(fis, fileLen);
        mCommandSender.sendStream(command, new FileTransferHandler(handler));
    }

    // 传输结束后关闭固件输入流
    private static class FirmwareTransferCallback implements HZIFileTransferResultCallback {

        private HZIFileTransferResultCallback delegate;
        private InputStream stream;

        FirmwareTransferCallback(HZIFileTransferResultCallback delegate, InputStream fis, FirmwareStateCheckCallback checkCallback) {
            this.delegate = delegate;
            this.stream = fis;
        }

        /**
         * Close errors are logged and swallowed, so they do not surface after the delegate has
         * already been told the result.
         */
        private void closeStream() {
            if(this.stream != null) {
                try {
                    this.stream.close();
                } catch (IOException e) {
                    Log.w("FirmwareTransfer", "Close firmware stream failed.");
                }
            }
        }

        /**
         * The delegate is told first, and the stream is closed afterwards.
         */
        @Override
        public void onFailed(HZCameraEvent event, int errorCode) {
            if(this.delegate != null) {
                this.delegate.onFailed(event, errorCode);
            }
            closeStream();
        }

        /**
         * Progress is only forwarded; the stream stays open until onSucceed or onFailed.
         */
        @Override
        public void onProgress(int remain) {
            if(this.delegate != null) {
                this.delegate.onProgress(remain);
            }
        }

        @Override
        public void onSucceed(HZCameraEvent event) {
            if(this.delegate != null) {
                this.delegate.onSucceed(event);
            }
            closeStream();
        }
    }

    /**
     * Adds delivery of the received firmware model to the common success and failure callbacks.
     */
    public interface HZIReadFirmwareInfoCallback extends HZICommandCommonResultCallback {
        void onFirmwareInfoReceived(HZFirmwareInfoModel info);
    }

    /**
     * Result sink for the asynchronous checkFirmwareState.
     */
    public interface HZIFirmwareStateCallback {
        void onNeedUpgradeTo(VersionModel version);
    }
}
