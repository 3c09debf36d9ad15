/*
 * Work type for camera media that adds no behaviour of its own: each constructor passes a main
 * file path, the full list of file paths and, optionally, a capture timestamp in nanoseconds, one
 * asset or several assets straight to BaseCameraWork.
 */
package com.melsatra.insta360.basemedia.model.work;

import media.core.base.internal.model.work.BaseCameraWork;

import com.melsatra.graphicpath.render.source.Asset;

public class CameraWork extends BaseCameraWork {

    public CameraWork(String filePath, String[] filePaths) {
        super(filePath, filePaths);
    }

    public CameraWork(String filePath, String[] filePaths, long capture_timestamp_ns) {
        super(filePath, filePaths, capture_timestamp_ns);
    }

    public CameraWork(String filePath, String[] filePaths, Asset asset) {
        super(filePath, filePaths, asset);
    }

    public CameraWork(String filePath, String[] filePaths, Asset[] assets) {
        super(filePath, filePaths, assets);
    }

}
