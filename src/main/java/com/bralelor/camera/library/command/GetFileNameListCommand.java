/*
 * Builds a getFileNameList request carrying one integer version field and serializes it in the
 * constructor.
 */
package com.bralelor.camera.library.command;

/**
 * 获取文件名称列表
 */
public class GetFileNameListCommand extends JsonCommand {

    private int version = 0; // 版本

    public GetFileNameListCommand(int version) {
        this.version = version;
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "getFileNameList";
    }

    @Override
    protected String buildArgs() {
        // Sent as a bare JSON number; for example, 3 gives , "version":3.
        return String.format(", \"version\":%d", version);
    }
}
