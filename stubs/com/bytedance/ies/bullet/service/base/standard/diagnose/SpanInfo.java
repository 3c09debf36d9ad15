// Stand-in for the bullet diagnose SDK's span record (trace-event fields: cat, name, ph, pid, tid,
// ts, dur, args), written out with Gson.
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class SpanInfo {
    @SerializedName("session_id")
    private String sessionId;
    private String cat;
    private String name;
    private long pid;
    private long tid;
    private long ts;
    private long dur;
    private SpanPhase ph;
    private Map<String, Object> args;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getDur() {
        return dur;
    }

    public void setDur(long dur) {
        this.dur = dur;
    }

    public SpanPhase getPh() {
        return ph;
    }

    public void setPh(SpanPhase ph) {
        this.ph = ph;
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    public void setArgs(Map<String, Object> args) {
        this.args = args;
    }
}
