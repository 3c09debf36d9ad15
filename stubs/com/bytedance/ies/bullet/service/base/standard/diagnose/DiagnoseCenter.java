// Stand-in for the bullet diagnose SDK's center: holds the config and the span listeners (the
// DiagnoseSpanLogger first) and hands each emitted span to them on one background thread.
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.bytedance.ies.bullet.service.base.log.LogLevel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DiagnoseCenter {
    public static final DiagnoseCenter INSTANCE = new DiagnoseCenter();
    private volatile DiagnoseConfig config = new DiagnoseConfig();
    private final List<SpanListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "bullet-diagnose");
        t.setDaemon(true);
        return t;
    });

    private DiagnoseCenter() {
        listeners.add(new DiagnoseSpanLogger());
    }

    public static DiagnoseConfig getConfig(DiagnoseCenter center) {
        return center.config;
    }

    public static List<SpanListener> getListeners(DiagnoseCenter center) {
        return center.listeners;
    }

    public void init(DiagnoseConfig config) {
        this.config = config;
    }

    public void addListener(SpanListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SpanListener listener) {
        listeners.remove(listener);
    }

    public void onSpan(SpanInfo spanInfo, LogLevel logLevel) {
        executor.execute(new SpanDispatchTask(spanInfo, logLevel));
    }
}
