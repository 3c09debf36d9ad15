/*
 * Enumerates login outcomes, each carrying the integer code that AccountResult.fromCode matches
 * against; IDEL has no branch there, so its code maps to UNKNOWN_ERROR.
 */
package com.f101.vrlite.biz.center.api.vraccount.data;

public enum LoginResult {
    IDEL(-1),
    SUCCESS(0),
    ERROR_TELEPHONE_NUM(1003),
    UN_REGISTRY(1054),
    ERROR_VERIFY_CODE(1202),
    INVALID_VERIFY_CODE(1203),
    FAILED_SEND_VERIFY_CODE(1205),
    TO_RAPID(1206),
    UNKNOWN_ERROR(99999);

    private final int resultCode;

    public final int getResultCode() {
        return this.resultCode;
    }

    private LoginResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
