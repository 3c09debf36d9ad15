/*
 * Combines a login status, user info and session into one account snapshot. EMPTY and the
 * no-argument constructor both start as UN_LOGIN with the empty UserInfo and UserSession. Equality
 * compares all three parts, and hashing folds them with a multiplier of 31.
 */
package com.f101.vrlite.biz.center.api.vraccount.model;

import com.f101.vrlite.biz.center.api.vraccount.data.LoginStatus;

import java.util.Objects;

public final class VrLiteUserModel {
    public static final Companion Companion = new Companion();
    /**
     * Depends on the EMPTY instances of UserInfo and UserSession, which are initialised when their
     * companions are first accessed here.
     */
    private static final VrLiteUserModel EMPTY = new VrLiteUserModel(LoginStatus.UN_LOGIN, UserInfo.Companion.getEMPTY(), UserSession.Companion.getEMPTY());
    private LoginStatus loginState;
    private UserInfo userInfo;
    private UserSession userSession;

    public VrLiteUserModel() {
        // Builds a new object that is equal to EMPTY but is not the same instance, so identity
        // checks against EMPTY fail for it.
        this(LoginStatus.UN_LOGIN, UserInfo.Companion.getEMPTY(), UserSession.Companion.getEMPTY());
    }

    public VrLiteUserModel(LoginStatus loginState, UserInfo userInfo, UserSession userSession) {
        this.loginState = loginState;
        this.userInfo = userInfo;
        this.userSession = userSession;
    }

    public static final class Companion {
        private Companion() {
        }

        public final VrLiteUserModel getEMPTY() {
            return VrLiteUserModel.EMPTY;
        }
    }

    public final LoginStatus getLoginState() {
        return this.loginState;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public String toString() {
        return "VrLiteUserModel(loginState=" + this.loginState + ", userInfo=" + this.userInfo + ", userSession=" + this.userSession + ')';
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VrLiteUserModel)) return false;
        VrLiteUserModel otherModel = (VrLiteUserModel) other;
        // Enum constants are singletons, so comparing them by reference is exact.
        if (this.loginState != otherModel.loginState) return false;
        if (!Objects.equals(this.userInfo, otherModel.userInfo)) return false;
        return Objects.equals(this.userSession, otherModel.userSession);
    }

    public int hashCode() {
        // The enum's hashCode is Object's identity hash, so this value is stable within a process
        // but can differ between runs.
        return (((this.loginState.hashCode() * 31) + this.userInfo.hashCode()) * 31) + this.userSession.hashCode();
    }
}
