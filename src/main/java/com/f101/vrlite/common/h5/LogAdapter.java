package com.f101.vrlite.common.h5;

import com.bytedance.lynx.webview.internal.al;
import com.ss.android.agilelogger.ALog;

import g.g.b.n;

/**
 * Forwards web SDK log calls to ALog: error, info and debug levels respectively.
 */
public final class LogAdapter implements al {
    LogAdapter() {
    }

    @Override
    public void a(String tag, String msg) {
        n.e(tag, "tag");
        n.e(msg, "msg");
        ALog.e(tag, msg);
    }

    @Override
    public void b(String tag, String msg) {
        n.e(tag, "tag");
        n.e(msg, "msg");
        ALog.i(tag, msg);
    }

    @Override
    public void c(String tag, String msg) {
        n.e(tag, "tag");
        n.e(msg, "msg");
        ALog.d(tag, msg);
    }
}
