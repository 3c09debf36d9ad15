package com.f101.vrlite.biz.capture.store;

import com.f101.vrlite.biz.capture.bean.CaptureState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * 负责拍摄状态查找的仓库类
 */
public final class CaptureStateRepository {
  /**
   * Runs CheckBusinessCoroutine on the context from Dispatchers.IO and suspends the caller until
   * a CaptureState comes back.
   */
  public final Object loadCaptureState(String vrProperty, Continuation<? super CaptureState> cont) {
    return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> new CheckBusinessCoroutine(vrProperty).invokeSuspend(), cont);
  }
}
