/*
 * Token reply with status and message plus an uploadAuth object read from upload_auth, which holds
 * the credential strings and their time values.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUploadAuthTokenResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    public String message;
    public long status;
    @SerializedName("upload_auth")
    public uploadAuth uploadAuth;

}
