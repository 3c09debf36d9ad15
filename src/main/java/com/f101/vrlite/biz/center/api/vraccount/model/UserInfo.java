/*
 * Account value holding user id, user name and phone name, with a shared EMPTY instance built from
 * three empty strings. No member reassigns the fields after construction. Equality and hashing use
 * all three fields.
 */
package com.f101.vrlite.biz.center.api.vraccount.model;

import java.util.Objects;

public final class UserInfo {
    public static final Companion Companion = new Companion();
    /**
     * Shared default that VrLiteUserModel uses for its logged-out state.
     */
    private static final UserInfo EMPTY = new UserInfo("", "",  "");
    private String phoneName;
    private String userId;
    private String userName;

    /**
     * Argument order is userId, userName, phoneName, which differs from the field declaration
     * order; swapping them compiles silently because all three are Strings.
     */
    public UserInfo(String userId, String userName, String phoneName) {
        this.userId = userId;
        this.userName = userName;
        this.phoneName = phoneName;
    }

    public static final class Companion {
        private Companion() {
        }

        public final UserInfo getEMPTY() {
            return UserInfo.EMPTY;
        }
    }

    public String toString() {
        return "userId:" + this.userId + ", userName:" + this.userName + ", phoneName:" + this.phoneName;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserInfo)) return false;
        UserInfo otherInfo = (UserInfo) other;
        if (!Objects.equals(this.userId, otherInfo.userId)) return false;
        if (!Objects.equals(this.userName, otherInfo.userName)) return false;
        return Objects.equals(this.phoneName, otherInfo.phoneName);
    }

    public int hashCode() {
        // Folds the three string hashes with 31; for example, ids "a", "b", "c" give
        // (97*31+98)*31+99 = 96354.
        return (((this.userId.hashCode() * 31) + this.userName.hashCode()) * 31) + this.phoneName.hashCode();
    }

    public String getPhoneName() {
        return this.phoneName;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }
}
