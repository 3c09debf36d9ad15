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
   * SuccessResultProvider.
   */
  private static final Lazy lazySuccessResult = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SuccessResultProvider.instance);

  private ErrorFactory() {
  }

  private Result getCachedSuccessResult() {
    return (Result) lazySuccessResult.getValue();
  }

  /**
   * Success result for a finished capture.
   */
  public final Result getSuccessResult() {
    return getCachedSuccessResult();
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
