/*
 * Auth data that Gson fills from the token reply's JSON keys; UploadAuthManager parses
 * expiredTime, a date-time with an optional zone suffix, to decide when to fetch a new token.
 */
package com.ss.android.common.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 鉴权信息
 */
public class UploadToken implements Serializable {

    @SerializedName("host_name")
    public String hostName;
    @SerializedName("service_id")
    public String serviceId;
    @SerializedName("expired_time")
    public String expiredTime;
    @SerializedName("space_name")
    public String spaceName;
    @SerializedName("access_key")
    public String accessKey;
    @SerializedName("secret_key")
    public String secretKey;
    @SerializedName("token")
    public String sessionToken;
}
