/*
 * Decodes packets whose control body is JSON text, and builds heartbeat packets. handleControlBody
 * copies the JSON requestId into the command name, which ResponseProcessor matches against pending
 * request ids, and copies messageName into the session id.
 */
package com.bralelor.camera.library.response;

import android.util.Log;

import com.bralelor.camera.library.command.CameraUtils;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取关于JSON方面的数据响应。
 */
public class JsonResponse extends CommandResponse {
    public JSONObject json;

    public JsonResponse(byte[] data) {
        super(data);
    }

    /**
     * Wraps one 0x00 byte between Protocol.HEADER and Protocol.SEPARATOR and parses it like a
     * received packet. A ProtocolException is swallowed, so the response is returned even if
     * parsing failed.
     */
    public static JsonResponse createHeartbeat() {
        // 创建一个心跳包
        byte[] jsonData = new byte[]{0x00};
        byte[] temp = CameraUtils.concatBytes(Protocol.HEADER, jsonData);
        byte[] destData = CameraUtils.concatBytes(temp, Protocol.SEPARATOR);
        JsonResponse response = new JsonResponse(destData);
        try {
            response.parse();
        } catch (ProtocolException ex) {
        }
        return response;
    }

    @Override
    void handleResponseBody(byte[] responseBody) {
        // 不处理响应主体
    }

    @Override
    public void handleControlBody(byte[] controlBody) {
        String jsonString = CameraUtils.bytesToString(controlBody);
        String requestId;
        String sessionId;
        long status;
        try {
            // Json数据
            json = new JSONObject(jsonString);
        } catch (JSONException ex) {
            // On invalid JSON the command name and session id are not set here, so the response
            // cannot be matched to a pending request by id.
            Log.e("HZJsonResponse", "Parse json payload failed.");
            json = new JSONObject();
            return;
        }

        // 获取基本信息
        requestId = json.optString("requestId", "");
        sessionId = json.optString("messageName", "");
        status = json.optLong("status", 0);
        setCommandName(requestId);
        setSessionId(sessionId);
    }
}
