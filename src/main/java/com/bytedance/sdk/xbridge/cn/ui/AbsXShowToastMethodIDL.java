/*
 * Declares the bridge contract for "x.showToast", a short on-screen message: the parameter model
 * carries the required message text plus optional style, duration and icon choices, and the result
 * model is empty, so a success reports no data. Getters are bound to JSON keys through
 * XBridgeParamField, with enum options limiting type and icon, and a concrete subclass reads them
 * in its handler. The name, key lists, access level and a metadata map live in annotated fields
 * that getName and getAccess return.
 */
package com.bytedance.sdk.xbridge.cn.ui;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeStringEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

/**
 * Abstract of the "x.showToast" method which can show toast on the screen
 * Description: 显示 Toast 消息框
 * UID:  TicketID: 15577 IDLVersion: null
 */
public abstract class AbsXShowToastMethodIDL extends XBridgeMethod<AbsXShowToastMethodIDL.XShowToastParamModel, AbsXShowToastMethodIDL.XShowToastResultModel> {
    public final static Companion companion = new Companion(null);
    /**
     * Static metadata map with a single entry, shared by every instance.
     */
    @XBridgeModelExtension
    private final static Map<String, Object> extensions = MapsKt.mapOf(TuplesKt.to("TicketID", "15577"));
    /**
     * The annotation and the field both state PROTECT; getAccess returns the field, so keep the
     * two equal.
     */
    @XBridgePermission(
            permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return access;
    }

    /**
     * The five params names are the keyPaths of the parameter model's getters; change a key in one
     * place and the other must follow.
     */
    @XBridgeMethodName(
            name = "x.showToast",
            params = {"message", "type", "duration", "icon", "customIcon"},
            results = {""}
    )
    private final String methodName = "x.showToast";

    @Override
    public String getName() {
        // Answers from the field, so the annotation name and this string must stay equal.
        return methodName;
    }

    /**
     * Only message is required. type accepts error or success, while icon accepts those two plus
     * warn, so a value such as "warn" is valid for icon but not for type. duration is a boxed
     * Number with no default, so it is null when omitted and may hold an integer or a decimal;
     * customIcon is a free string beside the icon enum, and nothing here decides which one applies
     * when both are given.
     */
    @XBridgeParamModel
    public interface XShowToastParamModel extends XBaseParamModel {
        /**
         * Points at the lone SingletonHolder instance; its private constructor prevents any other
         * from being made.
         */
        public static final SingletonHolder instance = SingletonHolder.INSTANCE;

        public final static class SingletonHolder {
            static final SingletonHolder INSTANCE = new SingletonHolder();

            private SingletonHolder() {

            }
        }

        /**
         * @return {
         *   "required": true,
         *   "keyPath": "message",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "Toast 消息"
         * }
         */
        @XBridgeParamField(
                required = true,
                keyPath = "message",
                isGetter = true
        )
        public String getMessage();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "type",
         *   "isEnum": true,
         *   "getter": true,
         *   "option": [
         *     "error",
         *     "success"
         *   ],
         *   "type": "string",
         *   "description": "使用预置的样式，Toast类型，error：错误；success：成功"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "type",
                isEnum = true,
                isGetter = true
        )
        @XBridgeStringEnum(
                option = {
                        "error",
                        "success",
                }
        )
        public String getType();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "duration",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "number",
         *   "description": "Toast 显示时长"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "duration",
                isGetter = true
        )
        public Number getDuration();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "icon",
         *   "isEnum": true,
         *   "getter": true,
         *   "option": [
         *     "error",
         *     "success",
         *     "warn"
         *   ],
         *   "type": "string",
         *   "description": "使用预置的icon"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "icon",
                isEnum = true,
                isGetter = true
        )
        @XBridgeStringEnum(
                option = {
                        "error",
                        "success",
                        "warn",
                }
        )
        public String getIcon();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "customIcon",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "自定义 icon"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "customIcon",
                isGetter = true
        )
        public String getCustomIcon();

    }

    /**
     * No result fields, so a handler completes with an empty model.
     */
    @XBridgeResultModel
    public interface XShowToastResultModel extends XBaseResultModel {
    }

    /**
     * Stateless; the public constructor ignores its marker argument and calls the private one.
     */
    public final static class Companion {
        private Companion() {

        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
