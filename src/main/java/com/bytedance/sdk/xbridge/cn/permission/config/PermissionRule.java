/*
 * Mutable rule holding an access level plus sets of method names to admit or refuse;
 * PermissionChecker reads it for a web call. The full constructor rejects null arguments and
 * stores the given sets as they are, so the rule and the caller share them. The mask constructor
 * fills in defaults for the no-argument form.
 */
package com.bytedance.sdk.xbridge.cn.permission.config;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PermissionRule {
    public PermissionRule() {
        // Mask 7 sets bits 1, 2 and 4, so this rule gets PUBLIC access and two new empty
        // LinkedHashSets.
        this(null, null, null, 7, null);
    }

    public PermissionRule(Access access, Set<String> includedMethods, Set<String> excludedMethods) {
        Intrinsics.checkNotNullParameter(access, "access");
        Intrinsics.checkNotNullParameter(includedMethods, "includedMethods");
        Intrinsics.checkNotNullParameter(excludedMethods, "excludedMethods");
        this.access = access;
        this.includedMethods = includedMethods;
        this.excludedMethods = excludedMethods;
    }

    // Bits of mask select defaults: 1 = PUBLIC access, 2 and 4 = empty method sets
    public PermissionRule(Access access, Set includedMethods, Set excludedMethods, int mask, DefaultConstructorMarker marker) {
        // Bits left clear keep the passed argument. For example, mask 2 keeps access and
        // excludedMethods but replaces includedMethods with a new empty set.
        this((mask & 1) != 0 ? Access.PUBLIC : access, (mask & 2) != 0 ? new LinkedHashSet() : includedMethods, (mask & 4) != 0 ? new LinkedHashSet() : excludedMethods);
    }

    public final Access getAccess() {
        return this.access;
    }

    public final void setAccess(Access accessControl) {
        Intrinsics.checkNotNullParameter(accessControl, "<set-?>");
        this.access = accessControl;
    }

    /**
     * Returns the live set, so adding to it changes which methods the checker admits by name.
     */
    public final Set<String> getIncludedMethods() {
        return this.includedMethods;
    }

    public final Set<String> getExcludedMethods() {
        return this.excludedMethods;
    }

    private Access access;
    private Set<String> includedMethods;
    private Set<String> excludedMethods;

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use all three fields. Changing access or a set after storing the
        // rule in a hash-based collection therefore changes its hash.
        if (this != o) {
            if (o instanceof PermissionRule) {
                PermissionRule other = (PermissionRule) o;
                if (Intrinsics.areEqual(this.access, other.access)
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
        Access access2 = this.access;
        int i = 0;
        int hashCode = (access2 != null ? access2.hashCode() : 0) * 31;
        Set<String> set = this.includedMethods;
        int hashCode2 = (hashCode + (set != null ? set.hashCode() : 0)) * 31;
        Set<String> set2 = this.excludedMethods;
        if (set2 != null) {
            i = set2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "PermissionRule(access=" + this.access + ", includedMethods=" + this.includedMethods + ", excludedMethods=" + this.excludedMethods + ")";
    }
}
