/*
 * Request body holding a single space id, mapped to the JSON key space_id by @SerializedName.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取空间详情
 */
public class GetSpaceDetailRequest implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("space_id")
    public long spaceId;

}
