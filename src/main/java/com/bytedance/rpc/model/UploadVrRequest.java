/*
 * Request tying a vrId and a spaceId to a modelInfo, a pointRelated holding two URIs, and a
 * points_info list of pointInfo entries. Each entry carries its own ids and image URIs.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 上传一份扫描信息
 */
public class UploadVrRequest implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("model_info")
    public modelInfo modelInfo;
    @SerializedName("point_related")
    public pointRelated pointRelated;
    @SerializedName("points_info")
    public List<pointInfo> pointsInfo;
    @SerializedName("space_id")
    public long spaceId;
    @SerializedName("vr_id")
    public long vrId;

}
