/*
 * Posted by InfoReceiver through SdkContext.postTask on "on_config_loaded"; running it passes the
 * SDK context to BroadcastInfoHandler.onConfigLoaded.
 */
package com.bytedance.lynx.webview.util.broadcast;

import android.content.Context;

import com.bytedance.lynx.webview.internal.BroadcastInfoHandler;
import com.bytedance.lynx.webview.internal.SdkContext;

class ConfigLoadedRunnable implements Runnable {
    final InfoReceiver receiver;
    ConfigLoadedRunnable(InfoReceiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public void run() {
        Context ctx = SdkContext.getInstance().getContext();
        BroadcastInfoHandler.onConfigLoaded(ctx);
    }
}
