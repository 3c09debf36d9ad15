/*
 * Gathers the database files whose names begin with "PointCloudProject" and zips them into db.zip
 * in the recovery folder, returning the zip's path. The databases folder is found as a sibling of
 * the files folder, and is worked out once in the constructor.
 */
package com.f101.vrlite.biz.center.recovery.collector;

import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;
import com.f101.vrlite.biz.center.recovery.collection.CollectEvent;
import com.f101.vrlite.biz.center.recovery.paths.RecoveryPaths;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.util.AppFilesDirProvider;
import com.f101.vrlite.common.core.util.ZipUtils;
import com.ss.android.agilelogger.ALog;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DbCollector extends CollectEvent {
    /**
     * Parent of the files folder plus "databases", with a trailing separator, e.g. "<filesDir
     * parent>/databases/".
     */
    private final String dbDir;

    public DbCollector() {
        this.dbDir = AppFilesDirProvider.instance.getFilesDir(
                AppContextLocator.getAppContext().getApplication()
        ).getParent() + File.separator + "databases" + File.separator;
    }

    @Override
    public FeedbackLogType getLogType() {
        return FeedbackLogType.DB;
    }

    @Override
    public String buildMessage(Map<String, ?> params) {
        ALog.i("biz-center-recovery", "dbPath:" + dbDir);
        List<File> fileList = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable; the loop then walks an
        // empty array, so zipFileList gets an empty list.
        File[] files = new File(dbDir).listFiles();
        for (File file : files != null ? files : new File[0]) {
            // Case-sensitive prefix match, so "PointCloudProject_1.db" is taken but
            // "pointcloudproject.db" is not.
            if (StringsKt.startsWith(file.getName(), "PointCloudProject", false)) {
                fileList.add(file);
            }
        }
        ZipUtils.INSTANCE.zipFileList(fileList, getArchiveName());
        return getArchiveName();
    }

    public String getArchiveName() {
        return RecoveryPaths.INSTANCE.getRecoveryDir() + "db.zip";
    }
}
