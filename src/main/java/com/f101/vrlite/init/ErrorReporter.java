package com.f101.vrlite.init;

import com.bytedance.services.apm.api.a_2;
import com.f100.android.report.ErrorCallback;

import java.util.Map;

public final class ErrorReporter implements ErrorCallback {

  @Override
  public void reportError(Throwable throwable, String sceneName, Map<String, String> extraData) {
    // Uses the fullest call the non-null arguments allow. A throwable without a scene drops
    // extraData. Nothing is reported when all three are null or only extraData is set.
    if (throwable != null && sceneName != null && extraData != null) {
      a_2.a(throwable, sceneName, extraData);
    } else if (throwable != null && sceneName != null) {
      a_2.a(throwable, sceneName);
    } else if (extraData != null && sceneName != null) {
      a_2.a(sceneName, extraData);
    } else if (throwable != null) {
      a_2.a(throwable);
    } else if (sceneName != null) {
      a_2.a(sceneName);
    }

  }

    ErrorReporter() {
  }
}
