/*
 * Decides whether one piece of report content may be accepted for sending.
 */
package com.bytedance.framwork.core.report;

public interface ReportFilter {
    boolean accept(String content);
}
