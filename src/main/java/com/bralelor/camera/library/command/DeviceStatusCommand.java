/*
 * Builds a getDeviceStatus request with no fields beyond the message name and request id,
 * serialized in the constructor.
 */
package com.bralelor.camera.library.command;

/**
 * 获取硬件状态
 */
public class DeviceStatusCommand extends JsonCommand {

    public DeviceStatusCommand() {
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "getDeviceStatus";
    }

    @Override
    protected String buildArgs() {
        return "";
    }
}
