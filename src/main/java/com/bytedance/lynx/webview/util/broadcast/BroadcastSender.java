/*
 * Broadcasts an SDK event string under the "info" extra, using the app's package name as the
 * action that InfoReceiver filters on, and logs it.
 */
package com.bytedance.lynx.webview.util.broadcast;

import android.content.Context;
import android.content.Intent;

import com.bytedance.lynx.webview.internal.SdkContext;
import com.bytedance.lynx.webview.util.SdkLog;

public class BroadcastSender {
    public static void sendInfo(String info) {
        Intent intent = new Intent();
        intent.setAction(PackageName.packageName);
        intent.putExtra("info", info);
        Context context = SdkContext.getInstance().getContext();
        context.sendBroadcast(intent);

        SdkLog.log("BroadcastInfo: " + info);
    }
}
