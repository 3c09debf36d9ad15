/*
 * Deeplink handling contract: initialise it with an Activity class, handle a deeplink string for
 * an activity, and resume a pending one later.
 */
package com.f101.vrlite.biz.center.api.deeplink_api;

import android.app.Activity;

import com.bytedance.news.common.service.manager.IService;

public interface IDeeplinkService extends IService {
    void init(Class<? extends Activity> clazz);

    void handleDeeplink(Activity activity, String deeplink);

    void resumePendingDeeplink(Activity activity);
}
