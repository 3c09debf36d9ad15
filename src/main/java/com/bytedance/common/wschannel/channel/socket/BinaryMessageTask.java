/*
 * Runnable that hands one received binary frame to the channel's listener, reached through
 * outer.outer; if no listener is set when it runs, the frame is dropped after logging.
 */
package com.bytedance.common.wschannel.channel.socket;

import com.bytedance.common.utility.Logger;

import okio.ByteString;

class BinaryMessageTask implements Runnable {
    final WsChannel.ChannelListener outer;
    final ByteString message;

    BinaryMessageTask(WsChannel.ChannelListener outer, ByteString message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onMessage--------");
        if (outer.outer.listener != null) {
            outer.outer.listener.onBinaryMessage(message);
        }
    }
}
