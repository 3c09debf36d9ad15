/*
 * Nested in UploadVrRequest, holding cameraId, cameraParam, model and northernVector, all as
 * strings under snake_case keys.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class modelInfo implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("camera_id")
    public String cameraId;
    @SerializedName("camera_param")
    public String cameraParam;
    public String model;
    @SerializedName("northern_vector")
    public String northernVector;

}
