/*
 * Builds the success Result for Insta360 captures, with code 0 and no message; ErrorFactory's lazy
 * calls invoke once and reuses that object.
 */
package com.bravador.components.export;

import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuccessResultProvider extends Lambda implements Function0 {

  public static final SuccessResultProvider instance = new SuccessResultProvider();

  SuccessResultProvider() {
    super(0);
  }

  public final Result create() {
    return new Result(CameraBrand.Insta360, true, 0, null, 12, null);
  }

  @Override
  public Object invoke() {
    return create();
  }
}
