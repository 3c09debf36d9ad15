/*
 * Runnable that passes one received text frame to the channel's listener, reached through
 * outer.outer, and drops it after logging if no listener is set.
 */
package com.bytedance.common.wschannel.channel.socket;

import com.bytedance.common.utility.Logger;

class TextMessageTask implements Runnable {
    final WsChannel.ChannelListener outer;
    final String text;

    TextMessageTask(WsChannel.ChannelListener outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onMessage--------");
        if (outer.outer.listener != null) {
            outer.outer.listener.onTextMessage(text);
        }
    }
}
