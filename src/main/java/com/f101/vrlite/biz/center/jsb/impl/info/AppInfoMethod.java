/*
 * Answers the appInfo bridge call. It fills a result model from the app-info and user-info
 * locators and the OS SDK level, then completes the callback with that model.
 */
package com.f101.vrlite.biz.center.jsb.impl.info;

import android.os.Build;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.f101.vrlite.biz.center.jsb.Constants;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.ss.android.agilelogger.ALog;

public final class AppInfoMethod extends AbsAppInfoMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel params, CompletionBlock callback) {
        ALog.i(Constants.TAG, "[Js]:appInfo");

        // ModelFactory builds an instance of the annotated interface. The same object is then used
        // as the base type for completion and as the typed view for the setters.
        XBaseResultModel resultModel = (AbsAppInfoMethodIDL.AppInfoResultModel) ModelFactory.createModel(AbsAppInfoMethodIDL.AppInfoResultModel.class);
        AbsAppInfoMethodIDL.AppInfoResultModel result = (AppInfoResultModel) resultModel;
        result.setAppName(AppInfoLocator.getAppInfo().getAppName());
        result.setAppId(AppInfoLocator.getAppInfo().getAid());
        // String.valueOf turns the device id into text, whatever type getDid returns.
        result.setDeviceId(String.valueOf(UserInfoLocator.getUserInfo().getDid()));
        // Sends the numeric API level as text, so 33 becomes "33", not a release name.
        result.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        result.setVersionCode((AppInfoLocator.getAppInfo()).getVersionCode());

        // Mask 2 marks the message argument as omitted so it takes its default, and only the
        // result model is passed explicitly.
        CompletionBlock.Companion.complete$default(callback, resultModel, null, 2, null);
    }
}
