/*
 * Request carrying vrId as a string under vr_id, unlike the long vrId fields in UploadVrRequest
 * and UploadVrResponse.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnBusinessSideRequest implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("vr_id")
    public String vrId;

}
