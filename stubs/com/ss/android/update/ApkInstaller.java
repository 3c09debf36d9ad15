// Stand-in for the update SDK's installer: opens the package installer on the downloaded apk
// (through the app's FileProvider when configured).
package com.ss.android.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkInstaller {
    private static volatile String authority;

    private ApkInstaller() {
    }

    /** The app's FileProvider authority (from UpdateConfig); null opens a file:// uri. */
    public static void setFileProviderAuthority(String value) {
        authority = value;
    }

    public static boolean install(Context context, File apk) {
        if (context == null || apk == null || !apk.isFile()) {
            return false;
        }
        Uri uri;
                try {
            uri = authority != null ? FileProvider.getUriForFile(context, authority, apk) : Uri.fromFile(apk);
        } catch (Exception e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
