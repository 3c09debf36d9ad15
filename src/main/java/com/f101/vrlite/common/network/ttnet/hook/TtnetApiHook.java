package com.f101.vrlite.common.network.ttnet.hook;

import android.net.Uri;

import com.bytedance.ttnet.ApiProcessHook;
import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

import org.chromium.CronetDependManager;

/**
 * Adds the app's common parameters (aid, app name, version, channel, device and install ids) to
 * api urls, taken from the depend adapter TtnetDepend installs. Parameters already in the url and
 * empty values are left out; without an adapter the url is unchanged.
 */
public final class TtnetApiHook implements ApiProcessHook {

    @Override
    public String addCommonParams(String url, boolean isApi) {
        AbsCronetDependAdapter depend = CronetDependManager.inst().getAdapter();
        if (url == null || depend == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        append(uri, builder, "aid", depend, 0);
        append(uri, builder, "app_name", depend, 1);
        append(uri, builder, "version_code", depend, 2);
        append(uri, builder, "channel", depend, 3);
        append(uri, builder, "device_id", depend, 4);
        append(uri, builder, "iid", depend, 5);
        return builder.build().toString();
    }

    private static void append(Uri uri, Uri.Builder builder, String key, AbsCronetDependAdapter depend, int which) {
        if (uri.getQueryParameter(key) != null) {
            return;
        }
        String value;
        try {
            switch (which) {
                case 0: value = depend.getAppId(); break;
                case 1: value = depend.getAppName(); break;
                case 2: value = depend.getVersionCode(); break;
                case 3: value = depend.getChannel(); break;
                case 4: value = depend.getDeviceId(); break;
                default: value = depend.getIId(); break;
            }
        } catch (RuntimeException notReady) {
            // App info not set up yet: the parameter is left out.
            value = null;
        }
        if (value != null && !value.isEmpty()) {
            builder.appendQueryParameter(key, value);
        }
    }
}
