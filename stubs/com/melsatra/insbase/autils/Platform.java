// Stand-in for the media SDK's Platform helper: the device's SoC vendor code and model, read from
// android.os.Build (SOC_MANUFACTURER / SOC_MODEL on API 31+). Vendor codes: 1 Qualcomm, 2 MediaTek,
// 3 Samsung, 4 HiSilicon, 0 unknown.
package com.melsatra.insbase.autils;

import android.os.Build;

public class Platform {
    public static String getSocSerial() {
        return Build.VERSION.SDK_INT >= 31 ? Build.SOC_MODEL : Build.HARDWARE;
    }

    public static int getSocVendor() {
        String maker = (Build.VERSION.SDK_INT >= 31 ? Build.SOC_MANUFACTURER : Build.HARDWARE);
        maker = maker == null ? "" : maker.toLowerCase(java.util.Locale.ROOT);
        if (maker.contains("qualcomm") || maker.contains("qcom")) {
            return 1;
        }
        if (maker.contains("mediatek") || maker.startsWith("mt")) {
            return 2;
        }
        if (maker.contains("samsung") || maker.contains("exynos")) {
            return 3;
        }
        if (maker.contains("hisilicon") || maker.contains("kirin")) {
            return 4;
        }
        return 0;
    }
}
