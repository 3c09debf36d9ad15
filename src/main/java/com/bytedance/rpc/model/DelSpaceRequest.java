/*
 * Request body carrying the id of the space to delete; spaceId is written under the JSON key
 * space_id.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 删除空间
 */
public class DelSpaceRequest implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("space_id")
    public long spaceId;

}
