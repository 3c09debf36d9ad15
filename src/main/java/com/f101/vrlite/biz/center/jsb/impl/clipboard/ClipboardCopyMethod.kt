package com.f101.vrlite.biz.center.jsb.impl.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bytedance.sdk.xbridge.cn.registry.core.b_2
import com.bytedance.sdk.xbridge.cn.registry.core.c.d_2
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.ss.android.agilelogger.ALog

class ClipboardCopyMethod : AbsClipboardCopyMethodIDL() {
    override fun handle(
        bridgeContext: b_2,
        params: ClipboardCopyParamModel,
        callback: CompletionBlock<ClipboardCopyResultModel>
    ) {
        ALog.i("biz-jsb", "[Js]:clipboard.copy, content:${params.content}")
        // The application context is used for the clipboard service, not bridgeContext.
        val clipboardManager = AppContextLocator.getAppContext().application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the current primary clip with plain text under the label "content".
        clipboardManager.setPrimaryClip(ClipData.newPlainText("content", params.content))
        val result = d_2.a(ClipboardCopyResultModel::class.java)

        // Code 1 and "success" are always returned once setPrimaryClip returns; there is no
        // failure result.
        result.code = 1
        result.msg = "success"
        callback.a(result)
    }
}
