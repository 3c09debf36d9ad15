/*
 * Handles the answer to a calendar permission request. On grant it runs the calendar action with
 * the stored request model, completion block and resolver. Otherwise it fails the completion
 * block: UserRejected when any permission came back REJECTED, UserDenied when none did.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import android.app.Activity;
import android.content.ContentResolver;

import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostPermissionDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.OnPermissionCallback;
import com.bytedance.sdk.xbridge.cn.runtime.depend.PermissionStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PermissionRequestCallback implements OnPermissionCallback {
    final IHostPermissionDepend permissionDepend;
    final CalendarEventAction action;
    final Activity activity;
    final String[] permissions;
    final AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel;
    final CompletionBlock completionBlock;
    final ContentResolver resolver;
    final BridgeContext registry;

    PermissionRequestCallback(IHostPermissionDepend iHostPermissionDepend, CalendarEventAction calendarEventAction, Activity activity, String[] strArr, AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel paramModel, CompletionBlock completionBlock, ContentResolver contentResolver, BridgeContext bridgeContext) {
        this.permissionDepend = iHostPermissionDepend;
        this.action = calendarEventAction;
        this.activity = activity;
        this.permissions = strArr;
        this.paramModel = paramModel;
        this.completionBlock = completionBlock;
        this.resolver = contentResolver;
        this.registry = bridgeContext;
    }

    /**
     * Scans the map's values and returns true at the first REJECTED status; an empty map returns
     * false. Example: with two entries whose statuses are some other value and then REJECTED, the
     * loop returns true on the second entry.
     */
    public final boolean hasRejectedPermission(Map<String, ? extends PermissionStatus> map) {
        Intrinsics.checkNotNullParameter(map, "result");
        for (PermissionStatus permissionStatus : map.values()) {
            if (permissionStatus == PermissionStatus.REJECTED) {
                return true;
            }
        }
        return false;
    }

    @Override // com.bytedance.sdk.xbridge.cn.runtime.depend.OnPermissionCallback
    public void onResult(boolean granted, Map<String, ? extends PermissionStatus> map) {
        CompletionBlock completionBlock2;
        int value;
        String str;
        // The map must be non-null even when granted is true, because this check runs before the
        // branch.
        Intrinsics.checkNotNullParameter(map, "result");
        if (granted) {
            CalendarEventAction.executeAction(this.action, this.paramModel, this.completionBlock, this.resolver);
        } else if (!hasRejectedPermission(map)) {
            XBridgeRuntime.log("user denied permission");
            completionBlock2 = this.completionBlock;
            value = CalendarEventResult.UserDenied.getValue();
            str = "user denied permission";
            CompletionBlock.Companion.fail(completionBlock2, value, str, null, 4, null);
        } else {
            XBridgeRuntime.log("user rejected permission");
            completionBlock2 = this.completionBlock;
            value = CalendarEventResult.UserRejected.getValue();
            str = "user rejected permission";
            CompletionBlock.Companion.fail(completionBlock2, value, str, null, 4, null);
        }
    }
}
