package com.bravador.components.export;

import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultErrorProvider extends Lambda implements Function0 {

  public static final DefaultErrorProvider instance = new DefaultErrorProvider();

  DefaultErrorProvider() {
    super(0);
  }

  public final Result create() {
    // The result sent after a capture with files: true, code 0, no message. The last two arguments
    // are passed as given.
    return new Result(CameraBrand.Insta360, true, 0, null, 12, null);
  }

  @Override
  public Object invoke() {
    return create();
  }
}
