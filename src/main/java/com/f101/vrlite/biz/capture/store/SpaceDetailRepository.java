package com.f101.vrlite.biz.capture.store;

import com.bytedance.rpc.model.SpaceDetailData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * 查看vr详情入口类
 */
public final class SpaceDetailRepository {
  /**
   * Runs FetchItemDetailCoroutine on the context from Dispatchers.IO and suspends the caller
   * until SpaceDetailData comes back.
   */
  public final Object loadSpaceDetail(String vrProperty, Continuation<? super SpaceDetailData> cont) {
    return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> new FetchItemDetailCoroutine(vrProperty).invokeSuspend(), cont);
  }
}
