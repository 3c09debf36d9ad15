/*
 * Sends a space's id, name and creation time under space_id, space_name and space_created_at, the
 * same keys that spaceInfo uses for those values.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上传创建好的空间
 */
public class UploadSpaceRequest implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("space_created_at")
    public long spaceCreatedAt;
    @SerializedName("space_id")
    public long spaceId;
    @SerializedName("space_name")
    public String spaceName;

}
