/*
 * Encodes an object to JSON bytes for a request body. packet takes the charset from the content
 * type, defaulting to UTF-8. JSONObject and Gson JsonElement values are written with their own
 * toString, everything else goes through the configured Gson, and the text is encoded with the
 * chosen charset.
 */
package com.bytedance.rpc.serialize.json;

import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.AbstractSerializer;
import com.bytedance.rpc.serialize.SerializeManager;
import com.bytedance.rpc.serialize.SerializeType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class JsonSerializer extends AbstractSerializer {

    private Gson mJson;

    public JsonSerializer(Gson gson, Object o, SerializeType type) {
        super(o, type);
        mJson = gson;
    }

    @Override
    @SneakyThrows
    public byte[] packet(Object o, String contentType) {
        // default charset
        String charset = "UTF-8";
        if (RpcUtils.isVisible(contentType)) {
            charset = SerializeManager.parseCharset(contentType, charset);
        }
        String jsonStr;
        if (o instanceof JSONObject || o instanceof JsonElement) {
            jsonStr = o.toString();
        } else {
            jsonStr = mJson.toJson(o);
        }
        // An unknown charset name makes getBytes throw UnsupportedEncodingException, which
        // SneakyThrows passes on undeclared.
        return jsonStr.getBytes(charset);
    }

}
