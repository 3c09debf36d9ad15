/*
 * Camera and export code report lifecycle steps and results through CameraCallback. Most steps
 * carry a Result, which holds the camera brand, a success flag, an error code and an error
 * message. Two Results are equal when all four fields match, hashCode mixes the same four fields,
 * and toString lists them, so Results can be compared, used as map keys and logged by content.
 */
package com.bravador.components.base.api;

import com.bravador.components.CameraBrand;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface CameraCallback {
    void onCancelled(Result result);

    void onClose();

    void onComplete(Result result);

    void onError(Result result);

    void onExportFinished(Result result);

    void onPrepared();

    void onProgressEnd();

    void onRelease();

    void onResult(Result result);

    void onResultWithPath(Result result, String path);

    void onStarted();

    void onStopped();

    public final class Result {
        private final CameraBrand cameraType;
        private final boolean success;
        private int errCode;
        private String errMsg;

        public Result(CameraBrand cameraType, boolean success, int errCode, String errMsg) {
            this.cameraType = cameraType;
            this.success = success;
            this.errCode = errCode;
            this.errMsg = errMsg;
        }

        // Default arguments: bit 4 drops errCode, bit 8 drops errMsg.
        public Result(CameraBrand cameraType, boolean success, int errCode, String errMsg, int mask, DefaultConstructorMarker marker) {
            // For example, mask 12 sets both bits and gives Result(brand, success, 0, null), while
            // mask 0 keeps both given values.
            this(cameraType, success, (mask & 4) != 0 ? 0 : errCode, (mask & 8) != 0 ? null : errMsg);
        }

        public final CameraBrand getCameraType() {
            return this.cameraType;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        public final int getErrCode() {
            return this.errCode;
        }

        public final String getErrMsg() {
            return this.errMsg;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Result) {
                    Result that = (Result)other;
                    // Intrinsics.areEqual is null-safe, so two Results that both have a null brand
                    // or a null message still compare equal.
                    if (Intrinsics.areEqual(this.cameraType, that.cameraType) && this.success == that.success && this.errCode == that.errCode && Intrinsics.areEqual(this.errMsg, that.errMsg)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            CameraBrand type = this.cameraType;
            // Each field is folded in with a multiplier of 31, and a null brand or message counts
            // as 0.
            int hash = (type != null ? type.hashCode() : 0) * 31;
            boolean isSuccess = this.success;
            // Success counts as 1 and failure as 0. Worked example: null brand, success true, code
            // 0 and null message give ((0 + 1) * 31 + 0) * 31 + 0 = 961.
            byte successHash = 1;
            if (!isSuccess) {
                successHash = 0;
            }

            return ((hash + successHash) * 31 + Integer.hashCode(this.errCode)) * 31 + (this.errMsg != null ? this.errMsg.hashCode() : 0);
        }

        public String toString() {
            // The output names every field, including a null message, which prints as "null".
            return "Result(cameraType=" + this.cameraType + ", isSuccess=" + this.success + ", errCode=" + this.errCode + ", errMsg=" + this.errMsg + ")";
        }
    }
}
