/*
 * Kinds of log data that feedback can refer to: user info, ALOG, database and project.
 */
package com.f101.vrlite.biz.center.api.recovery.model;

public enum FeedbackLogType {
    USER_INFO,
    ALOG,
    DB,
    PROJECT
}
