/*
 * Builds a getOnePicture request carrying two quoted names, fileName and pictureName.
 */
package com.bralelor.camera.library.command;

/**
 * 通知下载照片
 */
public class GetOnePictureCommand extends JsonCommand {
    private String fileName; // 保存文件名称
    private String pictureName; // 资源文件名称
    public GetOnePictureCommand(String fileName, String pictureName) {
        this.fileName = fileName;
        this.pictureName = pictureName;
        // send runs last because buildArgs reads both fields while it builds the payload, so unset
        // fields would go out as null.
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "getOnePicture";
    }

    @Override
    protected String buildArgs() {
        return String.format(", \"fileName\":\"%s\", \"pictureName\":\"%s\"", fileName, pictureName);
    }
}
