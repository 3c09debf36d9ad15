/*
 * Runnable that logs the closing callback and only moves the channel, outer.outer, to state 6; the
 * socket and heartbeat are left for the later close.
 */
package com.bytedance.common.wschannel.channel.socket;

import com.bytedance.common.utility.Logger;

class ClosingTask implements Runnable {
    final WsChannel.ChannelListener outer;

    ClosingTask(WsChannel.ChannelListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Logger.d("WsChannelSdk_ok", "----------onClosing--------");
        WsChannel.setState(outer.outer, 6);
    }
}
