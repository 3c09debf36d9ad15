/*
 * Receives the broadcasts that BroadcastSender sends under the package-name action. Each of the
 * two known "info" values becomes a task posted through SdkContext.postTask, rather than its
 * handler being run inside onReceive.
 */
package com.bytedance.lynx.webview.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bytedance.lynx.webview.internal.SdkContext;
import com.bytedance.lynx.webview.util.ContextUtils;
import com.bytedance.lynx.webview.util.SdkLog;

public class InfoReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        // Registration is skipped when ContextUtils rejects the context; each accepted call
        // registers a new receiver instance.
        if (ContextUtils.canRegisterReceiver(context)) {
            SdkLog.log("Register Receiver");
            IntentFilter filter = new IntentFilter();
            filter.addAction(PackageName.packageName);
            InfoReceiver receiver = new InfoReceiver();
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing "info" defaults to "", which matches neither value and is ignored like any
        // other unknown string.
        String info = bundle.getString("info", "");
        Runnable task = null;

        if (info.equals("on_config_loaded")) {
            task = new ConfigLoadedRunnable(this);
        } else if (info.equals("decompress_successed")) {
            task = new DecompressDoneRunnable(this);
        } else {
            return;
        }

        SdkContext.postTask(task);
    }
}
