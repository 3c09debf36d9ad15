// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core.model.idl;

/**
 * How a method answers: onSuccess with its result model, or onFailure with a code and a message.
 * The static helpers are the default-argument forms the callers use (mask bit 2 drops the message,
 * bit 4 the failure's model).
 */
public interface CompletionBlock<R extends XBaseResultModel> {
    void onSuccess(R result, String msg);

    void onFailure(int code, String msg, R data);

    default void onSuccess(R result) {
        onSuccess(result, "");
    }

    /** The result as the reply itself: its own fields (a "code" among them) and no "data" wrapper. */
    default void onRawSuccess(R result) {
        onSuccess(result, "");
    }

    default void onFailure(int code, String msg) {
        onFailure(code, msg, null);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public static void onSuccess$default(CompletionBlock block, XBaseResultModel result, String msg, int mask, Object marker) {
            block.onSuccess(result, (mask & 2) != 0 || msg == null ? "" : msg);
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public static void onFailure$default(CompletionBlock block, int code, String msg, XBaseResultModel data, int mask, Object marker) {
            block.onFailure(code, (mask & 2) != 0 || msg == null ? "" : msg, (mask & 4) != 0 ? null : data);
        }

        @SuppressWarnings("rawtypes")
        public static void onSuccess(CompletionBlock block, XBaseResultModel result, String msg, int mask, Object marker) {
            onSuccess$default(block, result, msg, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void onFailure(CompletionBlock block, int code, String msg, XBaseResultModel data, int mask, Object marker) {
            onFailure$default(block, code, msg, data, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void success$default(CompletionBlock block, XBaseResultModel result, String msg, int mask, Object marker) {
            onSuccess$default(block, result, msg, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void failure$default(CompletionBlock block, int code, String msg, Object data, int mask, Object marker) {
            onFailure$default(block, code, msg, data instanceof XBaseResultModel ? (XBaseResultModel) data : null, mask, marker);
        }
    }

    final class Companion {
        private Companion() {
        }

        @SuppressWarnings("rawtypes")
        public static void onSuccess(CompletionBlock block, XBaseResultModel result, String msg, int mask, Object marker) {
            DefaultImpls.onSuccess$default(block, result, msg, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void success(CompletionBlock block, XBaseResultModel result, String msg, int mask, Object marker) {
            DefaultImpls.onSuccess$default(block, result, msg, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void complete$default(CompletionBlock block, XBaseResultModel result, String msg, int mask, Object marker) {
            DefaultImpls.onSuccess$default(block, result, msg, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void complete$default(CompletionBlock block, int code, String msg, XBaseResultModel data, int mask, Object marker) {
            DefaultImpls.onFailure$default(block, code, msg, data, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void onFailure(CompletionBlock block, int code, String msg, XBaseResultModel data, int mask, Object marker) {
            DefaultImpls.onFailure$default(block, code, msg, data, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void fail(CompletionBlock block, int code, String msg, XBaseResultModel data, int mask, Object marker) {
            DefaultImpls.onFailure$default(block, code, msg, data, mask, marker);
        }

        @SuppressWarnings("rawtypes")
        public static void failure(CompletionBlock block, int code, String msg, XBaseResultModel data, int mask, Object marker) {
            DefaultImpls.onFailure$default(block, code, msg, data, mask, marker);
        }
    }
}
