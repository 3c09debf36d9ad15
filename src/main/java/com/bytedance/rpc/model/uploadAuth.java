/*
 * Credential set inside GetUploadAuthTokenResponse: access key, secret key, session token, service
 * id and space name. It also holds currentTime and expiredTime, kept as strings rather than
 * numbers. Each field is read from its snake_case key.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class uploadAuth implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("access_key")
    public String accessKey;
    @SerializedName("current_time")
    public String currentTime;
    @SerializedName("expired_time")
    public String expiredTime;
    @SerializedName("secret_key")
    public String secretKey;
    @SerializedName("service_id")
    public String serviceId;
    @SerializedName("session_token")
    public String sessionToken;
    @SerializedName("space_name")
    public String spaceName;

}
