/*
 * Creates span builders for one session, stamping each with the session id, base time and config.
 * Each module name gets a stable numeric id that all of its spans share.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.bytedance.ies.bullet.service.base.standard.diagnose.span.SpanBuilder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class SpanInfoFactory {
    private String sessionId;
    private long baseTime;
    private DiagnoseConfig config;
    /**
     * Module name to id. It is read and written without a lock, so allocateModuleId relies on
     * putIfAbsent.
     */
    private final ConcurrentHashMap<String, Long> moduleIds = new ConcurrentHashMap();
    private long createdAt;
    private AtomicLong idCounter;

    public SpanInfoFactory(String sessionId, long baseTime, DiagnoseConfig config) {
        this.sessionId = sessionId;
        this.baseTime = baseTime;
        this.config = config;
        // "SessionExtraInfo" has a fixed id; other modules get ids counting up from it
        this.moduleIds.put("SessionExtraInfo", Long.valueOf(2000L));
        this.createdAt = System.currentTimeMillis();
        // The counter starts at the reserved id, so the first new module gets 2001 and the next
        // gets 2002.
        this.idCounter = new AtomicLong(2000L);
    }

    private final long allocateModuleId(String moduleName) {
        Long tid = this.moduleIds.get(moduleName);
        if (tid == null) {
            tid = Long.valueOf(this.idCounter.incrementAndGet());
            // If another thread mapped the name first, its id wins and the counter value just
            // taken is skipped.
            Long existing = this.moduleIds.putIfAbsent(moduleName, tid);
            if (existing != null) {
                tid = existing;
            }
        }
        return tid.longValue();
    }

    public final SpanBuilder createSpan(String moduleName, String stepName, SpanPhase phaseType) {
        // baseTime fills the builder's pid slot, and the module id fills the tid slot.
        return new SpanBuilder(this.sessionId, this.baseTime, moduleName, allocateModuleId(moduleName), stepName, phaseType, this.config);
    }
}
