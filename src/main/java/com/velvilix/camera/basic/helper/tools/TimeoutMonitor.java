/*
 * Process-wide singleton that expires entries idle for more than 90 seconds. register adds an
 * entry and makes sure a background thread is running. That thread wakes about every second, walks
 * a snapshot of the entries, and calls refresh on each. It unregisters and then expires any entry
 * whose last active time is more than 90000 ms old. Working on a snapshot lets entries register or
 * unregister during a sweep, and the thread holds the monitor weakly.
 */
package com.velvilix.camera.basic.helper.tools;

import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 超时监视器
 */
public class TimeoutMonitor {

    public interface MonitoredEntry {
        long getLastActiveTime();
        int refresh();
        void expire();

    }

    private static class MonitorThread extends Thread {

        private boolean running = true;
        private WeakReference<TimeoutMonitor> ownerRef;

        MonitorThread(TimeoutMonitor owner, EmptyTag tag) {
            if (owner != null) {
                ownerRef = new WeakReference<>(owner);
            }
            setName("HZTimeoutMonitor");
        }

        @Override
        public void run() {
            super.run();
            while (running) {
                boolean expired = false;
                try {
                    // An interrupt is only logged; the sweep still runs and the loop continues.
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    Log.w("HZTimeoutMonitor", "Timeout monitor error.");
                }
                if (ownerRef != null) {
                    TimeoutMonitor monitor = ownerRef.get();
                    if (monitor != null && monitor.entries != null) {
                        for (MonitoredEntry entry : monitor.entries.snapshot()) {
                            if (!running) {
                                break;
                            }
                            expired = false;
                            if (entry != null) {
                                long lastTime = entry.getLastActiveTime();
                                // A last active time of 0 or less counts as not idle. For example,
                                // last active 95 s ago gives 95000 > 90000, so the entry expires.
                                // refresh is still called first, but the decision uses the time
                                // read before it.
                                long inactiveTime = lastTime > 0 ? System.currentTimeMillis() - lastTime : 0;
                                entry.refresh();
                                expired = inactiveTime > 90000;
                            }
                            if (expired) {
                                // Removal comes before expire, so an entry that registers itself
                                // again from expire stays monitored.
                                monitor.unregister(entry);
                                entry.expire();
                            }
                        }
                        String tag = monitor.entries.size() + " entries are monitored.";
                    }
                }
            }
        }
    }

    // region 成员变量 - private
    private static TimeoutMonitor instance;
    private MonitorThread monitorThread;
    private SafeList<MonitoredEntry> entries = new SafeList<>();
    // endregion

    public static TimeoutMonitor getInstance() {
        synchronized (TimeoutMonitor.class) {
            if (instance == null) {
                instance = new TimeoutMonitor();
            }
        }
        return instance;
    }

    /**
     * Synchronized so concurrent registers start one thread; a thread that has died or is flagged
     * interrupted is replaced by a new one.
     */
    private synchronized void startMonitor() {
        if (monitorThread != null && (monitorThread.isInterrupted() || !monitorThread.isAlive())) {
            monitorThread = null;
        }
        if (monitorThread == null) {
            monitorThread = new MonitorThread(this, null);
            monitorThread.start();
        }
    }

    /**
     * Null is ignored and SafeList drops duplicates, so each entry is checked once per sweep.
     */
    public void register(MonitoredEntry entry) {
        if (entry == null) return;
        entries.add(entry);
        String txt = entries.size() + " entries are monitored.";
        startMonitor();
    }

    /**
     * Only removes the entry; the monitor thread keeps running.
     */
    public void unregister(MonitoredEntry entry) {
        entries.remove(entry);
    }
}
