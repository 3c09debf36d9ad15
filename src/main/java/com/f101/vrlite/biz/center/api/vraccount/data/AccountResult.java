/*
 * Pairs a LoginResult state with the integer result code of an account request. The Companion
 * turns a code into a result through fromCode and hands back one shared success instance built in
 * the static block. equals and hashCode use both fields, so UNKNOWN_ERROR results made from
 * different codes are unequal, while a fresh SUCCESS from fromCode(0) equals the shared instance.
 */
package com.f101.vrlite.biz.center.api.vraccount.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountResult {
    public static final AccountResult.Companion Companion = new AccountResult.Companion((DefaultConstructorMarker) null);
    /**
     * Created once in the static initializer and returned to every caller of getSuccessResult or
     * Companion.getSuccess.
     */
    private static final AccountResult successResult;
    private final LoginResult state;
    private final int resultCode;


    public final LoginResult getState() {
        return state;
    }

    public AccountResult(LoginResult state, int resultCode) {
        super();
        this.state = state;
        this.resultCode = resultCode;
    }

    public static final AccountResult getSuccessResult() {
        return successResult;
    }

    @Override
    public String toString() {
        // Prints the label AccountPortResp, not the class name.
        return "AccountPortResp(state=" + this.state + ", resultCode=" + this.resultCode + ")";
    }

    @Override
    public int hashCode() {
        // Combines state and code with the usual 31 multiplier, so it agrees with equals, which
        // compares the same two fields.
        return this.state.hashCode() * 31 + Integer.hashCode(this.resultCode);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AccountResult) {
                AccountResult that = (AccountResult) other;
                // Enum constants are singletons, so an identity comparison is a full state check.
                if (this.state == that.state) {
                    if (this.resultCode == that.resultCode) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    static {
        successResult = new AccountResult(LoginResult.SUCCESS, 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public final AccountResult getSuccess() {
            return AccountResult.getSuccessResult();
        }

        // Maps a server result code to its state; unknown codes become UNKNOWN_ERROR
        public final AccountResult fromCode(int error) {
            AccountResult result;
            // Codes are compared in order against each constant: fromCode(1203) yields
            // INVALID_VERIFY_CODE with code 1203, while -1 (IDEL's code) and 500 have no branch
            // and fall to UNKNOWN_ERROR, keeping their own code.
            if (error == LoginResult.SUCCESS.getResultCode()) {
                result = new AccountResult(LoginResult.SUCCESS, error);
            } else if (error == LoginResult.ERROR_TELEPHONE_NUM.getResultCode()) {
                result = new AccountResult(LoginResult.ERROR_TELEPHONE_NUM, error);
            } else if (error == LoginResult.UN_REGISTRY.getResultCode()) {
                result = new AccountResult(LoginResult.UN_REGISTRY, error);
            } else if (error == LoginResult.ERROR_VERIFY_CODE.getResultCode()) {
                result = new AccountResult(LoginResult.ERROR_VERIFY_CODE, error);
            } else if (error == LoginResult.INVALID_VERIFY_CODE.getResultCode()) {
                result = new AccountResult(LoginResult.INVALID_VERIFY_CODE, error);
            } else if (error == LoginResult.FAILED_SEND_VERIFY_CODE.getResultCode()) {
                result = new AccountResult(LoginResult.FAILED_SEND_VERIFY_CODE, error);
            } else if (error == LoginResult.TO_RAPID.getResultCode()) {
                result = new AccountResult(LoginResult.TO_RAPID, error);
            } else {
                result = new AccountResult(LoginResult.UNKNOWN_ERROR, error);
            }

            return result;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
