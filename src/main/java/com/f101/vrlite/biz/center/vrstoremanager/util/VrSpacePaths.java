/*
 * Builds the folder layout of VR data under the app files directory: VRSpace, then one folder per
 * space id, then per-project folders and the fixed camera, info and screenshot folders inside a
 * space. Every path is absolute and ends with File.separator, so file names can be appended
 * directly. Each path is recomputed on every call from the app context, and nothing is created on
 * disk.
 */
package com.f101.vrlite.biz.center.vrstoremanager.util;

import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.util.AppFilesDirProvider;

import java.io.File;

public final class VrSpacePaths {
    public static final VrSpacePaths instance;

    private VrSpacePaths() {
    }

    static {
        instance = new VrSpacePaths();
    }

    public final String rootDir() {
        // This root is the common prefix of every other path here; each method repeats the
        // expression rather than calling rootDir.
        return AppFilesDirProvider.instance.getFilesDir(AppContextLocator.getAppContext().getApplication()).getAbsolutePath()
                + File.separator + "VRSpace" + File.separator;
    }

    public final String spaceDir(long spaceId) {
        // The id is written in decimal as is, so a negative id keeps its minus sign, for example
        // VRSpace/-3/.
        return AppFilesDirProvider.instance.getFilesDir(AppContextLocator.getAppContext().getApplication()).getAbsolutePath()
                + File.separator + "VRSpace" + File.separator + spaceId + File.separator;
    }

    public final String sceneDir(long spaceId, long projectId) {
        // For example, a files dir of /data/files, space 3 and project 9 give
        // /data/files/VRSpace/3/9/.
        return AppFilesDirProvider.instance.getFilesDir(AppContextLocator.getAppContext().getApplication()).getAbsolutePath()
                + File.separator + "VRSpace" + File.separator + spaceId + File.separator + projectId + File.separator;
    }

    public final String cameraDir(long spaceId) {
        return AppFilesDirProvider.instance.getFilesDir(AppContextLocator.getAppContext().getApplication()).getAbsolutePath()
                + File.separator + "VRSpace" + File.separator + spaceId + File.separator + "camera" + File.separator;
    }

    public final String infoDir(long spaceId) {
        return AppFilesDirProvider.instance.getFilesDir(AppContextLocator.getAppContext().getApplication()).getAbsolutePath()
                + File.separator + "VRSpace" + File.separator + spaceId + File.separator + "info" + File.separator;
    }

    public final String screenshotDir(long spaceId) {
        // This is the folder that ExtraInfoServiceImpl.getExtraInfo empties and appends screenshot
        // names to.
        return AppFilesDirProvider.instance.getFilesDir(AppContextLocator.getAppContext().getApplication()).getAbsolutePath()
                + File.separator + "VRSpace" + File.separator + spaceId + File.separator + "screenshot" + File.separator;
    }
}
