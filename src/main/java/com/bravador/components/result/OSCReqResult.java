/*
 * Immutable outcome of an OSC request: a success with optional data and extra key-value data, an
 * in-progress marker, or a failure with an error code and message. The Factory methods build
 * instances through a mask-based constructor that fills in defaults. Polling code reads isSuccess,
 * then isInProgress, then errCode to decide what to do next. Equality, hashing and the text form
 * cover all six fields.
 */
package com.bravador.components.result;

import com.bravador.components.base.logging.PanoramaLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @param <T> 数据类型
 */
public final class OSCReqResult<T> {
    /**
     * Single shared Factory; the static success and failure shortcuts on this class delegate to it
     * too.
     */
    public static final Factory companion = new Factory(null);

    /**
     * 是否获取成功
     */
    private final boolean success;
    /**
     * 数据
     */
    private final T data;
    /**
     * 错误码
     */
    private final int errCode;
    /**
     * 错误信息
     */
    private final String errMsg;
    /**
     * 是否进行中
     */
    private final boolean inProgress;
    /**
     * 可变数据
     */
    private final Map<String, Object> extraData;

    private OSCReqResult(boolean success, T data, int errCode, String errMsg, boolean inProgress, Map<String, ? extends Object> extraData) {
        this.success = success;
        this.data = data;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.inProgress = inProgress;
        // The map is stored as given, not copied, so later changes made through the supplier's
        // reference show through.
        this.extraData = (Map) extraData;
    }

    // Mask bits mark defaulted arguments: 16 for inProgress (false), 32 for extraData (empty map)
    OSCReqResult(boolean success, Object data, int errCode, String errMsg, boolean inProgress, Map extraData, int mask, DefaultConstructorMarker marker) {
        // For example, mask 48 sets both bits, giving inProgress false and a new empty map
        // whatever was passed, while mask 16 keeps the given map but forces inProgress false.
        this(success, (T) data, errCode, errMsg, (mask & 16) != 0 ? false : inProgress, (mask & 32) != 0 ? new LinkedHashMap() : extraData);
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final T getData() {
        return this.data;
    }

    public final int getErrCode() {
        return this.errCode;
    }

    public final String getErrMsg() {
        return this.errMsg;
    }

    public final boolean isInProgress() {
        return this.inProgress;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OSCReqResult) {
                OSCReqResult other = (OSCReqResult) o;
                // All six fields must match, with extraData compared by map equality.
                if (this.success == other.success && Intrinsics.areEqual(this.data, other.data) && this.errCode == other.errCode && Intrinsics.areEqual(this.errMsg, other.errMsg) && this.inProgress == other.inProgress && Intrinsics.areEqual(this.extraData, other.extraData)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final Map<String, Object> getExtraData() {
        return this.extraData;
    }

    public int hashCode() {
        boolean flag = this.success;
        int successBit = 0;
        if (flag) {
            successBit = 1;
        }

        int result = successBit * 31;
        Object dataValue = this.data;
        // Folds the fields in declaration order with multiplier 31, booleans counting as 1 or 0,
        // so results that are equal hash alike.
        result = ((result + (dataValue != null ? dataValue.hashCode() : 0)) * 31 + Integer.hashCode(this.errCode)) * 31;
        String msg = this.errMsg;
        result += (msg != null ? msg.hashCode() : 0);
        result *= 31;
        flag = this.inProgress;
        int progressBit;
        if (flag) {
            progressBit = 1;
        } else {
            progressBit = 0;
        }

        return (result + progressBit) * 31 + (this.extraData != null ? this.extraData.hashCode() : 0);
    }

    public String toString() {
        return "OSCReqResult(isSuccess=" + this.success + ", data=" + this.data + ", errCode=" + this.errCode + ", errMsg=" + this.errMsg + ", inProgress=" + this.inProgress + ", extraData=" + this.extraData + ")";
    }

    public static <T> OSCReqResult<T> success(T data) {
        return Factory.success(data);
    }

    public static <T> OSCReqResult<T> failure(int errCode, String errMsg, String log) {
        return Factory.failure(errCode, errMsg, log);
    }

    public static final class Factory {
        private Factory() {
        }

        // Mask bit 2 replaces extraData with an empty map
        public static OSCReqResult success$default(Factory factory, Object data, Map extraData, int mask, Object unused) {
            if ((mask & 2) != 0) {
                extraData = new LinkedHashMap();
            }

            return Factory.success(data, extraData);
        }

        public static <T> OSCReqResult<T> success(T data) {
            // Each call gets its own new map, so results from this method never share extra data.
            return success(data, new LinkedHashMap<String, Object>());
        }

        public static <T> OSCReqResult<T> success(T data, Map<String, ? extends Object> extraData) {
            Intrinsics.checkParameterIsNotNull(extraData, "extraData");
            // Mask 16 forces inProgress false; error code 0 and a null message go with every
            // success.
            return new OSCReqResult<>(true, data, 0, null, false, extraData, 16, null);
        }

        public static <T> OSCReqResult<T> inProgressResult(T data) {
            // In-progress results count as not successful and carry error code 0 and a null
            // message; mask 32 gives them a fresh empty extra map.
            return new OSCReqResult<>(false, data, 0, null, true, null, 32, null);
        }

        public static <T> OSCReqResult<T> failure(int errCode, String errMsg, String log) {
            CharSequence logText = log;
            // Logs only when a non-empty log text is given; for example, log "take" with code 500
            // and message "busy" writes "take -> errCode:500, errMsg:busy".
            if (logText != null && logText.length() != 0) {
                String message = log + " -> errCode:" + errCode + ", errMsg:" + errMsg;
                PanoramaLog.error("OSCReqResult", message, null);
            }

            // Mask 48 applies both defaults: not in progress, and an empty extra map instead of
            // null.
            return new OSCReqResult<>(false, null, errCode, errMsg, false, null, 48, null);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
