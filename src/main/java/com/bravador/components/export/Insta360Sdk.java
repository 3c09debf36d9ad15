/*
 * Initializes the Insta360 camera and media SDKs and routes both modules' log output into
 * PanoramaLog. Each forwarder wraps a TagLogger whose fixed tag names the module, while the SDK's
 * own tag goes into the message text. Every level, warnings and errors included, is written at
 * info.
 */
package com.bravador.components.export;

import android.app.Application;

import com.melsatra.insta360.basecamera.CameraModule;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.sdkcamera.InstaCameraSDK;
import com.melsatra.sdkmedia.InstaMediaSDK;
import com.bravador.components.base.logging.PanoramaLog;

public final class Insta360Sdk {

  public static final Companion Companion = new Companion();

  /** 初始化 Insta360 相机与媒体 SDK，并设置日志回调 */
  public final void init(Application application) {
    InstaCameraSDK.init(application);
    InstaMediaSDK.init(application);
    MediaModule.setLoggerCallback(new MediaLogForwarder());
    CameraModule.setLoggerCallback(new CameraLogForwarder());
  }

  /**
   * Formats SDK log lines under its own tag; for example, tag "Net" and message "ok" sent through
   * the media forwarder become "tag:Net, msg:ok" under Insta360_Media.
   */
  private static final class TagLogger {

    private final String tag;

    public TagLogger(String tag) {
      this.tag = tag;
    }

    public final void logMessage(String tag, String msg) {
      PanoramaLog.info(this.tag, ("tag:" + tag) + (", msg:" + msg));
    }

    /**
     * Appends the SDK's boolean result to the line, for example ", result:true".
     */
    public final void logResult(String tag, String msg, boolean result) {
      PanoramaLog.info(this.tag, ("tag:" + tag) + (", msg:" + msg) + (", result:" + result));
    }

    /**
     * The time is printed with the label backPressTime whatever it holds.
     */
    public final void logErrorWithKey(String tag, Throwable error, String key, long time) {
      PanoramaLog.info(this.tag, ("tag:" + tag) + (", err:" + error) + (", key:" + key) + (", backPressTime:" + time));
    }

    /**
     * Prints the throwable through its toString, plus the result flag.
     */
    public final void logErrorResult(String tag, Throwable error, boolean result) {
      PanoramaLog.info(this.tag, ("tag:" + tag) + (", err:" + error) + (", result:" + result));
    }
  }

  /**
   * Sends media SDK log calls to the logger; info, warn and debug produce the same kind of line.
   */
  private static final class MediaLogForwarder implements MediaModule.LoggerCallback {

    private final TagLogger logger;

    public MediaLogForwarder() {
      this.logger = new TagLogger("Insta360_Media");
    }

    @Override
    public void info(String tag, String msg) {
      this.logger.logMessage(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
      this.logger.logMessage(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
      this.logger.logMessage(tag, msg);
    }

    @Override
    public void error(String tag, Throwable e) {
      // Plain errors carry no key or time, so they print as "key:null, backPressTime:0".
      this.logger.logErrorWithKey(tag, e, null, 0L);
    }

    @Override
    public void errorDetailed(String tag, Throwable e, String key, long time) {
      this.logger.logErrorWithKey(tag, e, key, time);
    }
  }

  /**
   * Sends camera SDK log calls to the logger with the result flag kept; all message levels format
   * alike, and throwables use the error form.
   */
  private static final class CameraLogForwarder implements CameraModule.LoggerCallback {

    private final TagLogger logger;

    public CameraLogForwarder() {
      this.logger = new TagLogger("Insta360_Camera");
    }

    @Override
    public void log(String tag, String msg, boolean result) {
      this.logger.logResult(tag, msg, result);
    }

    @Override
    public void logThrowable(String tag, Throwable e, boolean result) {
      this.logger.logErrorResult(tag, e, result);
    }

    @Override
    public void logWarning(String tag, String msg, boolean result) {
      this.logger.logResult(tag, msg, result);
    }

    @Override
    public void logDebug(String tag, String msg, boolean result) {
      this.logger.logResult(tag, msg, result);
    }

    @Override
    public void logInfo(String tag, String msg, boolean result) {
      this.logger.logResult(tag, msg, result);
    }

    @Override
    public void logError(String tag, String msg, boolean result) {
      this.logger.logResult(tag, msg, result);
    }
  }

  public static final class Companion {

    private Companion() {
    }
  }
}
