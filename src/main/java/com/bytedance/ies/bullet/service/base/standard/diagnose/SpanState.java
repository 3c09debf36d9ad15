/*
 * Lifecycle state of a span; Gson writes each constant as the string form of its number. Builders
 * start in WAITING and treat SUCCESS and FAILED as final.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.google.gson.annotations.SerializedName;

public enum SpanState {
    @SerializedName(value="-1") WAITING(-1),
    @SerializedName(value="0") STARTED(0),
    @SerializedName(value="1") SUCCESS(1),
    @SerializedName(value="2") FAILED(2);
    
    private int value;

    private SpanState(int value) {
        this.value = value;
    }
}
