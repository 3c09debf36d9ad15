/*
 * Packs the app's log folder into one zip in the recovery folder and returns that zip's path as
 * its collected result. The log folder is fixed when the collector is built, while the archive
 * path is worked out again from RecoveryPaths on each call.
 */
package com.f101.vrlite.biz.center.recovery.collector;

import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;
import com.f101.vrlite.biz.center.recovery.collection.CollectEvent;
import com.f101.vrlite.biz.center.recovery.paths.RecoveryPaths;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.util.AppFilesDirProvider;
import com.f101.vrlite.common.core.util.ZipUtils;

import java.io.File;
import java.util.Map;

public final class AlogCollector extends CollectEvent {
    /**
     * Absolute path of "logs" under the app files folder, ending in a separator, e.g.
     * "<filesDir>/logs/".
     */
    private final String logDir;

    public AlogCollector() {
        this.logDir = AppFilesDirProvider.instance.getFilesDir(
                AppContextLocator.getAppContext().getApplication()
        ).getAbsolutePath() + File.separator + "logs" + File.separator;
    }

    @Override
    public FeedbackLogType getLogType() {
        return FeedbackLogType.ALOG;
    }

    @Override
    public String buildMessage(Map<String, ?> params) {
        // The whole folder is zipped; params are not read.
        ZipUtils.INSTANCE.zipFile(logDir, getArchiveName());
        return getArchiveName();
    }

    public String getArchiveName() {
        return RecoveryPaths.INSTANCE.getRecoveryDir() + "alog.zip";
    }
}
