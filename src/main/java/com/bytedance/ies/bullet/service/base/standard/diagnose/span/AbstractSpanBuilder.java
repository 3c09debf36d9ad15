/*
 * Holds the state shared by span builders: identity fields fixed at construction, a concurrent
 * args map, and a state, message, scope and level that start as WAITING, null, CONTAINER and D.
 * Subclasses read and set these through the protected accessors, produce a SpanInfo in build(),
 * and pass it to DiagnoseCenter with emit(), which attaches this builder's level. Once the state
 * is SUCCESS or FAILED, isActive() returns false, and subclasses check it to ignore later changes.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose.span;

import com.bytedance.ies.bullet.service.base.log.LogLevel;
import com.bytedance.ies.bullet.service.base.standard.diagnose.DiagnoseCenter;
import com.bytedance.ies.bullet.service.base.standard.diagnose.DiagnoseConfig;
import com.bytedance.ies.bullet.service.base.standard.diagnose.ScopeType;
import com.bytedance.ies.bullet.service.base.standard.diagnose.SpanInfo;
import com.bytedance.ies.bullet.service.base.standard.diagnose.SpanPhase;
import com.bytedance.ies.bullet.service.base.standard.diagnose.SpanState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractSpanBuilder {
    public static final Companion Companion = new Companion();
    private Map<String, Object> args;
    private DiagnoseConfig config;
    private LogLevel logLevel;
    private String message;
    private String moduleName;
    private SpanPhase phaseType;
    private long pid;
    private ScopeType scope;
    private String sessionId;
    private SpanState state;
    private String stepName;
    private long tid;

    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * Subclasses call this when finishing and assemble the SpanInfo from the accessors below.
     */
    protected abstract SpanInfo build();

    public AbstractSpanBuilder(String sessionId, long pid, String moduleName, long tid, String stepName, SpanPhase phaseType, DiagnoseConfig config) {
        this.sessionId = sessionId;
        this.pid = pid;
        this.moduleName = moduleName;
        this.tid = tid;
        this.stepName = stepName;
        this.phaseType = phaseType;
        this.config = config;
        // ConcurrentHashMap rejects null keys and values, so callers must filter nulls before
        // putting anything. getArgs returns this same map, not a copy.
        this.args = new ConcurrentHashMap();
        this.state = SpanState.WAITING;
        this.scope = ScopeType.CONTAINER;
        this.logLevel = LogLevel.D;
    }

    protected final String getSessionId() {
        return this.sessionId;
    }

    protected final long getPid() {
        return this.pid;
    }

    protected final String getModuleName() {
        return this.moduleName;
    }

    protected final long getTid() {
        return this.tid;
    }

    protected final String getStepName() {
        return this.stepName;
    }

    protected final SpanPhase getPhaseType() {
        return this.phaseType;
    }

    protected final DiagnoseConfig getConfig() {
        return this.config;
    }

    protected final Map<String, Object> getArgs() {
        return this.args;
    }

    // a span stops taking changes once it has succeeded or failed
    protected final boolean isActive() {
        // WAITING and STARTED both count as active.
        return (this.state == SpanState.FAILED || this.state == SpanState.SUCCESS) ? false : true;
    }

    protected final void setState(SpanState state) {
        this.state = state;
    }

    protected final void setMessage(String message) {
        this.message = message;
    }

    protected final String getMessage() {
        return this.message;
    }

    protected final void emit(SpanInfo spanInfo) {
        // The level is set to D in the constructor, and nothing in this class changes it.
        DiagnoseCenter.INSTANCE.onSpan(spanInfo, this.logLevel);
    }

    /**
     * Gives the text stored under diagnose_event_state. STARTED maps to "Start", and the default
     * branch repeats "Waiting" for any value not listed.
     */
    protected final String stateLabel() {
        String stateStr;
        switch (this.state) {
            case WAITING:
                stateStr = "Waiting";
                break;
            case FAILED:
                stateStr = "Failed";
                break;
            case STARTED:
                stateStr = "Start";
                break;
            case SUCCESS:
                stateStr = "Success";
                break;
            default:
                stateStr = "Waiting";
                break;
        }
        return stateStr;
    }
}
