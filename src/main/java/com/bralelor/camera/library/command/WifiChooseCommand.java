/*
 * Builds a wifiChoose request carrying a channel number clamped to the range 0 to 11.
 */
package com.bralelor.camera.library.command;

/**
 * 设置相机Wifi网络的信道.
 */
public class WifiChooseCommand extends JsonCommand {

    // Value of wifi channel, clamped to 0~11
    private int wifiChannel;

    public WifiChooseCommand(int wifiChannel) {
        // Out-of-range channels are clamped, not rejected: 13 becomes 11 and -1 becomes 0.
        this.wifiChannel = Math.max(0, Math.min(wifiChannel, 11));
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "wifiChoose";
    }

    @Override
    protected String buildArgs() {
        return String.format(", \"wifiChannel\":%d", wifiChannel);
    }
}
