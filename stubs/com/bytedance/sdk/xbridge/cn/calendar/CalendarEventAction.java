// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its calendar classes in the tree.
package com.bytedance.sdk.xbridge.cn.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.calendar.reducer.CreateEventOperation;
import com.bytedance.sdk.xbridge.cn.calendar.reducer.DeleteEventOperation;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostPermissionDepend;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * "x.createCalendarEvent": with the calendar permissions (asked through the host's permission
 * depend when missing), creates the event, or updates it when one with the identifier exists.
 */
public final class CalendarEventAction extends AbsXCreateCalendarEventMethodIDL {
    static final String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XCreateCalendarEventParamModel params = (XCreateCalendarEventParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.Companion.fail(callback, CalendarEventResult.Failed.getValue(), "Context not provided in host", null, 4, null);
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        IHostPermissionDepend permissions = HostDependProvider.INSTANCE.getPermissionDepend(bridgeContext);
        boolean granted = permissions != null ? permissions.isPermissionAllGranted(activity, PERMISSIONS) : hasPermissions(activity);
        if (granted) {
            executeAction(this, params, callback, resolver);
        } else if (permissions != null) {
            permissions.requestPermission(activity, bridgeContext, getName(), PERMISSIONS,
                    new PermissionRequestCallback(permissions, this, activity, PERMISSIONS, params, callback, resolver, bridgeContext));
        } else {
            CompletionBlock.Companion.fail(callback, CalendarEventResult.UserDenied.getValue(), "user denied permission", null, 4, null);
        }
    }

    static boolean hasPermissions(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Looks the identifier up off the main thread, then creates or updates. */
    static void executeAction(CalendarEventAction action, XCreateCalendarEventParamModel params, CompletionBlock callback, ContentResolver resolver) {
        Single.fromCallable(new CheckEventExistsTask<>(action, params, resolver)).subscribeOn(Schedulers.io())
                .subscribe(new CheckEventExistsConsumer<>(action, params, callback, resolver), new CreateErrorConsumer<>(callback));
    }

    static Boolean checkEventExists(CalendarEventAction action, XCreateCalendarEventParamModel params, ContentResolver resolver) {
        return DeleteEventOperation.INSTANCE.exists(params.getIdentifier(), resolver);
    }

    static void createAction(CalendarEventAction action, XCreateCalendarEventParamModel params, CompletionBlock callback, ContentResolver resolver) {
        Single.fromCallable(new CreateEventTask<>(params, resolver)).subscribeOn(Schedulers.io())
                .subscribe(new CreateSuccessConsumer<>(callback), new CreateErrorConsumer<>(callback));
    }

    /** Replaces the event: the old one is deleted and the new one written. */
    static void updateAction(final CalendarEventAction action, final XCreateCalendarEventParamModel params, CompletionBlock callback, final ContentResolver resolver) {
        Single.fromCallable(new DeleteEventTask<>(params, resolver))
                .map(deleted -> deleted == CalendarEventResult.Success ? CreateEventOperation.INSTANCE.create(params, resolver) : deleted)
                .subscribeOn(Schedulers.io())
                .subscribe(new UpdateSuccessConsumer<>(callback), new DeleteErrorConsumer<>(callback, params));
    }
}
