/*
 * Forwards error reports from event tracing to EnsureManager, choosing the overload that matches
 * which arguments are present.
 */
package com.f101.vrlite.init;

import com.bytedance.services.apm.api.EnsureManager;

import java.util.Map;

public final class ErrorReporter implements com.f100.android.report.ErrorReporter {

  @Override
  public void reportError(Throwable throwable, String sceneName, Map<String, String> extraData) {
    // Branches are tried in order. For example, a null throwable with a scene and data uses the
    // scene-and-data form. If both throwable and scene are null, nothing is reported, even when
    // extra data is present.
    if (throwable != null && sceneName != null && extraData != null) {
      EnsureManager.ensureNotReachHere(throwable, sceneName, extraData);
    } else if (throwable != null && sceneName != null) {
      EnsureManager.ensureNotReachHere(throwable, sceneName);
    } else if (extraData != null && sceneName != null) {
      EnsureManager.ensureNotReachHere(sceneName, extraData);
    } else if (throwable != null) {
      EnsureManager.ensureNotReachHere(throwable);
    } else if (sceneName != null) {
      EnsureManager.ensureNotReachHere(sceneName);
    }

  }

    ErrorReporter() {
  }
}
