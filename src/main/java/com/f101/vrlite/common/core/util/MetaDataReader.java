/*
 * Reads a manifest meta-data value by key and returns it as a string. It returns defValue when the
 * package lookup fails, when there is no meta-data bundle, or when the key is absent.
 */
package com.f101.vrlite.common.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class MetaDataReader {
    public static final MetaDataReader instance;

    private MetaDataReader() {
    }

    static {
        instance = new MetaDataReader();
    }

    public final String getMetaData(Context context, String key, String defValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        Object result = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "context.packageManager.g\u2026T_META_DATA\n            )");
            if (applicationInfo.metaData != null) {
                // Bundle.get returns the type the manifest value was parsed as, such as an Integer
                // or Boolean, so the value is converted with toString below; e.g. a numeric value
                // 5 becomes the string 5.
                result = applicationInfo.metaData.get(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String metaValue = defValue;
        if (result != null) {
            String text = result.toString();
            if (text != null) {
                metaValue = text;
            }
        }
        return metaValue;
    }
}
