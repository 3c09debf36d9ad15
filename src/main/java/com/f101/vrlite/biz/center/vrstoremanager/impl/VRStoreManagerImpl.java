/*
 * Hands out the four data services for cameras, extra info, point clouds and spaces. Each getter
 * builds a new instance on every call and this class keeps no state, so callers may hold or drop
 * the objects freely. Their suspending methods run on the one shared store-manager dispatcher
 * thread, and that is what orders work between them.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.CameraService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.ExtraInfoService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.PointCloudService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.SpaceService;
import com.f101.vrlite.biz.center.vrstoremanager.impl.data.CameraServiceImpl;
import com.f101.vrlite.biz.center.vrstoremanager.impl.data.ExtraInfoServiceImpl;
import com.f101.vrlite.biz.center.vrstoremanager.impl.data.PointCloudServiceImpl;
import com.f101.vrlite.biz.center.vrstoremanager.impl.data.SpaceServiceImpl;

public final class VRStoreManagerImpl implements IVRStoreManager {

    @Override
    public CameraService getCameraService() {
        // The cast only restates the interface; a fresh object per call means no state is shared
        // between callers.
        return (CameraService) (new CameraServiceImpl());
    }

    @Override
    public ExtraInfoService getExtraInfoService() {
        return (ExtraInfoService) (new ExtraInfoServiceImpl());
    }

    @Override
    public PointCloudService getPointCloudService() {
        return (PointCloudService) (new PointCloudServiceImpl());
    }

    @Override
    public SpaceService getSpaceService() {
        return (SpaceService) (new SpaceServiceImpl());
    }
}
