/*
 * Creates plain threads for IoExecutor, all given the same name, so pool threads show up together
 * in thread dumps.
 */
package com.bravador.components.executors;

import java.util.concurrent.ThreadFactory;

final class IoThreadFactory implements ThreadFactory {

  public static final IoThreadFactory instance = new IoThreadFactory();

  @Override
  public Thread newThread(Runnable r) {
    Thread thread = new Thread(r);
    thread.setName("panorama-components-executors-io");
    return thread;
  }
}
