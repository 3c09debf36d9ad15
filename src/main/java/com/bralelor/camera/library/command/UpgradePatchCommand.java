/*
 * Wraps an upgrade patch stream as a recvUpgradePatch stream command. The base class gets a fixed
 * file name and the caller's length.
 */
package com.bralelor.camera.library.command;

import java.io.InputStream;

import com.bralelor.camera.library.response.StreamCommand;

/**
 * 发送升级补丁包
 */
public class UpgradePatchCommand extends StreamCommand {

    public UpgradePatchCommand(InputStream stream, long length) {
        super("turnUpdate.tar.gz", length);
        this.setStream(stream);
    }

    @Override
    public String getMessageName() {
        return "recvUpgradePatch";
    }

}
