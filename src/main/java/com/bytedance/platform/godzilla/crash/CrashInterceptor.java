/*
 * Contract for a plug-in that CrashHandler asks, in order, whether it takes an uncaught crash.
 */
package com.bytedance.platform.godzilla.crash;

public interface CrashInterceptor {

    boolean canHandle(Thread t, Throwable e);

}
