/*
 * Summary of one space, used in SpaceDetailData and in SpaceInfoListData's list. It holds spaceId,
 * vrId, spaceName, spaceCreatedAt, headImageUri and a workStatus code, each under its snake_case
 * key.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class spaceInfo implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("head_image_uri")
    public String headImageUri;
    @SerializedName("space_created_at")
    public long spaceCreatedAt;
    @SerializedName("space_id")
    public long spaceId;
    @SerializedName("space_name")
    public String spaceName;
    @SerializedName("vr_id")
    public long vrId;
    @SerializedName("work_status")
    public long workStatus;

}
