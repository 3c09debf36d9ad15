/*
 * Concrete builder that collects args while active. On finish it marks the span successful,
 * records the message, builds a SpanInfo and emits it.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose.span;

import android.os.SystemClock;

import com.bytedance.ies.bullet.service.base.standard.diagnose.DiagnoseConfig;
import com.bytedance.ies.bullet.service.base.standard.diagnose.SpanInfo;
import com.bytedance.ies.bullet.service.base.standard.diagnose.SpanPhase;
import com.bytedance.ies.bullet.service.base.standard.diagnose.SpanState;

import java.util.Map;

public final class SpanBuilder extends AbstractSpanBuilder {
    @Override
    protected SpanInfo build() {
        SpanInfo spanInfo = new SpanInfo();
        spanInfo.setSessionId(getSessionId());
        spanInfo.setCat(getModuleName());
        spanInfo.setName(getStepName());
        spanInfo.setPid(getPid());
        spanInfo.setTid(getTid());
        // The timestamp is taken when build runs, converted by the config from elapsed realtime,
        // and the duration is fixed at 1.
        spanInfo.setTs(getConfig().getClockTimeFromTimeMills(SystemClock.elapsedRealtime()));
        spanInfo.setDur(1L);
        spanInfo.setPh(getPhaseType());
        Map<String, Object> map = getArgs();
        String stringNotNull = getMessage();
        // A null message becomes "", so the concurrent map never receives a null value.
        if (stringNotNull == null) {
            stringNotNull = "";
        }
        // These two keys overwrite any caller arg with the same name.
        map.put("diagnose_message", stringNotNull);
        map.put("diagnose_event_state", stateLabel());
        spanInfo.setArgs(map);
        return spanInfo;
    }

    public SpanBuilder(String sessionId, long pid, String moduleName, long tid, String stepName, SpanPhase phaseType, DiagnoseConfig config) {
        super(sessionId, pid, moduleName, tid, stepName, phaseType, config);
    }

    public SpanBuilder putArg(String key, Object value) {
        // Null values are dropped silently, and args added after finish are ignored.
        if (isActive() && value != null) {
            getArgs().put(key, value);
        }
        return this;
    }

    public void finish(String message) {
        // After the first finish the state is SUCCESS, so later calls do nothing and each builder
        // emits at most one span.
        if (isActive()) {
            setState(SpanState.SUCCESS);
            setMessage(message);
            emit(build());
        }
    }
}
