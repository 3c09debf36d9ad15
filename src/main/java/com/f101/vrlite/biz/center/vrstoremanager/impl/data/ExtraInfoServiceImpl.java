/*
 * Handles per-project extras. A project's default position and its info are written or read
 * through jobs run on the shared store-manager dispatcher. getExtraInfo, by contrast, works
 * synchronously on the calling thread to prepare a screenshot path.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.ExtraInfoService;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.ScreenShotFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo;
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths;
import com.f101.vrlite.common.core.util.FileUtils;

public final class ExtraInfoServiceImpl implements ExtraInfoService {
    public ExtraInfoServiceImpl() {
    }

    @Override
    public Object updatePosition(long projectId, float xCoordinate, float yCoordinate, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // x and y go to the job unchanged; any result other than the suspended marker is replaced
        // by Unit.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new SetDefaultTranslationJob(projectId, xCoordinate, yCoordinate).invoke((kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object getProjectInfo(long projectId, kotlin.coroutines.Continuation<? super ProjectInfo> continuation) {
        // Returns the ProjectInfo directly, or the suspended marker if the job suspended.
        return kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new ProjectInfoCoroutine(projectId).invoke((kotlin.coroutines.Continuation) c), continuation);
    }

    // Clears the screenshot folder and returns the path for a new screenshot
    @Override
    public String getExtraInfo(long spaceId, long sceneId) {
        String screenshotDir = VrSpacePaths.instance.screenshotDir(spaceId);
        // Only the children are deleted, so the folder itself stays; on first use the folder does
        // not exist yet and this step is skipped.
        if (FileUtils.isDirectory(screenshotDir)) {
            FileUtils.deleteChildren(screenshotDir, true);
        }

        // Runs after the clean-up, so it prepares the path whether or not the folder existed
        // before.
        FileUtils.createParentDirs(screenshotDir);
        // The name is base name, underscore, scene id, then extension, appended right after the
        // trailing separator of screenshotDir; for example, scene 7 gives the screenshot folder
        // path followed by base_7 plus the extension.
        return screenshotDir + (new ScreenShotFileType()).getBaseName() + "_" + sceneId + (new ScreenShotFileType()).getExtension();
    }
}
