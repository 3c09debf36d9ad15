/*
 * Scope of a span; Gson writes each constant as the string form of its number.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.google.gson.annotations.SerializedName;

public enum ScopeType {
    @SerializedName(value="1") CONTAINER(1),
    @SerializedName(value="2") BRIDGE(2);
    
    private int value;

    private ScopeType(int value) {
        this.value = value;
    }
}
