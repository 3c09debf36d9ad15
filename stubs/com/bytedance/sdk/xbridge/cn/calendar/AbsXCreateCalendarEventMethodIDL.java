// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its calendar classes in the tree.
package com.bytedance.sdk.xbridge.cn.calendar;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl.Access;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

/**
 * Declares "x.createCalendarEvent": an event identified by the page's identifier (a second call
 * with the same identifier updates it), from startDate to endDate in ms, with an optional alarm
 * alarmOffset ms before the start.
 */
public abstract class AbsXCreateCalendarEventMethodIDL extends XBridgeMethod<AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel, AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventResultModel> {
    @XBridgeMethodName(name = "x.createCalendarEvent",
            params = {"identifier", "title", "notes", "location", "startDate", "endDate", "alarmOffset", "allDay"})
    private final String methodName = "x.createCalendarEvent";
    @XBridgePermission(permission = Access.PRIVATE)
    private final Access access = Access.PRIVATE;

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public Access getAccess() {
        return access;
    }

    @XBridgeParamModel
    public interface XCreateCalendarEventParamModel extends XBaseParamModel {
        @XBridgeParamField(isGetter = true, keyPath = "identifier", required = true)
        String getIdentifier();

        @XBridgeParamField(isGetter = true, keyPath = "title", required = true)
        String getTitle();

        @XBridgeParamField(isGetter = true, keyPath = "notes")
        String getNotes();

        @XBridgeParamField(isGetter = true, keyPath = "location")
        String getLocation();

        @XBridgeParamField(isGetter = true, keyPath = "startDate", required = true)
        Number getStartDate();

        @XBridgeParamField(isGetter = true, keyPath = "endDate", required = true)
        Number getEndDate();

        @XBridgeParamField(isGetter = true, keyPath = "alarmOffset")
        Number getAlarmOffset();

        @XBridgeParamField(isGetter = true, keyPath = "allDay")
        Boolean getAllDay();
    }

    @XBridgeResultModel
    public interface XCreateCalendarEventResultModel extends XBaseResultModel {
    }
}
