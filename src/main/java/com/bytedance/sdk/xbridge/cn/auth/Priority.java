/*
 * Placement of an authenticator: HIGH goes to the chain's front, others to the end.
 */
package com.bytedance.sdk.xbridge.cn.auth;

public enum Priority {
    HIGH,
    LOW,
}
