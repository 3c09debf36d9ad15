/*
 * Shared pool for IO work with no core threads and at most 10 threads; idle threads exit after 60
 * seconds, and the synchronous queue means an eleventh concurrent task is rejected.
 */
package com.bravador.components.executors;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class IoExecutor {

  public static final IoExecutor instance = new IoExecutor();
  private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
      0,
      10,
      60L,
      TimeUnit.SECONDS,
      new SynchronousQueue<>(),
      IoThreadFactory.instance);

  private IoExecutor() {
  }

  public final ThreadPoolExecutor getExecutor() {
    return executor;
  }
}
