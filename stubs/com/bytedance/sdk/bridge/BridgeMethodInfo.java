// Stands for the JS bridge SDK's method description (no registry serves it): one annotated module
// method, its exposed name, privilege, sync type and parameters, read by reflection.
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.annotation.JsCallback;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class BridgeMethodInfo {
    /** One argument: a params key (with its annotation) or the callback. */
    public static final class ParamInfo {
        public final Class<?> type;
        public final BridgeParam param;
        public final boolean callback;

        ParamInfo(Class<?> type, BridgeParam param, boolean callback) {
            this.type = type;
            this.param = param;
            this.callback = callback;
        }
    }

    private final Method method;
    private final String name;
    private final String privilege;
    private final String syncType;
    private final ParamInfo[] paramInfos;

    public BridgeMethodInfo(Method method) {
        BridgeMethod annotation = method.getAnnotation(BridgeMethod.class);
        this.method = method;
        this.name = annotation.value();
        this.privilege = annotation.privilege();
        this.syncType = annotation.sync();
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        paramInfos = new ParamInfo[types.length];
        for (int i = 0; i < types.length; i++) {
            BridgeParam param = null;
            boolean callback = false;
            for (Annotation a : annotations[i]) {
                if (a instanceof BridgeParam) {
                    param = (BridgeParam) a;
                } else if (a instanceof JsCallback) {
                    callback = true;
                }
            }
            paramInfos[i] = new ParamInfo(types[i], param, callback);
        }
    }

    public Method getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getPrivilege() {
        return privilege;
    }

    public String getSyncType() {
        return syncType;
    }

    public ParamInfo[] getParamInfos() {
        return paramInfos;
    }
}
