/*
 * Base for one kind of collected data: each subclass names its FeedbackLogType and turns a
 * parameter map into a message string. DataCollectionManager keys its registry by that log type.
 */
package com.f101.vrlite.biz.center.recovery.collection;

import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;

import java.util.Map;

public abstract class CollectEvent {
    public abstract FeedbackLogType getLogType();

    public abstract String buildMessage(Map<String, ? extends Object> params);
}
