/*
 * Record nested in SpaceDetailData, holding a vrId read from vr_id and a previewUri read from
 * preview_uri.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class vrInfo implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("preview_uri")
    public String previewUri;
    @SerializedName("vr_id")
    public long vrId;

}
