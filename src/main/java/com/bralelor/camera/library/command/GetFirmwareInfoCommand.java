/*
 * Builds a getFirmwareInfo request whose payload holds only the message name and request id,
 * serialized in the constructor.
 */
package com.bralelor.camera.library.command;

/**
 * 获取固件信息命令.
 */
public class GetFirmwareInfoCommand extends JsonCommand {
    public GetFirmwareInfoCommand() {
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "getFirmwareInfo";
    }

    @Override
    protected String buildArgs() {
        return "";
    }
}
