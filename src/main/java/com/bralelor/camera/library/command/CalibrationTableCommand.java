/*
 * Builds a getCalibrationTable request naming one resource file and serializes it in the
 * constructor.
 */
package com.bralelor.camera.library.command;

/**
 * 获取相机的标定表
 */
public class CalibrationTableCommand extends JsonCommand {
    private String fileName; // 资源文件名称
    public CalibrationTableCommand(String fileName) {
        this.fileName = fileName;
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "getCalibrationTable";
    }

    @Override
    protected String buildArgs() {
        // The name is inserted as-is between quotes, so a null field is printed as the text null.
        return String.format(", \"fileName\":\"%s\"", fileName);
    }
}
