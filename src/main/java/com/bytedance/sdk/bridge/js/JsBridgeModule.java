/*
 * Declares the bridge methods that JavaScript can call by name, each bound through @BridgeMethod,
 * with subclasses supplying the behaviour. The page visibility handlers get a BridgeCallback
 * through @JsCallback. setTitle reads its "title" value and also gets the object bound under
 * "__all_params__".
 */
package com.bytedance.sdk.bridge.js;

import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.annotation.JsCallback;
import com.bytedance.sdk.bridge.subscribe.BridgeCallback;

import org.json.JSONObject;

public abstract class JsBridgeModule {
    /**
     * The annotation value, not the Java method name, is the name the bridge exposes, and five
     * methods here set privilege "public".
     */
    @BridgeMethod(privilege = "public", value = "close")
    public abstract void close();

    @BridgeMethod(privilege = "public", value = "onPageInvisible")
    public abstract void onPageInvisible(@JsCallback BridgeCallback callback);

    @BridgeMethod(privilege = "public", value = "onPageVisible")
    public abstract void onPageVisible(@JsCallback BridgeCallback callback);

    @BridgeMethod(privilege = "public", value = "setSwipeDisabled")
    public abstract void setSwipeDisabled();

    @BridgeMethod(privilege = "public", value = "setSwipeEnabled")
    public abstract void setSwipeEnabled();

    @BridgeMethod("setTitle")
    public abstract void setTitle(@BridgeParam("title") String title, @BridgeParam("__all_params__") JSONObject allParams);
}
