package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

/**
 * Resolves to "floor_info.json": the floor a point cloud was shot on, e.g. {"floor":3}.
 */
public final class FloorInfoFileType extends FileType {
    private final String baseName = "floor_info";
    private final String extension = ".json";

    @Override
    public String getBaseName() {
        return this.baseName;
    }

    @Override
    public String getExtension() {
        return this.extension;
    }
}
