/*
 * Reply to the scan upload with status, message and a vrId read from vr_id, a long like the one in
 * the request.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadVrResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    public String message;
    public long status;
    @SerializedName("vr_id")
    public long vrId;

}
