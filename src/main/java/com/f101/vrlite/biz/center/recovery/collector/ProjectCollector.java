/*
 * Zips the space folder of the project passed in params under "project". Before zipping, it writes
 * text copies of some point-cloud files into that folder so they go into the archive too.
 * collectFiles walks the tree and records each copy it writes, and deleteTempFiles removes those
 * copies once the zip is built, so the copies exist only for the zip. Without a Project in params
 * nothing is zipped and an empty string is returned.
 */
package com.f101.vrlite.biz.center.recovery.collector;

import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;
import com.f101.vrlite.biz.center.recovery.collection.CollectEvent;
import com.f101.vrlite.biz.center.recovery.collection.PlyFileHelper;
import com.f101.vrlite.biz.center.recovery.paths.RecoveryPaths;
import com.f101.vrlite.common.core.util.ZipUtils;
import com.f101.vrlite.common.services.ServiceLocator;
import com.bravador.components.base.network.FileUtil;
import com.ss.android.agilelogger.ALog;

import kotlin.io.FilesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收集项目目录并打包为zip
 */
public final class ProjectCollector extends CollectEvent {

    @Override
    public FeedbackLogType getLogType() {
        return FeedbackLogType.PROJECT;
    }

    @Override
    public String buildMessage(Map<String, ?> params) {
        // A missing value or one that is not a Project maps to null and ends the call with "".
        Object paramProject = params.get("project");
        Project project = paramProject instanceof Project ? (Project) paramProject : null;
        if (project == null) {
            return "";
        }
        long spaceCreateTime = project.getSpaceCreateTime();
        // The space path is looked up by the project's creation time, and the same time, as a
        // string, is passed down the walk as projectId.
        String spacePath = ServiceLocator.getService(IVRStoreManager.class).getSpaceService().getSpacePath(spaceCreateTime);
        List<String> temps = new ArrayList<>();
        collectFiles(spacePath, String.valueOf(spaceCreateTime), temps);

        // Must run after collectFiles so the text copies are inside spacePath when it is zipped,
        // and before deleteTempFiles removes them.
        ZipUtils.INSTANCE.zipFile(spacePath, getArchiveName());
        deleteTempFiles(temps);

        return getArchiveName();
    }


    /**
     * The result of each delete is ignored; any throwable ends the loop silently, and later copies
     * are left in place.
     */
    private void deleteTempFiles(List<String> temps) {
        try {
            for (String temp : temps) {
                new File(temp).delete();
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Walks the tree depth-first. A file whose getNameWithoutExtension value is "ply_test" or "ply_preview" and
     * which fails isPlyFile gets a text copy named value + "_txt." + FilesKt.getExtension(file), e.g. starting
     * "ply_preview_txt.".
     */
    private void collectFiles(String path, String projectId, List<String> temps) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File it : files) {
                String childPath = it.getPath();
                collectFiles(childPath, projectId, temps);
            }
        } else if (file.isFile()) {
            String projectValue = FilesKt.getNameWithoutExtension(file);
            // Only the two fixed names are candidates, and only those that fail isPlyFile are
            // converted; e.g. ".../ply_test.ply" failing the check yields ".../ply_test_txt.ply"
            // beside it.
            if (isProjectFile(projectValue) && !(PlyFileHelper.INSTANCE.isPlyFile(path))) {
                ALog.d("ProjectCollector", "cur file: " + path);
                String dirPath = file.getParent();
                String name = projectValue + "_txt." + FilesKt.getExtension(file);
                String target = FileUtil.INSTANCE.ensureTrailingSeparator(dirPath) + name;
                PlyFileHelper.INSTANCE.convertBinaryPlyToTxt(path, target);
                // Recorded so the copy can be removed after zipping.
                temps.add(target);
            }
        }
    }

    /**
     * Exact, case-sensitive match against the file name without its extension.
     */
    private boolean isProjectFile(String value) {
        return "ply_test".equals(value)
            || "ply_preview".equals(value);
    }

    /**
     * The name is fixed, so each run targets the same project.zip path.
     */
    public String getArchiveName() {
        return RecoveryPaths.INSTANCE.getRecoveryDir() + "project.zip";
    }
}
