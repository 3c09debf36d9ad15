/*
 * One entry of UploadVrRequest's points_info list. It holds pointId, floorId and floorKeyPoint as
 * longs and rgbUri and depthRoughUri as strings, each mapped to its snake_case key.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class pointInfo implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("depth_rough_uri")
    public String depthRoughUri;
    @SerializedName("floor_id")
    public long floorId;
    @SerializedName("floor_key_point")
    public long floorKeyPoint;
    @SerializedName("point_id")
    public long pointId;
    @SerializedName("rgb_uri")
    public String rgbUri;

}
