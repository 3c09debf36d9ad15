/*
 * Runnable that calls its owner's saveUsage; UsageStat hands it to AsyncTask.execute.
 */
package com.bytedance.bytewebview.monitor.stat;

class UsageSaveRunnable implements Runnable {

    final UsageStat owner;

    UsageSaveRunnable(UsageStat owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.saveUsage();
    }
}
