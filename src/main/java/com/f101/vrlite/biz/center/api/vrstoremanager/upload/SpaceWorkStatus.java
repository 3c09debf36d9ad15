/*
 * Maps a space work to one of nine status codes, each with a display name, and converts to this
 * type from three sources: a remote space info's work status, a local upload state, or a raw
 * integer code. The Companion instance does the conversions, and the static methods only forward
 * to it. Conversions that fall outside the known set end up as RESOLVED_FAILED or ILLEGAL_STATE,
 * while an unhandled upload state throws.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.upload;

import com.bytedance.rpc.model.spaceInfo;
import com.f101.vrlite.common.upload.status.UploadState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 空间作品的状态码及其显示名称
 */
public enum SpaceWorkStatus {

    IDLE(100, "初始状态"),
    UPLOADING(101, "上传中"),
    UPLOAD_FAILED(102, "上传失败"),
    SHOOTING(103, "拍摄中"),
    RESOLVED_SUCCESS(200, "处理成功"),
    RESOLVING(201, "处理中"),
    RESOLVED_FAILED(202, "处理失败"),
    PUBLISHED(203, "已提交"),
    /**
     * This is the fallback for fromStatusCode, and its status name is empty.
     */
    ILLEGAL_STATE(999, "");

    /**
     * This is the single Companion instance, which every static entry point below uses.
     */
    public static final Companion Companion = new Companion(null);
    private final int status;
    private final String statusName;

    SpaceWorkStatus(int status, String statusName) {
        this.status = status;
        this.statusName = statusName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    /** Static entry points for Kotlin callers (they cannot reach the Java Companion's members). */
    public static SpaceWorkStatus fromStatus(Integer status) {
        return Companion.fromStatusCode(status);
    }

    /**
     * This is the same as fromStatus, since both send the code to fromStatusCode.
     */
    public static SpaceWorkStatus fromValue(Integer status) {
        return Companion.fromStatusCode(status);
    }

    public static SpaceWorkStatus fromSpaceInfo(spaceInfo sInfo) {
        return Companion.fromSpaceInfo(sInfo);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored, and the call only runs the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 用于转换 将空间状态转换为 SpaceWorkStatus 对应类型的值
         * @param sInfo
         * @return SpaceWorkStatus
         */
        public SpaceWorkStatus fromSpaceInfo(spaceInfo sInfo) {
            // Reading the field needs a non-null sInfo, otherwise a NullPointerException is
            // thrown.
            long workStatus = sInfo.workStatus;
            if (workStatus == -1) {
                return RESOLVED_FAILED;
            } else if (workStatus == 0) {
                return SHOOTING;
            } else if (workStatus == 1) {
                return RESOLVING;
            } else if (workStatus == 2) {
                return RESOLVED_SUCCESS;
            } else if (workStatus == 3) {
                return PUBLISHED;
            } else {
                // Any code other than -1 to 3 is treated as a failure, for example 7 gives
                // RESOLVED_FAILED, the same result as -1.
                return RESOLVED_FAILED;
            }
        }

        /**
         * 用于转换 上传状态返回 SpaceWorkStatus 对应类型的值
         * @param uploadState
         * @return SpaceWorkStatus
         */
        public SpaceWorkStatus fromUploadState(UploadState uploadState) {

            // A null uploadState throws a NullPointerException at the switch. A state not listed
            // here skips every case and reaches the exception below.
            switch (uploadState) {
                case IDLE:
                    return SHOOTING;
                case PROCESSING:
                    return UPLOADING;
                case SUCCESS:
                    return RESOLVING;
                case FAILED:
                    return UPLOAD_FAILED;
            }
            throw new NoWhenBranchMatchedException();
        }

        /**
         * 用于匹配 状态码 到 SpaceWorkStatus
         * @param status 状态码
         * @return SpaceWorkStatus 满足条件的状态类型值，无匹配时为 ILLEGAL_STATE
         */
        public SpaceWorkStatus fromStatusCode(Integer status) {
            // Stays ILLEGAL_STATE when nothing matches, for example 201 gives RESOLVING, while 300
            // or null gives ILLEGAL_STATE.
            SpaceWorkStatus findStatus = ILLEGAL_STATE;
            for (SpaceWorkStatus te : SpaceWorkStatus.values()) {
                int teStatus = te.getStatus();
                // The null check comes before the comparison, so a null status is never unboxed,
                // and because the codes are distinct at most one constant can match.
                boolean isMatched = status != null && teStatus == status;
                if (isMatched) {
                    findStatus = te;
                }
            }
            return findStatus;
        }
    }
}
