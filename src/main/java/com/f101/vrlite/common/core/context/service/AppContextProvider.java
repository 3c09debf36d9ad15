/*
 * Service contract that supplies the Android Application object, which an implementation receives
 * through init.
 */
package com.f101.vrlite.common.core.context.service;

import android.app.Application;

import com.bytedance.news.common.service.manager.IService;

public interface AppContextProvider extends IService {
    Application getApplication();

    void init(Application application);
}
