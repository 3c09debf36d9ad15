/*
 * Builds a takePhotoType request carrying one integer snapType, sent unchanged and serialized in
 * the constructor.
 */
package com.bralelor.camera.library.command;

/**
 * 设置拍照方式.
 */
public class TakePhotoTypeCommand extends JsonCommand {

    private int snapType = 0; // 拍照方式
    public TakePhotoTypeCommand(int snapType) {
        this.snapType = snapType;
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "takePhotoType";
    }

    @Override
    protected String buildArgs() {
        // For example, 2 gives , "snapType":2.
        return String.format(", \"snapType\":%d", snapType);
    }
}
