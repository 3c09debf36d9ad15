/*
 * Depth estimation contract: create an instance, estimate depth from a panorama with a data path,
 * save a depth image, and release the instance. Each call reports a PanoDepthResult.
 */
package com.f101.vrlite.biz.center.api.algorithm.panodepth;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;

public interface PanoDepthApi {
    PanoDepthResult estimateDepth(PanoramaImageInfo panoramaImageInfo, String dataPath);

    PanoDepthResult saveImage(DepthImageInfo depthImageInfo, String outputImagePath);

    PanoDepthResult createInstance();

    PanoDepthResult releaseInstance();
}
