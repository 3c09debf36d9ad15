/*
 * Reply with a flat accessKey, read from access_key, and a token next to status and message,
 * instead of the nested uploadAuth used by GetUploadAuthTokenResponse.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUploadAuthTokenVodResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("access_key")
    public String accessKey;
    public String message;
    public long status;
    public String token;

}
