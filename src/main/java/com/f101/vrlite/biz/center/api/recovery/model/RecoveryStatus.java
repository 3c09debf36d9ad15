/*
 * Two recovery states: IDEL when idle and PROCEEDING while a recovery runs.
 */
package com.f101.vrlite.biz.center.api.recovery.model;

public enum RecoveryStatus {
    IDEL,
    PROCEEDING
}
