/*
 * Loads panorama and depth images into native-backed info objects and releases them by passing
 * those same objects back.
 */
package com.f101.vrlite.biz.center.api.algorithm.image;

public interface ImageLoaderApi {
    PanoramaImageInfo loadPanoramaImage(String imagePath);

    DepthImageInfo loadDepthImage(String imagePath);

    void releasePanoramaImage(PanoramaImageInfo panoramaImageInfo);

    void releaseDepthImage(DepthImageInfo depthImageInfo);
}
