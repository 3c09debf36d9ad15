/*
 * Logger given to the panorama SDK that writes each message to ALog and also reports it, with a
 * level label, as an APM event through the owning PanoramaLogger.
 */
package com.f101.vrlite.init;

import kotlin.jvm.internal.Intrinsics;

import com.bravador.components.base.logging.Logger;
import com.ss.android.agilelogger.ALog;


public final class PanoramaLogListener implements Logger {
  @Override
  public void debug(String tag, String msg) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(msg, "msg");
    // Debug messages go to ALog at info level with a prefix; for example, msg "x" is logged as
    // "[Debug] x".
    ALog.i(tag, "[Debug] " + msg);
    PanoramaLogger.sendEvent(logger, "Debug", msg);
  }

  @Override
  public void info(String tag, String msg) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(msg, "msg");
    ALog.i(tag, msg);
    PanoramaLogger.sendEvent(logger, "Info", msg);
  }

  @Override
  public void error(String tag, String msg, Throwable e) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(msg, "msg");
    ALog.e(tag, msg, e);
    // The throwable goes only to ALog; the reported event carries just the level and the message.
    PanoramaLogger.sendEvent(logger, "Error", msg);
  }

  PanoramaLogListener(PanoramaLogger logger) {
    this.logger = logger;
  }

  final PanoramaLogger logger;
}
