/*
 * Gives the folder where collectors write their zips and info file: "VRRecovery" under the app
 * files folder.
 */
package com.f101.vrlite.biz.center.recovery.paths;

import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.util.AppFilesDirProvider;

import java.io.File;

/**
 *收集数据专用路径管理
 */
public final class RecoveryPaths {
    public static final RecoveryPaths INSTANCE = new RecoveryPaths();

    private RecoveryPaths() {
    }

    /**
     * Worked out again on every call and ends with a separator, so callers append a bare name,
     * e.g. "<filesDir>/VRRecovery/db.zip".
     */
    public final String getRecoveryDir() {
        return AppFilesDirProvider.instance.getFilesDir(AppContextLocator.getAppContext().getApplication())
                .getAbsolutePath() + File.separator + "VRRecovery" + File.separator;
    }

}
