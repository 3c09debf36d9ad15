/*
 * Pages that feedback can be opened from, with NONE when there is no source page.
 */
package com.f101.vrlite.biz.center.api.recovery.model;

public enum FeedbackPage {
    NONE,
    HOME_PAGE,
    CAPTURE_PAGE,
    HELPINT_CENTER_PAGE
}
