/*
 * Gives out one shared single-thread executor for exports, created by ExecutorFactory on the first
 * getExecutor call and reused afterwards.
 */
package com.bravador.components.export;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.concurrent.ExecutorService;

/** 懒加载的单线程执行器 */
public final class LazyExecutor {

  public static final LazyExecutor instance = new LazyExecutor();
  private static final Lazy executor = LazyKt.lazy(ExecutorFactory.instance);

  private LazyExecutor() {
  }

  public final ExecutorService getExecutor() {
    return (ExecutorService) executor.getValue();
  }
}
