/*
 * Holds a single session key string, with a shared EMPTY instance keyed by an empty string, used
 * as the logged-out default.
 */
package com.f101.vrlite.biz.center.api.vraccount.model;

import java.util.Objects;

public final class UserSession {
    public static final Companion Companion = new Companion();
    private static final UserSession EMPTY = new UserSession("");
    private String sessionKey;

    public UserSession(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public static final class Companion {
        private Companion() {
        }

        public final UserSession getEMPTY() {
            return UserSession.EMPTY;
        }
    }

    public String toString() {
        return "UserSession(sessionKey=" + this.sessionKey + ')';
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserSession)) return false;
        UserSession otherSession = (UserSession) other;
        return Objects.equals(this.sessionKey, otherSession.sessionKey);
    }

    public int hashCode() {
        // Hash equals the key's own hash, for example 97 for "a", so it stays consistent with
        // equals, which compares only the key.
        return this.sessionKey.hashCode();
    }
}
