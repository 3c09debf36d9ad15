/*
 * Supplies the plugin services: getUploadService builds a new upload service on every call, while
 * getUserDataService returns whatever shared object
 * VRUserDataServiceImpl.Companion.getLazyInstance gives back.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.UploadService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.UserDataService;
import com.f101.vrlite.biz.center.vrstoremanager.impl.userdata.UploadServiceImpl;
import com.f101.vrlite.biz.center.vrstoremanager.impl.userdata.VRUserDataServiceImpl;

public final class VRStorePluginImpl implements IVRStorePlugin {

    @Override
    public UploadService getUploadService() {
        return new UploadServiceImpl();
    }

    @Override
    public UserDataService getUserDataService() {
        // Repeated calls get the accessor's result, not a fresh instance per call.
        return VRUserDataServiceImpl.Companion.getLazyInstance();
    }
}
