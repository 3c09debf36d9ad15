/*
 * Names eleven keys that ReportBean sets on its events, so ParamsCache can drop them from cached
 * global and business-type params.
 */
package com.d.report.filter;

import kotlin.jvm.internal.Intrinsics;

public final class ParamFilter {
    public final boolean isReservedKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // "scene" is not listed, so a cached "scene" passes the filter but is then overwritten by
        // the value from ReportBean.toMap.
        switch (key) {
            case "duration":
            case "exclude_duration":
            case "err_no":
            case "valid_duration":
            case "major_name":
            case "step":
            case "business_type":
            case "custom_event":
            case "valid_steps_duration":
            case "minor_name":
            case "err_tips":
                return true;
            default:
                return false;
        }
    }


    public static final ParamFilter INSTANCE = new ParamFilter();

    private ParamFilter() {
    }
}
