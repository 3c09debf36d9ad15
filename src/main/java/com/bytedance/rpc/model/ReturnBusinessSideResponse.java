/*
 * Reply with status and message plus two flags read from is_cpt_account and is_new_vr. A missing
 * key leaves its flag at Java's default of false.
 */
package com.bytedance.rpc.model;

import com.bytedance.rpc.serialize.FieldType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnBusinessSideResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private static Class fieldTypeClassRef = FieldType.class;

    @SerializedName("is_cpt_account")
    public boolean isCptAccount;
    @SerializedName("is_new_vr")
    public boolean isNewVr;
    public String message;
    public long status;

}
