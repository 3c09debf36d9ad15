/*
 * Decides whether a connected camera's firmware is older than the minimum version configured for
 * its model. The constructor captures brand, model and current version and reads the
 * model-to-minimum map from the app settings; needsFirmwareUpdate filters out unusable input and
 * unhandled brands, isOutdated looks up the model's minimum, and isVersionAtLeast compares the
 * dotted version strings numerically. Missing data at any step yields false, so no update is
 * requested.
 */
package com.f101.vrlite.biz.capture.device;

import com.f101.vrlite.common.settings.VrLiteSettingsHolder;
import com.bravador.components.CameraBrand;
import com.ss.android.agilelogger.ALog;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检查相机固件版本信息.
 */
public final class FirmwareVersionChecker {
    private final CameraBrand cameraType;
    private final String cameraModel;
    private final String firmwareVersion;

    /**
     * Keyed by camera model string; read in the constructor and consulted by isOutdated for the
     * current model.
     */
    private final Map<String, String> supportedVersions;

    public FirmwareVersionChecker(CameraBrand cameraType, String cameraModel, String firmwareVersion) {
        this.cameraType = cameraType;
        this.cameraModel = cameraModel;
        this.firmwareVersion = firmwareVersion;

        ALog.d("FirmwareVersionChecker", "cameraModelForBiz: " + cameraModel + ", curFirmwareVersion: " + firmwareVersion);

        supportedVersions = VrLiteSettingsHolder.INSTANCE.getCameraConfig().getMinSupportVersion();
    }


    public boolean needsFirmwareUpdate() {
        // A null model or version, or a blank one, cannot be compared, so no update is
        // asked for.
        if (cameraModel == null || StringsKt.isBlank(cameraModel)
                || firmwareVersion == null || StringsKt.isBlank(firmwareVersion))
            return false;

        // With no configured minimums there is nothing to compare against.
        if (supportedVersions.isEmpty())
            return false;

        // Only the single brand listed here is checked; every other brand falls through to false.
        switch (cameraType) {
            case Ricoh: {
                return isOutdated(firmwareVersion);
            }
        }

        return false;
    }

    private boolean isOutdated(String curFirmwareVersion) {
        final String versionFromConfig = supportedVersions.get(cameraModel);

        //如果配置里没有这个机型或没有配置支持的固件版本号, 不做任何处理
        if (versionFromConfig == null || StringsKt.isBlank(versionFromConfig)) {
            return false;
        }

        return !isVersionAtLeast(curFirmwareVersion, versionFromConfig);
    }

    /**
     * Returns true when the current version is equal to or newer than the required one.
     */
    private boolean isVersionAtLeast(String curFirmwareVersion, String versionFromConfig) {
        // 按 "." 拆分版本号, 非数字的部分按 0 处理
        final List<Integer> currentParts = new ArrayList<>();
        for (String part : (Iterable<String>) StringsKt.split(StringsKt.trim(curFirmwareVersion).toString(), new String[]{"."}, false, 0)) {
            Integer value = StringsKt.toIntOrNull(part);
            currentParts.add(value == null ? 0 : value);
        }
        final List<Integer> requirementsParts = new ArrayList<>();
        for (String part : (Iterable<String>) StringsKt.split(StringsKt.trim(versionFromConfig).toString(), new String[]{"."}, false, 0)) {
            Integer value = StringsKt.toIntOrNull(part);
            requirementsParts.add(value == null ? 0 : value);
        }

        // Compares part by part, with a missing trailing part counted as 0: current 2.10 against
        // 2.9 gives 2=2 then 10>9, so true; 1.5 against 1.5.0 ties on every part, so true; 1.4.9
        // against 1.5 stops at 4<5, so false and an update is needed.
        int size = Math.max(currentParts.size(), requirementsParts.size());
        for (int i = 0; i < size; i++) {
            Integer req = (Integer) CollectionsKt.getOrNull(requirementsParts, i);
            if (req == null) {
                req = 0;
            }
            Integer subVersion = (Integer) CollectionsKt.getOrNull(currentParts, i);
            if (subVersion == null) {
                subVersion = 0;
            }
            if (subVersion > req) {
                return true;
            }
            if (subVersion < req) {
                return false;
            }
        }
        return true;
    }
}
