/*
 * Holds one alignment trace entry for a view point, identified by its id, the project creation
 * time and the automatic alignment result, which are fixed at construction. The other five fields,
 * which hold counts and flags for snap alignment and for later changes, can be changed through
 * setters. Equality, hashing and the text form all use all eight fields, so two records are equal
 * only when every field matches.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.track.model;

public final class ViewPointTraceRecord {
    private final long viewPointId;
    private final long projectCreateTime;
    private final int autoAlignResult;
    /**
     * This field and the four below have setters and are also used by equals and hashCode, so
     * changing one changes the record's hash.
     */
    private boolean hasChangedAfterAutoAlignSuccess;
    private int autoSnapAlignSuccessCount;
    private int autoSnapAlignFailCount;
    private boolean hasAutoSnapAlignSuccess;
    private boolean hasChangedAfterAutoSnapSuccess;

    public ViewPointTraceRecord(long viewPointId, long projectCreateTime, int autoAlignResult, boolean hasChangedAfterAutoAlignSuccess, int autoSnapAlignSuccessCount, int autoSnapAlignFailCount, boolean hasAutoSnapAlignSuccess, boolean hasChangedAfterAutoSnapSuccess) {
        this.viewPointId = viewPointId;
        this.projectCreateTime = projectCreateTime;
        this.autoAlignResult = autoAlignResult;
        this.hasChangedAfterAutoAlignSuccess = hasChangedAfterAutoAlignSuccess;
        this.autoSnapAlignSuccessCount = autoSnapAlignSuccessCount;
        this.autoSnapAlignFailCount = autoSnapAlignFailCount;
        this.hasAutoSnapAlignSuccess = hasAutoSnapAlignSuccess;
        this.hasChangedAfterAutoSnapSuccess = hasChangedAfterAutoSnapSuccess;
    }
    public final long getViewPointId() {
        return this.viewPointId;
    }
    public final long getProjectCreateTime() {
        return this.projectCreateTime;
    }
    public final int getAutoAlignResult() {
        return this.autoAlignResult;
    }
    public final boolean getHasChangedAfterAutoAlignSuccess() {
        return this.hasChangedAfterAutoAlignSuccess;
    }
    /**
     * Do not call this or any other setter while the record is a key in a hash-based collection,
     * because the entry would then sit under a stale hash.
     */
    public final void setHasChangedAfterAutoAlignSuccess(boolean z) {
        this.hasChangedAfterAutoAlignSuccess = z;
    }
    public final int getAutoSnapAlignSuccessCount() {
        return this.autoSnapAlignSuccessCount;
    }
    public final void setAutoSnapAlignSuccessCount(int i) {
        this.autoSnapAlignSuccessCount = i;
    }
    public final int getAutoSnapAlignFailCount() {
        return this.autoSnapAlignFailCount;
    }
    public final void setAutoSnapAlignFailCount(int i) {
        this.autoSnapAlignFailCount = i;
    }
    public final boolean getHasAutoSnapAlignSuccess() {
        return this.hasAutoSnapAlignSuccess;
    }
    public final void setHasAutoSnapAlignSuccess(boolean z) {
        this.hasAutoSnapAlignSuccess = z;
    }
    public final boolean getHasChangedAfterAutoSnapSuccess() {
        return this.hasChangedAfterAutoSnapSuccess;
    }
    public final void setHasChangedAfterAutoSnapSuccess(boolean z) {
        this.hasChangedAfterAutoSnapSuccess = z;
    }
    /**
     * Compares fields in declaration order and stops at the first mismatch, and only instances of
     * this class, which is final, can ever be equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewPointTraceRecord)) {
            return false;
        }
        ViewPointTraceRecord viewPointTraceRecord = (ViewPointTraceRecord) obj;
        if (this.viewPointId != viewPointTraceRecord.viewPointId) {
            return false;
        }
        if (this.projectCreateTime != viewPointTraceRecord.projectCreateTime) {
            return false;
        }
        if (this.autoAlignResult != viewPointTraceRecord.autoAlignResult) {
            return false;
        }
        if (this.hasChangedAfterAutoAlignSuccess != viewPointTraceRecord.hasChangedAfterAutoAlignSuccess) {
            return false;
        }
        if (this.autoSnapAlignSuccessCount != viewPointTraceRecord.autoSnapAlignSuccessCount) {
            return false;
        }
        if (this.autoSnapAlignFailCount != viewPointTraceRecord.autoSnapAlignFailCount) {
            return false;
        }
        if (this.hasAutoSnapAlignSuccess != viewPointTraceRecord.hasAutoSnapAlignSuccess) {
            return false;
        }
        return this.hasChangedAfterAutoSnapSuccess == viewPointTraceRecord.hasChangedAfterAutoSnapSuccess;
    }
    public int hashCode() {
        // Follows the usual multiply-by-31 chain, where longs go through Long.hashCode, for
        // example Long.hashCode(1) is 1, and booleans add 1 for true and 0 for false.
        int partial = ((((((((Long.hashCode(this.viewPointId) * 31) + Long.hashCode(this.projectCreateTime)) * 31) + Integer.hashCode(this.autoAlignResult)) * 31) + (this.hasChangedAfterAutoAlignSuccess ? 1 : 0)) * 31) + Integer.hashCode(this.autoSnapAlignSuccessCount)) * 31;
        int hashCode = Integer.hashCode(this.autoSnapAlignFailCount);
        // The multiplications wrap on int overflow, which is expected here, and the field order
        // must stay in step with equals.
        int result = (((((partial + hashCode) * 31) + (this.hasAutoSnapAlignSuccess ? 1 : 0)) * 31) + (this.hasChangedAfterAutoSnapSuccess ? 1 : 0));
        return result;
    }
    public String toString() {
        // Lists every field as name=value in declaration order, inside
        // "ViewPointTraceRecord(...)".
        String str = "ViewPointTraceRecord(viewPointId=" + this.viewPointId + ", projectCreateTime=" + this.projectCreateTime + ", autoAlignResult=" + this.autoAlignResult + ", hasChangedAfterAutoAlignSuccess=" + this.hasChangedAfterAutoAlignSuccess + ", autoSnapAlignSuccessCount=" + this.autoSnapAlignSuccessCount + ", autoSnapAlignFailCount=" + this.autoSnapAlignFailCount + ", hasAutoSnapAlignSuccess=" + this.hasAutoSnapAlignSuccess + ", hasChangedAfterAutoSnapSuccess=" + this.hasChangedAfterAutoSnapSuccess + ')';
        return str;
    }
}
