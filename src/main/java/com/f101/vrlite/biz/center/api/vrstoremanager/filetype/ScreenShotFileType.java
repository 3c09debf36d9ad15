/*
 * Names the screenshot "screenShot.jpg"; unlike PanoFileType, it declares no Companion field.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

public final class ScreenShotFileType extends FileType {
    private final String baseName = "screenShot";
    private final String extension = ".jpg";

    @Override
    public String getBaseName() {
        return this.baseName;
    }

    @Override
    public String getExtension() {
        return this.extension;
    }
}
