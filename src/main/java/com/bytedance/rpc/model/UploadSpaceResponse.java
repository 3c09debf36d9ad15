/*
 * Reply to a space upload with status, message and a spaceId read from space_id.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadSpaceResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    public String message;
    @SerializedName("space_id")
    public long spaceId;
    public long status;

}
