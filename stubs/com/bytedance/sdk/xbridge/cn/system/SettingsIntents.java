// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from XOpenPermissionSettingsMethod.
package com.bytedance.sdk.xbridge.cn.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The system settings pages x.openPermissionSettings opens. */
public final class SettingsIntents {
    private SettingsIntents() {
    }

    /** The app's details page, where its permissions are switched. */
    public static Intent permissionIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent notificationIntent(Context context) {
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent locationIntent(Context context) {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
