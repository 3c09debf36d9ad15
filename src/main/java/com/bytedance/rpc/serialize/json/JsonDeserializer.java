/*
 * Turns a transport body into an object of the requested type. parser takes the charset from the
 * content type, or UTF-8 if none is found. It then returns the raw text for String and an org.json
 * JSONObject for that type. Any other type is streamed through the Gson adapter for it.
 */
package com.bytedance.rpc.serialize.json;

import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.AbstractDeserializer;
import com.bytedance.rpc.serialize.SerializeManager;
import com.bytedance.rpc.transport.TransportInput;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class JsonDeserializer extends AbstractDeserializer {

    private Gson mJson;

    public JsonDeserializer(Gson gson, TransportInput input, Type generic) {
        super(input, generic);
        mJson = gson;
    }

    /**
     * SneakyThrows lets checked exceptions, such as an unsupported charset name or an I/O error,
     * leave without being declared.
     */
    @Override
    @SneakyThrows
    protected Object parser(TransportInput input, Type type) {
        // A missing input or a null stream yields null rather than an error.
        InputStream inputStream = input == null ? null : input.in();
        if (inputStream == null) {
            return null;
        }
        // default charset
        String charset = "UTF-8";
        // The content type is parsed only when RpcUtils.isVisible accepts it, and parseCharset
        // gets UTF-8 as its fallback.
        if (RpcUtils.isVisible(input.contentType())) {
            charset = SerializeManager.parseCharset(input.contentType(), charset);
        }
        if (String.class == type) {
            return RpcUtils.toString(inputStream, charset);
        }
        if (JSONObject.class == type) {
            return new JSONObject(RpcUtils.toString(inputStream, charset));
        }
        // The adapter comes from the Gson passed in, so any exclusion strategies or type adapters
        // registered on it shape the result.
        TypeAdapter<?> typeAdapter = mJson.getAdapter(TypeToken.get(type));
        Reader jsonReader = new InputStreamReader(inputStream, charset);
        JsonReader jsonIn = mJson.newJsonReader(jsonReader);
        // jsonIn is handed to RpcUtils.closeSilently in finally, whether the read returns or
        // throws.
        try {
            return typeAdapter.read(jsonIn);
        } finally {
            RpcUtils.closeSilently(jsonIn);
        }
    }

}
