/*
 * Point record with pointId, rgbUri and both depthRoughUri and depthRoughUrl, mapped to
 * depth_rough_uri and depth_rough_url. Unlike pointInfo, it has no floor fields.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class simplyPointInfo implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("depth_rough_uri")
    public String depthRoughUri;
    @SerializedName("depth_rough_url")
    public String depthRoughUrl;
    @SerializedName("point_id")
    public long pointId;
    @SerializedName("rgb_uri")
    public String rgbUri;

}
