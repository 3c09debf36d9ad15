// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its calendar classes in the tree.
package com.bytedance.sdk.xbridge.cn.calendar;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.calendar.model.CalendarEventResult;
import com.bytedance.sdk.xbridge.cn.calendar.reducer.DeleteEventOperation;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** "x.deleteCalendarEvent": removes the page's event with that identifier. */
public final class XDeleteCalendarEventMethod extends AbsXDeleteCalendarEventMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, final CompletionBlock callback) {
        final String identifier = ((XDeleteCalendarEventParamModel) param).getIdentifier();
        final Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null || !CalendarEventAction.hasPermissions(activity)) {
            CompletionBlock.Companion.fail(callback, CalendarEventResult.UserDenied.getValue(), "calendar permission not granted", null, 4, null);
            return;
        }
        Single.fromCallable(() -> DeleteEventOperation.INSTANCE.delete(identifier, activity.getContentResolver()))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result == CalendarEventResult.Success) {
                        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XDeleteCalendarEventResultModel.class), null, 2, null);
                    } else {
                        CompletionBlock.Companion.fail(callback, result.getValue(), "delete calendar event failed, request id = " + identifier, null, 4, null);
                    }
                }, error -> CompletionBlock.Companion.fail(callback, CalendarEventResult.Failed.getValue(), String.valueOf(error.getMessage()), null, 4, null));
    }
}
