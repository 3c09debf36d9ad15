/*
 * Decodes a file-type packet body into four fixed 128-byte text fields and the raw file bytes.
 * Only the response body is read. The session id and command name it sets are what
 * ResponseProcessor matches against pending requests.
 */
package com.bralelor.camera.library.response;

import android.util.Log;

import com.bralelor.camera.library.command.CameraUtils;

/**
 * 文件类型响应（预览数据、文件上传、文件下载）。
 */
public class FileResponse extends CommandResponse {
    public String fileName;
    public String fileChecksum;
    public byte[] fileData;

    public FileResponse(byte[] data) {
        super(data);
    }

    @Override
    void handleResponseBody(byte[] responseBody) {
        int length = responseBody.length;
        // Bodies under 512 bytes are only logged, so fileName, fileChecksum and fileData stay
        // null.
        if (length < 512) {
            // 数据校验
            Log.e("HZFileResponse", "File payload invalid.");
        } else {
            // 获取基本信息
            byte[] sessionId = CameraUtils.subBytes(responseBody, 0, 128);
            byte[] commandName = CameraUtils.subBytes(responseBody, 128, 128);
            setSessionId(CameraUtils.bytesToString(sessionId));
            setCommandName(CameraUtils.bytesToString(commandName));
            // 获取文件信息
            byte[] fileName = CameraUtils.subBytes(responseBody, 256, 128);
            byte[] fileChecksum = CameraUtils.subBytes(responseBody, 384, 128);
            // 获取数据
            byte[] fileData = length > 1024
                    ? CameraUtils.subBytes(responseBody, 1024, length - 1024)
                    : new byte[0];
            this.fileName = CameraUtils.bytesToString(fileName);
            this.fileChecksum = CameraUtils.bytesToString(fileChecksum);
            this.fileData = fileData;
        }
    }

    @Override
    void handleControlBody(byte[] controlBody) {
        // 不处理控制主体
    }
}
