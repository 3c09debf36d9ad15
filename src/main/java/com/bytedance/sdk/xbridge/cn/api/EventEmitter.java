/*
 * Contract for sending a named event, with a string-keyed parameter map, to listeners.
 */
package com.bytedance.sdk.xbridge.cn.api;

import java.util.Map;

public abstract interface EventEmitter {

    public abstract void emit(String eventName, Map<String, ? extends Object> params);
}
