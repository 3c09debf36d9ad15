/*
 * Passes image dimensions and an output file path to the camera parameter implementation.
 */
package com.f101.vrlite.biz.center.api.algorithm.camera;

public interface CameraParamApi {
    void configure(int width, int height, String outputFilePath);
}
