/*
 * Logger for the quality report SDK that forwards debug, info and warn messages to ALog at the
 * matching level.
 */
package com.f101.vrlite.init;

import kotlin.jvm.internal.Intrinsics;

import com.d.report.callback.Logger;
import com.ss.android.agilelogger.ALog;


public final class QualityLogger implements Logger {

  @Override
  public void debug(String tag, String msg) {
    // A null tag or message throws here, before anything is logged; the same check guards info and
    // warn.
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(msg, "msg");
    ALog.d(tag, msg);
  }

  @Override
  public void info(String tag, String msg) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(msg, "msg");
    ALog.i(tag, msg);
  }

  @Override
  public void warn(String tag, String msg) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(msg, "msg");
    ALog.w(tag, msg);
  }

  QualityLogger() {
  }
}
