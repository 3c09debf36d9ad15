/*
 * Service contract, separate from the store manager, that exposes a user-data service and an
 * upload service through two getters.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.api;

import com.bytedance.news.common.service.manager.IService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.UploadService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.UserDataService;

public interface IVRStorePlugin extends IService {
    UserDataService getUserDataService();
    UploadService getUploadService();
}
