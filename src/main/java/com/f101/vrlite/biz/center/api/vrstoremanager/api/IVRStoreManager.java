/*
 * Service contract that hands out four sub-services, for point clouds, spaces, extra info and
 * cameras, each through its own getter; as an IService it is handled like the program's other
 * services.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.api;

import com.bytedance.news.common.service.manager.IService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.CameraService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.ExtraInfoService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.PointCloudService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.SpaceService;

public interface IVRStoreManager extends IService {
    PointCloudService getPointCloudService();
    SpaceService getSpaceService();
    ExtraInfoService getExtraInfoService();
    CameraService getCameraService();
}
