/*
 * Runnable that calls its owner's loadUsage; UsageStat hands it to AsyncTask.execute.
 */
package com.bytedance.bytewebview.monitor.stat;

class UsageLoadRunnable implements Runnable {

    final UsageStat owner;

    UsageLoadRunnable(UsageStat owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadUsage();
    }
}
