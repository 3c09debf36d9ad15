/*
 * Bridge method for the JS call vr.projectStatusChange. It reads a numeric space id from the owner
 * activity's launch intent. When it finds one, it launches a coroutine on the IO dispatcher that
 * runs ProjectStatusChangeHandler with that id and the bridge context. Failures inside that
 * coroutine go to ProjectStatusExceptionHandler, which only logs them.
 */
package com.f101.vrlite.biz.capture.jsb;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.ss.android.agilelogger.ALog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class VrProjectStatusChangeMethod
        extends AbsVrProjectStatusChangeMethodIDL {

    public void handleProjectStatusChange(BridgeContext bridgeContext, VrProjectStatusChangeParamModel vrProjectStatusChangeParamModel, CompletionBlock<VrProjectStatusChangeResultModel> completionBlock) {
        ALog.i("VrLite.cap.jsb", "[Js]:vr.projectStatusChange");
        Long spaceId = null;
        // A missing activity, intent or extra leaves the id null. A non-numeric extra such as
        // "abc" makes parseLong throw, and the catch resets the id to null, so no coroutine is
        // launched.
        try {
            Activity activity = bridgeContext.getOwnerActivity();
            if (activity != null) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    String spaceIdString = intent.getStringExtra("space_id");
                    if (spaceIdString != null) {
                        spaceId = Long.parseLong(spaceIdString);
                    }
                }
            }
        } catch (Exception e) {
            spaceId = null;
        }
        // Copied into a separate local because spaceId is reassigned above, and the lambda below
        // can only capture an effectively final variable.
        Long spaceIdLong = spaceId;
        if (spaceIdLong != null) {
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
            // Each call builds a fresh scope from the IO dispatcher plus the logging handler, and
            // nothing here cancels that scope. An exception in the job is passed to the handler
            // and logged there.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(new ProjectStatusExceptionHandler(key))),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new ProjectStatusChangeHandler(spaceIdLong, bridgeContext).handle(continuation));
        }
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        // Entry point used by the bridge. The cast assumes the incoming model is a
        // VrProjectStatusChangeParamModel; any other model makes it throw ClassCastException.
        handleProjectStatusChange(bridgeContext, (VrProjectStatusChangeParamModel) xBaseParamModel, completionBlock);
    }
}
