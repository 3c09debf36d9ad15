/*
 * Declares the bridge contract for "x.showModal", a dialog the user can confirm or cancel: the
 * parameter model describes the dialog text and two yes/no switches, and the result model reports
 * which control closed it. Each getter is bound to a JSON key by XBridgeParamField, along with its
 * required flag, enum options and default, so a concrete subclass receives typed parameters and
 * fills in the action before completing. The method name, its parameter and result key lists, the
 * access level and a metadata map are held in annotated fields that getName and getAccess return.
 */
package com.bytedance.sdk.xbridge.cn.ui;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeDefaultValue;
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
 * Abstract of the "x.showModal" method which can show modal dialog
 * Description: 调起模态弹窗，用户可以选择确认/取消
 * UID: 619b34dd2e500b004f1fae8b TicketID: 16146 IDLVersion: 1002
 */
public abstract class AbsXShowModalMethodIDL extends XBridgeMethod<AbsXShowModalMethodIDL.XShowModalParamModel, AbsXShowModalMethodIDL.XShowModalResultModel> {
    public final static Companion companion = new Companion(null);
    /**
     * Metadata attached through XBridgeModelExtension; because it is static, every instance shares
     * the one read-only map built by mapOf.
     */
    @XBridgeModelExtension
    private final static Map<String, Object> extensions = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1002"), TuplesKt.to("UID", "619b34dd2e500b004f1fae8b"), TuplesKt.to("TicketID", "16146"));
    /**
     * The annotation and the field both state PROTECT; getAccess returns only the field, so
     * changing the level means editing both.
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
     * The six params names are the keyPaths of the parameter model's getters, and the single
     * results name is the result model's action key, so renaming a key means editing both places.
     */
    @XBridgeMethodName(
            name = "x.showModal",
            params = {"title", "content", "showCancel", "cancelText", "confirmText", "tapMaskToDismiss"},
            results = {"action"}
    )
    private final String methodName = "x.showModal";

    /**
     * Returns the field rather than the annotation value, so the two strings must change together.
     */
    @Override
    public String getName() {
        return methodName;
    }

    /**
     * Only content is required; title, cancelText and confirmText are optional strings that may be
     * null when absent. showCancel and tapMaskToDismiss return primitive boolean and declare true
     * as their default, so a call such as {content: "Saved"} that omits both is described as
     * showing the cancel button and letting a tap on the mask close the dialog.
     */
    @XBridgeParamModel
    public interface XShowModalParamModel extends XBaseParamModel {
        /**
         * @return {
         *   "required": true,
         *   "keyPath": "content",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "模态弹窗内容"
         * }
         */
        @XBridgeParamField(
                required = true,
                keyPath = "content",
                isGetter = true
        )
        public String getContent();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "showCancel",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "boolean",
         *   "description": "是否显示取消按钮"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "showCancel",
                isGetter = true,
                defaultValue = @XBridgeDefaultValue(
                        type = DefaultType.BOOL,
                        boolValue = true
                )
        )
        public boolean getShowCancel();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "title",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "模态弹窗标题"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "title",
                isGetter = true
        )
        public String getTitle();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "cancelText",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "取消按钮的文字"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "cancelText",
                isGetter = true
        )
        public String getCancelText();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "confirmText",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "确认按钮的文字"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "confirmText",
                isGetter = true
        )
        public String getConfirmText();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "tapMaskToDismiss",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "boolean",
         *   "description": "是否允许点击弹层蒙版关闭Modal"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "tapMaskToDismiss",
                isGetter = true,
                defaultValue = @XBridgeDefaultValue(
                        type = DefaultType.BOOL,
                        boolValue = true
                )
        )
        public boolean getTapMaskToDismiss();

    }

    /**
     * The getter and setter of action carry the same required flag and the same three options,
     * cancel, confirm and mask, so a handler writes one of them with setAction and it is read back
     * with getAction; adding an option means updating both annotations.
     */
    @XBridgeResultModel
    public interface XShowModalResultModel extends XBaseResultModel {
        /**
         * Interface constant pointing at the lone SingletonHolder instance; the holder's private
         * constructor means INSTANCE is the only one that can exist.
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
         *   "keyPath": "action",
         *   "isEnum": true,
         *   "getter": true,
         *   "option": [
         *     "cancel",
         *     "confirm",
         *     "mask"
         *   ],
         *   "type": "string",
         *   "description": "表示用户点击了哪个按钮，cancel表示取消按钮，confirm表示确认按钮，mask代表点击了弹层蒙版"
         * }
         */
        @XBridgeParamField(
                required = true,
                keyPath = "action",
                isEnum = true,
                isGetter = true
        )
        @XBridgeStringEnum(
                option = {
                        "cancel",
                        "confirm",
                        "mask",
                }
        )
        public String getAction();

        /**
         * @param {
         *   "required": true,
         *   "keyPath": "action",
         *   "isEnum": true,
         *   "getter": false,
         *   "option": [
         *     "cancel",
         *     "confirm",
         *     "mask"
         *   ],
         *   "type": "string",
         *   "description": "表示用户点击了哪个按钮，cancel表示取消按钮，confirm表示确认按钮，mask代表点击了弹层蒙版"
         * }
         */
        @XBridgeParamField(
                required = true,
                keyPath = "action",
                isEnum = true,
                isGetter = false
        )
        @XBridgeStringEnum(
                option = {
                        "cancel",
                        "confirm",
                        "mask",
                }
        )
        public void setAction(String value);

    }

    /**
     * Holds no state; the public constructor accepts a marker argument it never reads and
     * delegates to the private no-argument constructor.
     */
    public final static class Companion {
        private Companion() {

        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
