/*
 * Builds a deleteAllFile request whose JSON holds only the message name and request id, because
 * buildArgs adds nothing.
 */
package com.bralelor.camera.library.command;

/**
 * 删除相机中的所有照片资源命令
 */
public class DeleteAllFileCommand extends JsonCommand {
    public DeleteAllFileCommand() {
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "deleteAllFile";
    }

    @Override
    protected String buildArgs() {
        return "";
    }
}
