/*
 * Plain holder for one stored log record: app id, type, subtype, payload text, creation time and a
 * numeric id, with constructors for a new record and for one read back by id.
 */
package com.bytedance.framwork.core.log;

public class LocalLog {
    public String aid;
    public String data;
    public String type;
    public String subType;
    public long logId;
    public long createTime;
    
    public LocalLog() {

    }

    public LocalLog(String aid, String type, String subType, String data, long createTime) {
        this.aid = aid;
        this.type = type;
        this.subType = subType;
        this.data = data;
        this.createTime = createTime;
    }
    /**
     * Only the id and payload are set here; every other field keeps its default of null or zero.
     */
    public LocalLog(long logId, String data) {
        this.logId = logId;
        this.data = data;
    }

    @Override
    public String toString() {
        return "LocalLog" +
                "{id=" + logId +
                ", aid=" + aid +
                ", type='" + type + '\'' +
                ", type2='" + subType + '\'' +
                ", data='" + data + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
