// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.account.GetUserInfoMethod;
import com.bytedance.sdk.xbridge.cn.account.LoginMethod;
import com.bytedance.sdk.xbridge.cn.account.LogoutMethod;
import com.bytedance.sdk.xbridge.cn.calendar.CalendarEventAction;
import com.bytedance.sdk.xbridge.cn.calendar.XDeleteCalendarEventMethod;
import com.bytedance.sdk.xbridge.cn.development.GetMethodListMethod;
import com.bytedance.sdk.xbridge.cn.event.bridge.XPublishEventMethod;
import com.bytedance.sdk.xbridge.cn.event.bridge.XSubscribeEventMethod;
import com.bytedance.sdk.xbridge.cn.event.bridge.XUnsubscribeEventMethod;
import com.bytedance.sdk.xbridge.cn.framework.BatchEventsMethod;
import com.bytedance.sdk.xbridge.cn.framework.CanIUseMethod;
import com.bytedance.sdk.xbridge.cn.log.ReportADLogMethod;
import com.bytedance.sdk.xbridge.cn.log.ReportALogMethod;
import com.bytedance.sdk.xbridge.cn.log.XReportAppLogMethod;
import com.bytedance.sdk.xbridge.cn.log.XReportMonitorLogMethod;
import com.bytedance.sdk.xbridge.cn.media.idl_bridge.ChooseAndUploadMethod;
import com.bytedance.sdk.xbridge.cn.media.idl_bridge.ImageUploadHelper;
import com.bytedance.sdk.xbridge.cn.network.GetApiParamsMethod;
import com.bytedance.sdk.xbridge.cn.network.XRequestMethod;
import com.bytedance.sdk.xbridge.cn.open.GetGeckoInfoMethod;
import com.bytedance.sdk.xbridge.cn.open.ScanCodeMethod;
import com.bytedance.sdk.xbridge.cn.open.UpdateGeckoMethod;
import com.bytedance.sdk.xbridge.cn.route.idl.XCloseMethod;
import com.bytedance.sdk.xbridge.cn.system.GetDeviceStatsMethod;
import com.bytedance.sdk.xbridge.cn.system.XAllowCaptureScreenMethod;
import com.bytedance.sdk.xbridge.cn.system.XCheckPermissionV2Method;
import com.bytedance.sdk.xbridge.cn.system.XOpenPermissionSettingsMethod;
import com.bytedance.sdk.xbridge.cn.ui.HideLoadingMethod;
import com.bytedance.sdk.xbridge.cn.websocket.XCloseSocketMethod;
import com.bytedance.sdk.xbridge.cn.websocket.XConnectSocketMethod;
import com.bytedance.sdk.xbridge.cn.websocket.XSendSocketDataMethod;
import com.bytedance.sdk.xbridge.cn.ui.XConfigureStatusBarMethod;
import com.bytedance.sdk.xbridge.cn.ui.XShowActionSheetMethod;
import com.bytedance.sdk.xbridge.cn.ui.XShowModalMethod;
import com.bytedance.sdk.xbridge.cn.ui.XShowToastMethod;
import com.bytedance.sdk.xbridge.cn.framework.GetContainerIDMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.BaseRegistry;
import com.bytedance.sdk.xbridge.cn.storage.bridge.XGetStorageInfoMethod;
import com.bytedance.sdk.xbridge.cn.storage.bridge.XGetStorageItemMethod;
import com.bytedance.sdk.xbridge.cn.storage.bridge.XRemoveStorageItemMethod;
import com.bytedance.sdk.xbridge.cn.storage.bridge.XSetStorageItemMethod;

/** The SDK's own x.* methods, put into each bridge's core registry. */
final class BuiltinMethods {
    private BuiltinMethods() {
    }

    static void registerAll(BaseRegistry registry) {
        registry.registerMethod(new XSetStorageItemMethod());
        registry.registerMethod(new XGetStorageItemMethod());
        registry.registerMethod(new XRemoveStorageItemMethod());
        registry.registerMethod(new XGetStorageInfoMethod());
        registry.registerMethod(new CanIUseMethod());
        registry.registerMethod(new GetContainerIDMethod());
        registry.registerMethod(new BatchEventsMethod());
        registry.registerMethod(new GetMethodListMethod());
        registry.registerMethod(new GetApiParamsMethod());
        registry.registerMethod(new XRequestMethod());
        registry.registerMethod(new ImageUploadHelper());
        registry.registerMethod(new ChooseAndUploadMethod());
        registry.registerMethod(new XConnectSocketMethod());
        registry.registerMethod(new XSendSocketDataMethod());
        registry.registerMethod(new XCloseSocketMethod());
        registry.registerMethod(new XSubscribeEventMethod());
        registry.registerMethod(new XPublishEventMethod());
        registry.registerMethod(new XUnsubscribeEventMethod());
        registry.registerMethod(new LoginMethod());
        registry.registerMethod(new LogoutMethod());
        registry.registerMethod(new GetUserInfoMethod());
        registry.registerMethod(new ReportALogMethod());
        registry.registerMethod(new ReportADLogMethod());
        registry.registerMethod(new XReportAppLogMethod());
        registry.registerMethod(new XReportMonitorLogMethod());
        registry.registerMethod(new HideLoadingMethod());
        registry.registerMethod(new XShowToastMethod());
        registry.registerMethod(new XShowModalMethod());
        registry.registerMethod(new XShowActionSheetMethod());
        registry.registerMethod(new XConfigureStatusBarMethod());
        registry.registerMethod(new XCloseMethod());
        registry.registerMethod(new CalendarEventAction());
        registry.registerMethod(new XDeleteCalendarEventMethod());
        registry.registerMethod(new GetDeviceStatsMethod());
        registry.registerMethod(new XCheckPermissionV2Method());
        registry.registerMethod(new XAllowCaptureScreenMethod());
        registry.registerMethod(new XOpenPermissionSettingsMethod());
        registry.registerMethod(new ScanCodeMethod());
        registry.registerMethod(new GetGeckoInfoMethod());
        registry.registerMethod(new UpdateGeckoMethod());
    }
}
