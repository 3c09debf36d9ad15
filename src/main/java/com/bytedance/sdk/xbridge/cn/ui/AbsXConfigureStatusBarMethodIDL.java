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
 * Abstract of the "x.configureStatusBar" method which can configure status bar style, visibility and background color
 * Description: Configure the style of statusbar.
 * UID: 61b6b82bf5e2ab0030b35296 TicketID: 16446 IDLVersion: 1000
 */
public abstract class AbsXConfigureStatusBarMethodIDL extends XBridgeMethod<AbsXConfigureStatusBarMethodIDL.XConfigureStatusBarParamModel, AbsXConfigureStatusBarMethodIDL.XConfigureStatusBarResultModel> {
    /**
     * Shared companion. The constructor ignores its argument, so null is passed.
     */
    public final static Companion companion = new Companion(null);
    /**
     * Metadata map read through the model-extension annotation. Its IDLVersion and UID values
     * repeat the class header and should change together with it.
     */
    @XBridgeModelExtension
    private final static Map<String, Object> extensions = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1000"), TuplesKt.to("UID", "61b6b82bf5e2ab0030b35296"), TuplesKt.to("TicketID", "16446"));
    /**
     * The annotation and the field both say PROTECT, and getAccess returns the field, so change
     * the two together when changing the access level.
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
     * Each name in params equals a getter's keyPath in the param model; renaming one side alone
     * leaves that key unmapped. No results are declared, and the result model has no members.
     */
    @XBridgeMethodName(
        name = "x.configureStatusBar",
        params = {"style", "visible", "backgroundColor"}
    )
    private final String methodName = "x.configureStatusBar";

    /**
     * Must equal the name in the annotation above; both give "x.configureStatusBar".
     */
    @Override
    public String getName() {
        return methodName;
    }

    /**
     * @param {
     *   "required": false,
     *   "keyPath": "style",
     *   "isEnum": true,
     *   "getter": true,
     *   "option": [
     *     "dark",
     *     "light"
     *   ],
     *   "type": "string",
     *   "description": "statusBar style: light or dark"
     * }
     * @param {
     *   "required": false,
     *   "keyPath": "visible",
     *   "isEnum": false,
     *   "getter": true,
     *   "option": [],
     *   "type": "boolean",
     *   "description": "statusBar visibility"
     * }
     * @param {
     *   "required": false,
     *   "keyPath": "backgroundColor",
     *   "isEnum": false,
     *   "getter": true,
     *   "option": [],
     *   "type": "string",
     *   "description": "status bar background color"
     * }
     */
    @XBridgeParamModel
    public interface XConfigureStatusBarParamModel extends XBaseParamModel {
        /**
         * Every field is optional. style accepts only "dark" or "light". visible is a boxed
         * Boolean, so unlike a primitive it can be null when not sent. backgroundColor is a free
         * string, and no format is declared here.
         */
        public static final SingletonHolder instance = SingletonHolder.INSTANCE;

        /**
         * Stateless holder. The private constructor limits it to the single INSTANCE exposed
         * above.
         */
        public final static class SingletonHolder {
            static final SingletonHolder INSTANCE = new SingletonHolder();

            private SingletonHolder() {

            }
        }

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "style",
         *   "isEnum": true,
         *   "getter": true,
         *   "option": [
         *     "dark",
         *     "light"
         *   ],
         *   "type": "string",
         *   "description": "statusBar style: light or dark"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "style",
                isEnum = true,
                isGetter = true
        )
        @XBridgeStringEnum(
                option = {
                        "dark",
                        "light",
                }
        )
        public String getStyle();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "visible",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "boolean",
         *   "description": "statusBar visibility"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "visible",
                isGetter = true
        )
        public Boolean getVisible();

        /**
         * @return {
         *   "required": false,
         *   "keyPath": "backgroundColor",
         *   "isEnum": false,
         *   "getter": true,
         *   "option": [],
         *   "type": "string",
         *   "description": "status bar background color"
         * }
         */
        @XBridgeParamField(
                required = false,
                keyPath = "backgroundColor",
                isGetter = true
        )
        public String getBackgroundColor();

    }

    @XBridgeResultModel
    public interface XConfigureStatusBarResultModel extends XBaseResultModel {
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
