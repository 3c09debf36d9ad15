package com.f101.vrlite.biz.capture.jsb;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.ss.android.agilelogger.ALog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class VrProjectStatusChangeMethod
        extends AbsVrProjectStatusChangeMethodIDL {

    /**
     * Reads space_id from the activity's intent and, only when it parses as a long, starts
     * ProjectStatusTask for it. "12345" becomes 12345L. A missing activity, intent or extra, or
     * text like "abc", leaves spaceId null and starts nothing.
     */
    public void handleProjectStatusChange(BridgeContext bridgeContext, VrProjectStatusChangeParamModel vrProjectStatusChangeParamModel, CompletionBlock<VrProjectStatusChangeResultModel> completionBlock) {
        ALog.i("VrLite.cap.jsb", "[Js]:vr.projectStatusChange");
        Long spaceId = null;
        try {
            Activity activity = bridgeContext.getOwnerActivity();
            if (activity != null) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // An extra stored as a long rather than a String reads as null here, so no
                    // task starts.
                    String spaceIdString = intent.getStringExtra("space_id");
                    if (spaceIdString != null) {
                        spaceId = Long.parseLong(spaceIdString);
                    }
                }
            }
        } catch (Exception e) {
            spaceId = null;
        }
        Long spaceIdLong = spaceId;
        if (spaceIdLong != null) {
            aj dispatcher = Dispatchers.c();
            CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
            // ProjectStatusExceptionHandler is part of this scope's context, so a failure in the
            // task ends at its error log.
            BuildersKt.a(CoroutineScopeKt.CoroutineScope(dispatcher.plus(new ProjectStatusExceptionHandler(key))),
                    null, null, new ProjectStatusTask(spaceIdLong, bridgeContext, null), 3, null);
        }
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        handleProjectStatusChange(bridgeContext, (VrProjectStatusChangeParamModel) xBaseParamModel, completionBlock);
    }
}
