/*
 * Receives the lifecycle of a collection run: a start signal, progress values as doubles, and a
 * finish signal.
 */
package com.f101.vrlite.biz.center.recovery.collection;

public interface CollectCallback {
    void onStart();

    void onProgress(double progress);

    void onFinish();
}
