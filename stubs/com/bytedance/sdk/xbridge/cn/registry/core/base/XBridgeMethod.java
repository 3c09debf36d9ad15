// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core.base;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.exception.BridgeTypeException;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of every IDL bridge method. The page's params are decoded into the method's param model
 * (a missing or wrong param answers code -3), the method runs, and its result model or failure
 * goes back as {"code", "msg", "data"}: code 1 on success.
 */
public abstract class XBridgeMethod<P extends XBaseParamModel, R extends XBaseResultModel> implements XBridgeAccessControl {

    /** The method itself, on the decoded param model. */
    @SuppressWarnings("rawtypes")
    public abstract void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock callback) throws Throwable;

    @Override
    public Access getAccess() {
        return Access.PRIVATE;
    }

    @Override
    public boolean canRunInBackground() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public final void handle(BridgeContext bridgeContext, Map<String, Object> params, final Callback callback) {
        XBaseParamModel model;
        try {
            model = ModelFactory.fromMap(paramModelClass(), params);
        } catch (BridgeTypeException e) {
            callback.onResult(reply(-3, e.getMessage(), null));
            return;
        }
        try {
            handle(bridgeContext, model, completion(callback));
        } catch (Throwable thrown) {
            throw XBridgeMethod.<RuntimeException>sneaky(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private CompletionBlock<R> completion(final Callback callback) {
        return new CompletionBlock<R>() {
            @Override
            public void onSuccess(R result, String msg) {
                callback.onResult(reply(1, msg, result));
            }

            @Override
            public void onRawSuccess(R result) {
                Map<String, Object> raw = new LinkedHashMap<>(ModelFactory.toMap(result));
                raw.putIfAbsent("code", 1);
                callback.onResult(raw);
            }

            @Override
            public void onFailure(int code, String msg, R data) {
                callback.onResult(reply(code, msg, data));
            }
        };
    }

    private static Map<String, Object> reply(int code, String msg, XBaseResultModel data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg == null ? "" : msg);
        if (data != null) {
            map.put("data", ModelFactory.toMap(data));
        }
        return map;
    }

    /** P as the IDL class binds it, else the IDL's interface marked @XBridgeParamModel. */
    @SuppressWarnings("unchecked")
    public Class<? extends XBaseParamModel> paramModelClass() {
        for (Class<?> c = getClass(); c != null && c != XBridgeMethod.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == XBridgeMethod.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<? extends XBaseParamModel>) arg;
                }
            }
            for (Class<?> inner : c.getDeclaredClasses()) {
                if (inner.isAnnotationPresent(XBridgeParamModel.class) && XBaseParamModel.class.isAssignableFrom(inner)) {
                    return (Class<? extends XBaseParamModel>) inner;
                }
            }
        }
        return XBaseParamModel.class;
    }
}
