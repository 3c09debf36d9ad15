/*
 * Answers whether a bridge method name can be called in the current context. It looks the name up
 * through the context's MethodResolver service. For a resolved method, it reads the declared
 * params and results from an annotated field on the superclass of that method's class. The caller
 * gets a failure for a null or empty name. Otherwise it gets success, with available false for an
 * unknown name, or available true plus whatever metadata could be read.
 */
package com.bytedance.sdk.xbridge.cn.framework;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.api.MethodResolver;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Reflection;

import java.lang.reflect.Field;

public final class CanIUseMethod extends AbsXCanIUseMethodIDL {

    public void canIUse(BridgeContext bridgeContext, XCanIUseParamModel params, com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock<XCanIUseResultModel> callback) {
        CharSequence method = params.getMethod();
        if (method != null && method.length() != 0) {
            String methodName = params.getMethod();
            // With no MethodResolver service in the context, the name is treated as unknown, so
            // the caller gets available false rather than an error.
            MethodResolver methodResolver = bridgeContext.getService(MethodResolver.class);
            XBridgeAccessControl methodDef = methodResolver != null ? methodResolver.resolveMethod(methodName) : null;
            if (methodDef != null) {
                XCanIUseResultModel result = (XCanIUseResultModel) ModelFactory.createModel(Reflection.getOrCreateKotlinClass(XCanIUseResultModel.class));
                result.setAvailable(true);
                try {
                    // This builds a throwaway instance through the no-argument constructor just to
                    // read its runtime class. If that constructor is missing or throws, the catch
                    // below keeps available true with params and results unset.
                    Class<?> realClazz = methodDef.getClass().newInstance().getClass();
                    // Only the direct superclass is searched for the metadata field, not the
                    // concrete class or any further ancestors.
                    Class<?> clazz = realClazz.getSuperclass();
                    // The first field of the base class carrying the method name annotation lists params and results
                    Field field = null;
                    Field[] declaredFields = clazz.getDeclaredFields();
                    int length = declaredFields.length;
                    // The loop takes the first annotated field in the order getDeclaredFields
                    // returns them, and that order is not guaranteed, so a class with several
                    // annotated fields may yield any one of them.
                    for (int i = 0; i < length; i++) {
                        if (declaredFields[i].isAnnotationPresent(XBridgeMethodName.class)) {
                            field = declaredFields[i];
                            break;
                        }
                    }
                    if (field == null) {
                        // This is thrown into the local catch, so a superclass with no annotated
                        // field still ends in a successful, available result.
                        throw new NoSuchFieldException("no @XBridgeMethodName field in " + clazz.getName());
                    }
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(XBridgeMethodName.class)) {
                        XBridgeMethodName jsbAnnotate = field.getAnnotation(XBridgeMethodName.class);
                        // The annotation arrays are turned into lists, so an empty array gives an
                        // empty list rather than null.
                        result.setParams(ArraysKt.toList(jsbAnnotate.params()));
                        result.setResults(ArraysKt.toList(jsbAnnotate.results()));
                    }
                } catch (Exception e) {
                    // Missing metadata only leaves params and results unset
                }
                // Success is reported with available true even when reading the metadata failed
                // above.
                CompletionBlock.DefaultImpls.success$default(callback, result, (String) null, 2, (Object) null);
                return;
            }
            // A non-empty name that does not resolve is a normal answer with available false, not
            // an error.
            XCanIUseResultModel unavailableResult = (XCanIUseResultModel) ModelFactory.createModel(Reflection.getOrCreateKotlinClass(XCanIUseResultModel.class));
            unavailableResult.setAvailable(false);
            CompletionBlock.DefaultImpls.success$default(callback, unavailableResult, (String) null, 2, (Object) null);
            return;
        }
        // A null or empty method name is the only failure path, reported with code -3 and the
        // default message.
        CompletionBlock.DefaultImpls.failure$default(callback, -3, (String) null, (String) null, 6, (Object) null);
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock callback) {
        // The cast expects the framework to pass an XCanIUseParamModel; any other model throws
        // ClassCastException here.
        canIUse(bridgeContext, (XCanIUseParamModel) params, callback);
    }
}
