/*
 * Holds the outcome of one authenticator check: whether the call passed, and whether the chain
 * should stop here and use that outcome.
 */
package com.bytedance.sdk.xbridge.cn.auth;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 鉴权返回结果
 * @param passed 鉴权结果是否通过
 * @param interrupt 是否中断鉴权链，如果该值为true，则不再进行链上剩余鉴权，直接返回passed值
 */
public final class AuthResult {
    private final boolean passed;
    private final boolean interrupt;

    public AuthResult(boolean passed, boolean interrupt) {
        this.passed = passed;
        this.interrupt = interrupt;
    }

    public AuthResult(boolean passed, boolean interrupt, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 2 of mask is set, the given interrupt value is ignored and false is used, so
        // the result lets the chain continue. The marker argument is not used.
        this(passed, (mask & 2) != 0 ? false : interrupt);
    }

    public final boolean getPassed() {
        return this.passed;
    }

    public final boolean getInterrupt() {
        return this.interrupt;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AuthResult) {
                AuthResult otherObj = (AuthResult) other;
                if (this.passed == otherObj.passed && this.interrupt == otherObj.interrupt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the two flags as passed*31 + interrupt, which gives 0, 1, 31 or 32. For
        // example, passed=true and interrupt=false gives 31.
        int passedValue = this.passed ? 1 : 0;
        int passedHash = passedValue * 31;
        int interruptValue = this.interrupt ? 1 : 0;
        return passedHash + interruptValue;
    }

    @Override // java.lang.Object
    public String toString() {
        return "AuthResult(passed=" + this.passed + ", interrupt=" + this.interrupt + ")";
    }
}
