/*
 * Posted by InfoReceiver through SdkContext.postTask on "decompress_successed"; running it passes
 * the SDK context to BroadcastInfoHandler.onDecompressSucceeded.
 */
package com.bytedance.lynx.webview.util.broadcast;

import android.content.Context;

import com.bytedance.lynx.webview.internal.BroadcastInfoHandler;
import com.bytedance.lynx.webview.internal.SdkContext;

class DecompressDoneRunnable implements Runnable {
    final InfoReceiver receiver;

    DecompressDoneRunnable(InfoReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Context ctx = SdkContext.getInstance().getContext();
        BroadcastInfoHandler.onDecompressSucceeded(ctx);

    }
}
