/*
 * Holds one event of a scene: fixed identity fields (event, business type, major and minor names)
 * plus two mutable maps, one for caller params and one for reserved fields set by the setters.
 * toMap flattens them for ReporterWrapper, which layers them over cached global and business-type
 * params. Instances come from Companion.create, which requires an event and a business type and
 * turns null names into "unknown".
 */
package com.d.report.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportBean {
    public final String getEvent() {
        return this.event;
    }

    public final String getBizType() {
        return this.bizType;
    }

    public final Map<String, Object> toMap() {
        // The order of the puts sets precedence: reserved extras beat caller params on clashing
        // keys, and the identity keys and "scene" beat both. For example, majorName "login" and
        // minorName "sms" give scene "login.sms".
        Map map = new LinkedHashMap();
        map.putAll(this.bizParams);
        map.putAll(this.extraParams);
        map.put("business_type", this.bizType);
        map.put("major_name", this.majorName);
        map.put("minor_name", this.minorName);
        map.put("scene", majorName + "." + minorName);
        return map;
    }

    public final void setDuration(long duration) {
        this.extraParams.put("duration", duration);
    }

    /**
     * Each part is optional: a null errNo or errTips leaves any earlier value in place.
     */
    public final void setError(Integer errNo, String errTips) {
        if (errNo != null) {
            int value = ((Number) errNo).intValue();
            this.extraParams.put("err_no", value);
        }

        if (errTips != null) {
            this.extraParams.put("err_tips", errTips);
        }

    }

    public final void setCustomEvent(String customEvent) {
        Intrinsics.checkParameterIsNotNull(customEvent, "customEvent");
        this.extraParams.put("custom_event", customEvent);
    }

    /**
     * Null or empty input is ignored. Repeated calls merge, with the later value winning for each
     * key.
     */
    public final void addParams(Map<String, ? extends Object> params) {
        boolean empty = params == null || params.isEmpty();

        if (!empty) {
            this.bizParams.putAll(params);
        }

    }

    public final void setValidDuration(long validDuration) {
        this.extraParams.put("valid_duration", validDuration);
    }

    public final void setStep(String step) {
        Intrinsics.checkParameterIsNotNull(step, "step");
        this.extraParams.put("step", step);
    }

    public final void setExcludeDuration(long excludeDuration) {
        this.extraParams.put("exclude_duration", excludeDuration);
    }

    public final void setValidStepsDuration(long validStepsDuration) {
        this.extraParams.put("valid_steps_duration", validStepsDuration);
    }

    /**
     * Equality and hashCode use only the four identity fields, so beans that differ only in params
     * or extras compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReportBean) {
                ReportBean bean = (ReportBean) other;
                if (Intrinsics.areEqual(this.event, bean.event) && Intrinsics.areEqual(this.bizType, bean.bizType) && Intrinsics.areEqual(this.majorName, bean.majorName) && Intrinsics.areEqual(this.minorName, bean.minorName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.event;
        // Standard multiply-by-31 combination that counts a null field as 0, consistent with
        // equals.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.bizType;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.majorName;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.minorName;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReportBean(event=" + this.event + ", bizType=" + this.bizType + ", majorName=" + this.majorName + ", minorName=" + this.minorName + ")";
    }

    private ReportBean(String event, String bizType, String majorName, String minorName) {
        this.event = event;
        this.bizType = bizType;
        this.majorName = majorName;
        this.minorName = minorName;
        // Both maps keep insertion order, which toMap preserves.
        this.bizParams = new LinkedHashMap();
        this.extraParams = new LinkedHashMap();
    }

    public static final ReportBean.Companion Companion = new ReportBean.Companion((DefaultConstructorMarker) null);


    private final String event;


    private final String bizType;

    private final String majorName;
    private final String minorName;
    private final Map<String, Object> bizParams;
    private final Map<String, Object> extraParams;

    public static final class Companion {

        public final ReportBean create(String event, String bizType, String majorName, String minorName) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            Intrinsics.checkParameterIsNotNull(bizType, "bizType");
            // Null names become "unknown", so create("e", "biz", null, "b") gives scene
            // "unknown.b".
            return new ReportBean(event, bizType, majorName != null ? majorName : "unknown", minorName != null ? minorName : "unknown");
        }

        private Companion() {
        }

        /**
         * Public constructor taking an unused marker; in this code it is used only to build the
         * static Companion instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
