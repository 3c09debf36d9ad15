/*
 * Payload of the space detail reply, grouping a spaceInfo from space_info and a vrInfo from
 * vr_info. Either stays null when its key is absent.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpaceDetailData implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("space_info")
    public spaceInfo spaceInfo;
    @SerializedName("vr_info")
    public vrInfo vrInfo;

}
