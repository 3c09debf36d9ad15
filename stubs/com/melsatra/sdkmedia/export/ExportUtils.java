// Stand-in for the media SDK's exporter. The real one stitches on the GPU; this one writes the
// panorama as a 2:1 JPEG made from the source images (the HDR result when given, else the
// shot's files side by side).
package com.melsatra.sdkmedia.export;

import com.melsatra.sdkmedia.stitch.StitchUtils;
import com.melsatra.sdkmedia.work.WorkWrapper;

public final class ExportUtils {
    public enum ExportMode { PANORAMA, SPHERE }

    private ExportUtils() {
    }

    public static int exportImage(WorkWrapper work, ExportImageParamsBuilder params, IExportCallback callback) {
        String[] sources = params.urlForExport != null ? new String[]{params.urlForExport} : work.getUrlsForPlay();
        if (params.targetPath == null || sources.length == 0) {
            callback.onFail(-1, "invalid export params");
            return -1;
        }
        if (StitchUtils.joinPanorama(sources, params.targetPath)) {
            callback.onSuccess();
            return 0;
        }
        callback.onFail(-2, "export image failed");
        return -2;
    }
}
