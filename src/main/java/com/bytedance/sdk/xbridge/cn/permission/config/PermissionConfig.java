/*
 * Value holder pairing a URL pattern with an access level and lists of included and excluded
 * method names. It defines only getters, equality, hashing and a string form. equals and hashCode
 * compare and combine all four fields, treating null safely.
 */
package com.bytedance.sdk.xbridge.cn.permission.config;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.regex.Pattern;

public final class PermissionConfig {

    public final Pattern getPattern() {
        return this.pattern;
    }

    public final Access getAccess() {
        return this.access;
    }

    public final List<String> getIncludedMethods() {
        return this.includedMethods;
    }

    public final List<String> getExcludedMethods() {
        return this.excludedMethods;
    }

    private Pattern pattern;
    private Access access;
    private List<String> includedMethods;
    private List<String> excludedMethods;

    @Override
    public boolean equals(Object o) {
        // Identical references are equal at once; otherwise all four fields must match. Pattern
        // does not override equals, so two separately compiled but identical patterns make the
        // configs unequal.
        if (this != o) {
            if (o instanceof PermissionConfig) {
                PermissionConfig other = (PermissionConfig) o;
                if (Intrinsics.areEqual(this.pattern, other.pattern) && Intrinsics.areEqual(this.access, other.access)
                        && Intrinsics.areEqual(this.includedMethods, other.includedMethods)
                        && Intrinsics.areEqual(this.excludedMethods, other.excludedMethods)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Pattern pattern2 = this.pattern;
        int i = 0;
        // Fields fold left to right with multiplier 31, and null counts as 0. With all four fields
        // null the hash is 0; with only access set it is access.hashCode() times 961.
        int hashCode = (pattern2 != null ? pattern2.hashCode() : 0) * 31;
        Access access2 = this.access;
        int hashCode2 = (hashCode + (access2 != null ? access2.hashCode() : 0)) * 31;
        List<String> list = this.includedMethods;
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        List<String> list2 = this.excludedMethods;
        if (list2 != null) {
            i = list2.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        return "PermissionConfig(pattern=" + this.pattern + ", access=" + this.access + ", includedMethods=" + this.includedMethods + ", excludedMethods=" + this.excludedMethods + ")";
    }
}
