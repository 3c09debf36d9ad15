/*
 * Builds a deletePartFile request that lists resource names and their count, serialized once in
 * the constructor.
 */
package com.bralelor.camera.library.command;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 删除资源文件 (删除文件名列表文件).
 */
public class DeletePartFileCommand extends JsonCommand {
    private int fileNum; // 资源文件个数
    private ArrayList<String> fileList; // 资源文件名称

    public DeletePartFileCommand(ArrayList<String> files) {
        fileList = files;
        if (fileList != null) {
            // The list is read only during construction, so later edits to it do not change the
            // payload already built.
            fileNum = fileList.size();
        }
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "deletePartFile";
    }

    @Override
    protected String buildArgs() {
        // A null or empty list leaves fileNum at 0, so the request carries no fileNum or fileName
        // keys.
        if (fileNum <= 0) {
            return "";
        }
        JSONArray array = new JSONArray(fileList);
        return String.format(", \"fileNum\":%d, \"fileName\":%s", fileNum, array.toString());
    }
}
