/*
 * An immutable outcome of one reporting step, made of a success flag, an int code and a message.
 * The reporters' finish methods use it to choose between ending a step or event normally and
 * reporting the code and message as an error.
 */
package com.f101.vrlite.biz.depend.camera.quality;

import com.f101.vrlite.biz.depend.camera.util.StringUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 各种步骤的上报事件需要的一次基础结果
 */
public final class OpResult {

    public static final Companion Companion = new Companion(null);
    private final boolean success;
    private final int code;
    @NotNull
    private final String message;

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    private OpResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    /**
     * The marker argument is ignored; both factory methods pass null.
     */
    public OpResult(boolean okay, int code, String string, DefaultConstructorMarker marker) {
        this(okay, code, string);
    }

    public final boolean getSuccess() {
        return success;
    }

    public final int getCode() {
        return code;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final OpResult success() {
            // A success always carries code 0 and message unknown; the shown reporters read code
            // and message only on failure.
            return new OpResult(true, 0, "unknown", (DefaultConstructorMarker)null);
        }

        @NotNull
        public final OpResult failure(int code, String errMsg) {
            Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
            // The null check throws on a null errMsg, and an empty one becomes unknown.
            return new OpResult(false, code, StringUtils.orUnknown(errMsg), (DefaultConstructorMarker)null);
        }


        public Companion(DefaultConstructorMarker constructor_marker) {
            this();
        }
    }
}
