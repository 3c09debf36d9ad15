package com.bravador.components.export;

import g.g.a.a_2;
import g.g.b.o;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorFactory extends o implements a_2 {

  public static final ExecutorFactory instance = new ExecutorFactory();

  ExecutorFactory() {
    super(0);
  }

  /**
   * Each call builds a new executor. Its worker thread is not a daemon and lives until shutdown.
   */
  public final ExecutorService createExecutor() {
    return Executors.newSingleThreadExecutor();
  }

  @Override
  public Object invoke() {
    return createExecutor();
  }
}
