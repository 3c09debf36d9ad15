/*
 * Base state for one bridge invocation: the target method name, a random UUID, creation and update
 * times, and the response, status code and message filled in as the call completes. Subclasses
 * supply the payload, name and platform.
 */
package com.bytedance.sdk.xbridge.cn.call;

import com.bytedance.sdk.xbridge.cn.BridgePlatform;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public abstract class ApiCall<DATATYPE> {
    private final long createdAt;
    private boolean finished;
    private final String methodName;
    private final String uuid;
    private long lastUpdate;
    private long startTime;
    /**
     * Boxed so it stays null until a finish time is set.
     */
    private Long finishTime;
    private String response;
    /**
     * Starts at -1000 with a placeholder message, so reading either one before the callback sets
     * it yields these sentinel values.
     */
    private int statusCode;
    private String message;

    public abstract BridgePlatform checkAuth();

    public abstract DATATYPE getData();

    public abstract String getName();

    public ApiCall(String methodName) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        this.methodName = methodName;
        // startTime, createdAt and lastUpdate each read the clock separately, so they can differ
        // slightly.
        this.startTime = System.currentTimeMillis();
        // A fresh UUID for each call lets calls with the same method name be told apart.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        this.uuid = uuid;
        // Starts empty rather than null, and setResponse rejects null, so getResponse never
        // returns null.
        this.response = "";
        this.createdAt = System.currentTimeMillis();
        this.lastUpdate = System.currentTimeMillis();
        this.statusCode = -1000;
        this.message = "Get message before callback";
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final boolean getFinished() {
        return this.finished;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final String getResponse() {
        return this.response;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getMethodName() {
        return this.methodName;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public final void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setResponse(String response) {
        Intrinsics.checkNotNullParameter(response, "<set-?>");
        this.response = response;
    }
}
