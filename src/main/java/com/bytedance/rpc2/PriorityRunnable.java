/*
 * A Runnable that gives its scheduler a priority, a direct flag and a tag.
 */
package com.bytedance.rpc2;

public interface PriorityRunnable extends Runnable {

    int getPriority();

    boolean isDirect();

    int getTag();
}
