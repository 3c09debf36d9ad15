/*
 * Phase of a span; Gson writes each constant as its one-letter code. SpanBuilder copies the phase
 * into the span's ph field.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.google.gson.annotations.SerializedName;

public enum SpanPhase {
    @SerializedName(value="i") SPAN_INSTANT("i"),
    @SerializedName(value="B") SPAN_BEGIN("B"),
    @SerializedName(value="E") SPAN_END("E"),
    @SerializedName(value="X") SPAN_COMPLETE("X"),
    @SerializedName(value="M") SPAN_META("M"),
    @SerializedName(value="G") SPAN_GLOBAL_EXTRA("G");
    
    private String value;

    private SpanPhase(String value) {
        this.value = value;
    }
}
