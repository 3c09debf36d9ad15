/*
 * Holds the scansTxtUri and transformTxtUri strings, read from scans_txt_uri and
 * transform_txt_uri, and is sent as UploadVrRequest's point_related field.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class pointRelated implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("scans_txt_uri")
    public String scansTxtUri;
    @SerializedName("transform_txt_uri")
    public String transformTxtUri;

}
