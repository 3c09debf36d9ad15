/*
 * Bridge handler that copies the text sent by a web page to the system clipboard as plain text and
 * replies with a success model.
 */
package com.f101.vrlite.biz.center.jsb.impl.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.ss.android.agilelogger.ALog

class ClipboardCopyMethod : AbsClipboardCopyMethodIDL() {
    override fun handle(
        bridgeContext: BridgeContext,
        model: XBaseParamModel,
        completion: CompletionBlock<*>
    ) {
        // These casts throw ClassCastException unless the bridge passes a ClipboardCopyParamModel;
        // the completion cast is unchecked, so a wrong type only fails later, at onSuccess.
        val params = model as ClipboardCopyParamModel
        @Suppress("UNCHECKED_CAST")
        val callback = completion as CompletionBlock<ClipboardCopyResultModel>
        ALog.i("biz-jsb", "[Js]:clipboard.copy, content:${params.content}")
        val clipboardManager = AppContextLocator.getAppContext().application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("content", params.content))
        val result = ModelFactory.createModel(ClipboardCopyResultModel::class.java)

        // Every call that gets this far replies with code 1 and msg "success".
        result.code = 1
        result.msg = "success"
        callback.onSuccess(result)
    }
}
