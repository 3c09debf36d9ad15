/*
 * Adapts the host's ad-log result callback to the bridge's CompletionBlock. Each outcome the host
 * reports becomes one completion call on the block captured at construction, with a success turned
 * into a result model holding code 1.
 */
package com.bytedance.sdk.xbridge.cn.log;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IReportADLogResultCallback;

import kotlin.jvm.internal.Reflection;

public final class ReportADLogCallback implements IReportADLogResultCallback {
    final CompletionBlock block;

    /**
     * Package-private, so only classes in this package can create the adapter; ReportADLogMethod
     * does so for each call it hands to the host.
     */
    ReportADLogCallback(CompletionBlock completionBlock) {
        this.block = completionBlock;
    }

    /**
     * 调用失败时上报异常信息
     * @param code 失败状态码
     * @param msg 失败原因
     */
    @Override
    public void onFailure(int code, String msg) {
        // The host's code and msg are forwarded as given, and the trailing argument is left at its
        // default.
        CompletionBlock.DefaultImpls.onFailure$default(block, code, msg, null, 4, null);
    }

    /**
     * 成功回调
     * @param msg 成功信息
     */
    @Override
    public void onSuccess(String msg) {
        // Creates an empty result model from the Kotlin class of the interface, which is then
        // filled in.
        AbsXReportADLogMethodIDL.XReportADLogResultModel resultModel
            = (AbsXReportADLogMethodIDL.XReportADLogResultModel) ModelFactory.createModel(
            Reflection.getOrCreateKotlinClass(AbsXReportADLogMethodIDL.XReportADLogResultModel.class));

        // Success is always reported as code 1, with the host's message as msg.
        resultModel.setCode(1);
        resultModel.setMsg(msg);
        // Mask 2 leaves the second onSuccess argument at its default, so only the model is passed.
        CompletionBlock.DefaultImpls.onSuccess$default(block, (XBaseResultModel) resultModel, null, 2, null);
    }
}
