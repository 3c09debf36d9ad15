/*
 * Function object that Kotlin's lazy calls to build the export executor; each invoke creates a new
 * single-thread executor, so LazyExecutor's lazy keeps just one.
 */
package com.bravador.components.export;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorFactory extends Lambda implements Function0 {

  public static final ExecutorFactory instance = new ExecutorFactory();

  ExecutorFactory() {
    super(0);
  }

  public final ExecutorService createExecutor() {
    return Executors.newSingleThreadExecutor();
  }

  @Override
  public Object invoke() {
    return createExecutor();
  }
}
