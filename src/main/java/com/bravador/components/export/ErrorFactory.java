package com.bravador.components.export;

import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback.Result;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ErrorFactory {

  public static final ErrorFactory instance = new ErrorFactory();
  /**
   * Supplies the result passed to onResult when a capture returned file paths, built by
   * DefaultErrorProvider.
   */
  private static final Lazy lazyError = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultErrorProvider.instance);

  private ErrorFactory() {
  }

  private Result getCachedError() {
    return (Result) lazyError.getValue();
  }

  /**
   * Success result for a finished capture, not an error despite the name.
   */
  public final Result getError() {
    return getCachedError();
  }

  /**
   * @param code 错误码
   * @param message 错误描述
   * @return 错误实体
   */
  public final Result createError(int code, String message) {
    // Built with false, whereas the default result uses true, code 0 and no message.
    return new Result(CameraBrand.Insta360, false, code, message);
  }
}
