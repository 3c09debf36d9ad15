// Stand-in for the media SDK's image export parameters.
package com.melsatra.sdkmedia.export;

public class ExportImageParamsBuilder {
    ExportUtils.ExportMode exportMode = ExportUtils.ExportMode.PANORAMA;
    boolean imageFusion;
    String targetPath;
    String urlForExport;

    public ExportImageParamsBuilder setExportMode(ExportUtils.ExportMode mode) {
        this.exportMode = mode;
        return this;
    }

    public ExportImageParamsBuilder setImageFusion(boolean fusion) {
        this.imageFusion = fusion;
        return this;
    }

    public ExportImageParamsBuilder setTargetPath(String path) {
        this.targetPath = path;
        return this;
    }

    public ExportImageParamsBuilder setUrlForExport(String url) {
        this.urlForExport = url;
        return this;
    }
}
