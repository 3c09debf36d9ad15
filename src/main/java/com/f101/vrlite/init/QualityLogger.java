package com.f101.vrlite.init;

import com.quality.sdk.core.api.Logger;
import com.ss.android.agilelogger.ALog;

import g.g.b.n;

/**
 * Maps each SDK log level to the ALog call of the same level. There is no error method here.
 */
public final class QualityLogger implements Logger {

  @Override
  public void debug(String tag, String msg) {
    n.e(tag, "tag");
    n.e(msg, "msg");
    ALog.d(tag, msg);
  }

  @Override
  public void info(String tag, String msg) {
    n.e(tag, "tag");
    n.e(msg, "msg");
    ALog.i(tag, msg);
  }

  @Override
  public void warn(String tag, String msg) {
    n.e(tag, "tag");
    n.e(msg, "msg");
    ALog.w(tag, msg);
  }

  QualityLogger() {
  }
}
