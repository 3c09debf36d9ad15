package com.f101.vrlite.common.h5.bridge;

import android.util.Log;

import com.bytedance.sdk.xbridge.cn.utils.g_2;
import com.ss.android.agilelogger.ALog;

import g.g.b.n;

public final class XBridgeLogger implements g_2 {
    XBridgeLogger() {
    }

    @Override
    public void a(CharSequence msg) {
        n.e(msg, "msg");
        // Each message goes to both logcat and ALog under the same tag.
        Log.i("BDXBridge", msg.toString());
        ALog.i("BDXBridge", msg.toString());
    }
}
