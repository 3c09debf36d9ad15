/*
 * Lock states, one of which is unlocked but also shows a tip.
 */
package com.f101.vrlite.biz.depend.point_cloud.model;

public enum LockState {
    LOCKED,                 // 锁定状态
    UNLOCKED,               // 解锁状态
    UNLOCKED_WITH_TIPS,     // 解锁状态，显示提示
}
