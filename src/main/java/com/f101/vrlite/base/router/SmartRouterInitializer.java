package com.f101.vrlite.base.router;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

/**
 * The app's route table. Routes name their activities by class, so a route to a screen that is
 * not in the build is kept and opens once the screen is there. Each screen reads its own extras
 * (title/url/show_toolbar for web, space_* for capture and preview, guide_types, file_path...).
 */
public final class SmartRouterInitializer {
    public static final SmartRouterInitializer INSTANCE = new SmartRouterInitializer();
    private static final String APP = "com.f101.vrlite.biz.";

    private SmartRouterInitializer() {
    }

    public final void init() {
        SmartRouter.init(AppContextLocator.getAppContext().getApplication());
        SmartRouter.addRoute("vrlite://home", APP + "home.HomeActivity");
        SmartRouter.addRoute("vrlite://home/projects", APP + "home.HomeActivity");
        SmartRouter.addRoute("vrlite://home/mine", APP + "home.HomeActivity");
        SmartRouter.addRoute("vrlite://login", APP + "login.LoginActivity");
        SmartRouter.addRoute("vrlite://about", APP + "aboutus.view.AboutUsActivity");
        SmartRouter.addRoute("vrlite://release_config_page", APP + "aboutus.view.ReleaseConfigActivity");
        SmartRouter.addRoute("vrlite://helping_center", APP + "home.HelpingCenterActivity");
        SmartRouter.addRoute("vrlite://new_user_guide_dialog", APP + "userguide.NewUserGuideDialogActivity");
        SmartRouter.addRoute("vrlite://web", APP + "h5.WebViewActivity");
        SmartRouter.addRoute("vrlite://webview", APP + "h5.WebViewActivity");
        SmartRouter.addRoute("vrlite://capture", APP + "capture.view.CaptureActivity");
        SmartRouter.addRoute("vrlite://camera_device_manage", APP + "capture.view.CameraDeviceManageActivity");
        SmartRouter.addRoute("vrlite://vr_preview", APP + "capture.view.VrPreviewActivity");
        SmartRouter.addRoute("vrlite://panorama_preview", APP + "capture.view.PanoramaPreviewActivity");
        SmartRouter.addRoute("vrlite://debugpanel/mainpage", "com.bytedance.lynx.webview.internal.TTWebSDKDebug");
    }
}
