/*
 * Implements x.reportALog. The method validates level, message and tag, reads an optional code
 * position, writes the entry through LogWriter and completes synchronously. Every failure sent to
 * the callback uses code -3, and only an IllegalArgumentException from LogWriter adds a message.
 * Exceptions of other kinds from LogWriter are not caught and propagate through the throws clause.
 * The bridge enters through handle, which casts the untyped model and block to this contract's
 * types.
 */
package com.bytedance.sdk.xbridge.cn.log;

import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.log.utils.LogWriter;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ReportALogMethod extends AbsXReportALogMethodIDL {
    /**
     * Holds this class's own nested Companion, which has no members.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 实现 x.reportALog，调用 LogWriter 打印日志
     * @param bridgeContext
     * @param params
     * @param callback
     */
    public void reportLog(
        BridgeContext bridgeContext,
        XReportALogParamModel params,
        CompletionBlock<XReportALogResultModel> callback
    ) throws Throwable {

        // Fields are checked in the order level, message, tag, and the first null or empty one
        // ends the call with -3 and no message. Example: level "info" with a null message fails at
        // the message check, and tag is never read.
        try {
            CharSequence charSeq = params.getLevel();
            boolean isInvalidParams = true;
            if (charSeq != null && charSeq.length() != 0) {
                charSeq = params.getMessage();
                if (charSeq != null && charSeq.length() != 0) {
                    charSeq = params.getTag();
                    if (charSeq != null && charSeq.length() != 0) {
                        isInvalidParams = false;
                    }
                    // Reached only after level and message have passed, so tag alone decides here.
                    if (isInvalidParams) {
                        CompletionBlock.DefaultImpls.onFailure$default(callback, -3, null, null, 6, null);
                        return;
                    }
                } else {
                    CompletionBlock.DefaultImpls.onFailure$default(callback, -3, null, null, 6, null);
                    return;
                }
            } else {
                CompletionBlock.DefaultImpls.onFailure$default(callback, -3, null, null, 6, null);
                return;
            }
        } catch (NullPointerException e) {
            // A NullPointerException raised while reading the three fields is reported the same
            // way as an empty field.
            CompletionBlock.DefaultImpls.onFailure$default(callback, -3, null, null, 6, null);
            return;
        }

        // The fields are read again after validation, because the checks above do not keep their
        // values.
        String msg = params.getMessage();
        String tag = params.getTag();
        String level = params.getLevel();
        // These defaults are sent to LogWriter when no code position is given: line zero, an empty
        // function and an empty file.
        int lineNo = 0;
        String function = "";
        String file = "";

        XBridgeBeanXReportALogCodePosition codePosition = params.getCodePosition();
        if (codePosition != null) {
            // intValue truncates a fractional line, so 12.9 becomes 12.
            lineNo = codePosition.getLine().intValue();
            function = codePosition.getFunction();
            file = codePosition.getFile();
        }

        try {
            // An IllegalArgumentException from write skips the success path and is caught below.
            LogWriter.INSTANCE.write(msg, tag, level, file, function, lineNo);

            XReportALogResultModel resultModel
                = (XReportALogResultModel) ModelFactory.createModel(Reflection.getOrCreateKotlinClass(XReportALogResultModel.class));

            // Success is always code 1 with an empty msg.
            resultModel.setCode((Number) 1);
            resultModel.setMsg("");
            CompletionBlock.DefaultImpls.onSuccess$default(callback, (XBaseResultModel) resultModel, null, 2, null);
        } catch (IllegalArgumentException illegalArgumentException) {
            // String.valueOf turns a null exception message into the text null, so the runtime log
            // always receives a string.
            XBridgeRuntime.log(String.valueOf(illegalArgumentException.getMessage()));
            // Mask 4 keeps the code and the fixed message and defaults only the trailing argument.
            CompletionBlock.DefaultImpls.onFailure$default(
                callback,
                -3,
                "Level is illegal!",
                null,
                4,
                null
            );
        }
    }

    /**
     * 允许在后台线程运行
     * @return true
     */
    @Override
    public boolean canRunInBackground() {
        // No per-call state is stored in fields; all work uses the arguments of the call.
        return true;
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel model, CompletionBlock block)
            throws Throwable {
        // Narrows the framework's untyped model and block to this contract's types before
        // delegating.
        reportLog(bridgeContext, (XReportALogParamModel) model, block);
    }

    /**
     * Holds no state; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
