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
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.List;
import java.util.Map;

/**
 * Abstract of the "x.showActionSheet" method which can show actionsheet with actions
 * Description: 唤起ActionSheet操作栏，让用户选择/取消
 * UID:  TicketID: 16545 IDLVersion: null
 */
public abstract class AbsXShowActionSheetMethodIDL extends XBridgeMethod<AbsXShowActionSheetMethodIDL.XShowActionSheetParamModel, AbsXShowActionSheetMethodIDL.XShowActionSheetResultModel> {
    public final static Companion companion = new Companion(null);
    /**
     * Holds a single entry, which matches the header where UID is blank and IDLVersion is null.
     */
    @XBridgeModelExtension
    private final static Map<String, Object> extensions = MapsKt.mapOf(TuplesKt.to("TicketID", "16545"));
    @XBridgePermission(
            permission = XBridgeAccessControl.Access.PROTECT
    )
    private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return access;
    }

    /**
     * Names here must match the keyPaths in the param and result models below. "actions" is the
     * only required input and "action" the only required output.
     */
    @XBridgeMethodName(
            name = "x.showActionSheet",
            params = {"title", "subtitle", "actions"},
            results = {"action", "detail"}
    )
    private final String methodName = "x.showActionSheet";

    @Override
    public String getName() {
        return methodName;
    }

    /**
     * One element of the "actions" array. title and subtitle are optional strings. type is
     * required, limited to "default" or "warn", and also declares "default" as its default value.
     */
    public interface XBridgeBeanXShowActionSheetActionsBDXBridgeActionSheetActions extends XBaseModel {
        public static final SingletonHolder instance = SingletonHolder.INSTANCE;

        public final static class SingletonHolder {
            static final SingletonHolder INSTANCE = new SingletonHolder();

            private SingletonHolder() {

            }
        }

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "subtitle",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "ActionSheet按钮的副标题"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "subtitle",
                isGetter = true
        )
        public String getSubtitle();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "title",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "ActionSheet按钮的标题"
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
         *   "required": true,
         *   "keyPath": "type",
         *   "isEnum": true,
         *   "getter": true,
         *   "option": [
         *     "default",
         *     "warn"
         *   ],
         *   "type": "string",
         *   "description": "Action类型"
         * }
         */
        @XBridgeParamField(
                required = true,
                keyPath = "type",
                isEnum = true,
                isGetter = true,
                defaultValue = @XBridgeDefaultValue(
                        type = DefaultType.STRING,
                        stringValue = "default"
                )
        )
        @XBridgeStringEnum(
                option = {
                        "default",
                        "warn",
                }
        )
        public String getType();

    }

    /**
     * Payload of the result's optional "detail" field. index is required inside it and typed as
     * Number, so the type gives no integer guarantee. The setter lets the implementation fill it
     * in, and it carries the same keyPath as the getter.
     */
    public interface XBridgeBeanXShowActionSheetDetail extends XBaseModel {
        /**
         * @param {
         *   "required": true,
         *   "keyPath": "index",
         *   "isEnum": false,
         *   "getter": false,
         *   "option": [],
         *   "type": "number"
         * }
         */
        @XBridgeParamField(
                required = true,
                keyPath = "index",
                isGetter = false
        )
        public void setIndex(Number value);

        /**
         * @return {
         *   "required": true,
         *   "keyPath": "index",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "number"
         * }
         */
        @XBridgeParamField(
                required = true,
                keyPath = "index",
                isGetter = true
        )
        public Number getIndex();

    }

    /**
     * title and subtitle may be absent. actions is required, and each element is read as the
     * nested action model named in nestedClassType.
     */
    @XBridgeParamModel
    public interface XShowActionSheetParamModel extends XBaseParamModel {
        /**
         * @return {
         *   "required": false,
         *   "keyPath": "title",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "ActionSheet的标题"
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
         *   "keyPath": "subtitle",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "ActionSheet的副标题"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "subtitle",
                isGetter = true
        )
        public String getSubtitle();

        /**
         * @return {
         *   "required": true,
         *   "keyPath": "actions",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "array",
         *   "description": "ActionSheet按钮的列表",
         *   "nestedClassType": "BDXBridgeActionSheetActions"
         * }
         */
        @XBridgeParamField(
                required = true,
                keyPath = "actions",
                isGetter = true,
                nestedClassType = XBridgeBeanXShowActionSheetActionsBDXBridgeActionSheetActions.class
        )
        public List<XBridgeBeanXShowActionSheetActionsBDXBridgeActionSheetActions> getActions();

    }

    /**
     * Carries the user's choice. action is required and is either "dismiss" or "select", where
     * "select" means a non-cancel button was tapped. detail is optional. Each getter has a setter
     * with matching annotations, and changing a keyPath or option list on only one of them splits
     * reads from writes.
     */
    @XBridgeResultModel
    public interface XShowActionSheetResultModel extends XBaseResultModel {
        /**
         * Stateless holder. The private constructor limits it to the single INSTANCE.
         */
        public static final SingletonHolder instance = SingletonHolder.INSTANCE;

        public final static class SingletonHolder {
            static final SingletonHolder INSTANCE = new SingletonHolder();

            private SingletonHolder() {

            }
        }

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "detail",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "data",
         *   "description": "表示用户点击时某些信息",
         *   "nestedClassType": "detail"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "detail",
                isGetter = true,
                nestedClassType = XBridgeBeanXShowActionSheetDetail.class
        )
        public XBridgeBeanXShowActionSheetDetail getDetail();

        /**
         * @param {
         *   "required": false,
         *   "keyPath": "detail",
         *   "isEnum": false,
         *   "getter": false,
         *   "option": [],
         *   "type": "data",
         *   "description": "表示用户点击时某些信息",
         *   "nestedClassType": "detail"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "detail",
                isGetter = false,
                nestedClassType = XBridgeBeanXShowActionSheetDetail.class
        )
        public void setDetail(XBridgeBeanXShowActionSheetDetail value);

        /**
         * @return {
         *   "required": true,
         *   "keyPath": "action",
         *   "isEnum": true,
         *   "getter": true,
         *   "option": [
         *     "dismiss",
         *     "select"
         *   ],
         *   "type": "string",
         *   "description": "表示用户点击了哪个按钮，select表示点击了非取消按钮"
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
                        "dismiss",
                        "select",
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
         *     "dismiss",
         *     "select"
         *   ],
         *   "type": "string",
         *   "description": "表示用户点击了哪个按钮，select表示点击了非取消按钮"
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
                        "dismiss",
                        "select",
                }
        )
        public void setAction(String value);

    }

    public final static class Companion {
        private Companion() {

        }

        /**
         * Takes a marker argument that is ignored and only delegates to the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
