/*
 * Handles the x.batchEvents bridge call by checking the action list and passing it to the host
 * framework dependency. handle casts the generic model and calls processBatchEvents. That method
 * fails with code -3 when the list is empty or can't be read, or when a method name is empty.
 * Otherwise it splits the actions into parallel lists of names and JSON params for
 * addObserverEvent. Success is reported with an empty result model, even when no host dependency
 * is available.
 */
package com.bytedance.sdk.xbridge.cn.framework;

import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostFrameworkDepend;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BatchEventsMethod extends AbsXBatchEventsMethodIDL {

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        processBatchEvents(bridgeContext, (AbsXBatchEventsMethodIDL.XBatchEventsParamModel)xBaseParamModel, completionBlock);
    }

    private final String invalidParamMessage = "invalid Parameter";

    public void processBatchEvents(BridgeContext bridgeContext, AbsXBatchEventsMethodIDL.XBatchEventsParamModel xBatchEventsParamModel, CompletionBlock<AbsXBatchEventsMethodIDL.XBatchEventsResultModel> completionBlock) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        Intrinsics.checkNotNullParameter(xBatchEventsParamModel, "params");
        Intrinsics.checkNotNullParameter(completionBlock, "callback");
        // the last two arguments of onFailure/onSuccess are the default-argument mask and marker
        try {
            // Reading the list inside try means a getter or isEmpty that throws is reported as
            // code -3 with no explicit message, rather than escaping the bridge.
            if (xBatchEventsParamModel.getActionList().isEmpty()) {
                CompletionBlock.Companion.onFailure(completionBlock, -3, null, null, 6, null);
                return;
            }
        } catch (Exception e) {
            CompletionBlock.Companion.onFailure(completionBlock, -3, null, null, 6, null);
            return;
        }
        String actionType = xBatchEventsParamModel.getActionType();
        List<AbsXBatchEventsMethodIDL.XBridgeBeanXBatchEventsActionList> actionList = xBatchEventsParamModel.getActionList();
        if (actionList == null || actionList.isEmpty()) {
            CompletionBlock.Companion.onFailure(completionBlock, -3, invalidParamMessage, null, 4, null);
            return;
        }
        for (AbsXBatchEventsMethodIDL.XBridgeBeanXBatchEventsActionList action : actionList) {
            // Every entry is checked before anything reaches the host, so one empty name among
            // valid ones rejects the whole batch and nothing is registered.
            if (action.getMethodName().length() == 0) {
                CompletionBlock.Companion.onFailure(completionBlock, -3, invalidParamMessage, null, 4, null);
                return;
            }
        }
        IHostFrameworkDepend depend = HostDependProvider.INSTANCE.getFrameworkDepend(bridgeContext);
        // Without a framework dependency the actions are skipped, yet the call below still reports
        // success.
        if (depend != null) {
            // collectionSizeOrDefault returns the list's size here, so each list is presized, and
            // names and params stay aligned by index. For example,
            // [{methodName:"a",params:{k:1}},{methodName:"b",params:{}}] gives ["a","b"] and
            // [{"k":1},{}].
            List<String> methodNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actionList, 10));
            for (AbsXBatchEventsMethodIDL.XBridgeBeanXBatchEventsActionList action : actionList) {
                methodNames.add(action.getMethodName());
            }
            List<JSONObject> paramsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actionList, 10));
            for (AbsXBatchEventsMethodIDL.XBridgeBeanXBatchEventsActionList action : actionList) {
                paramsList.add(new JSONObject(action.getParams()));
            }
            depend.addObserverEvent(bridgeContext, actionType, methodNames, paramsList);
        }
        CompletionBlock.Companion.onSuccess(completionBlock, (XBaseResultModel)ModelFactory.createModel(Reflection.getOrCreateKotlinClass(AbsXBatchEventsMethodIDL.XBatchEventsResultModel.class)), null, 2, null);
    }
}
