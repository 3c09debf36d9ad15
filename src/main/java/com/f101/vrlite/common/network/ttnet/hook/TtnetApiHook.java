package com.f101.vrlite.common.network.ttnet.hook;

import android.net.Uri;

import com.bytedance.ttnet.ApiProcessHook;
import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

import java.util.function.Supplier;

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
        if (url == null || !isApi || depend == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        append(uri, builder, "aid", depend::getAppId);
        append(uri, builder, "app_name", depend::getAppName);
        append(uri, builder, "version_code", depend::getVersionCode);
        append(uri, builder, "channel", depend::getChannel);
        append(uri, builder, "device_id", depend::getDeviceId);
        append(uri, builder, "iid", depend::getIId);
        return builder.build().toString();
    }

    private static void append(Uri uri, Uri.Builder builder, String key, Supplier<String> source) {
        if (uri.getQueryParameter(key) != null) {
            return;
        }
        String value;
        try {
            value = source.get();
        } catch (RuntimeException notReady) {
            // App info not set up yet: the parameter is left out.
            value = null;
        }
        if (value != null && !value.isEmpty()) {
            builder.appendQueryParameter(key, value);
        }
    }
}
