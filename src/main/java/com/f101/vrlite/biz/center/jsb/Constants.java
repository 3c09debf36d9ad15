/*
 * Holds the log tag that the bridge method handlers share.
 */
package com.f101.vrlite.biz.center.jsb;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    public static final String TAG = "biz-jsb";

    private Constants() {
    }
}
