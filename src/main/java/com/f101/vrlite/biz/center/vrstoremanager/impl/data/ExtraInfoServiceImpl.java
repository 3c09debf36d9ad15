package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.ExtraInfoService;
import com.f101.vrlite.biz.center.api.vrstoremanager.file.ScreenshotFile;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectExtraInfo;
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths;
import com.f101.vrlite.common.core.util.FileUtils2;

public final class ExtraInfoServiceImpl implements ExtraInfoService {
    public ExtraInfoServiceImpl() {
    }

    @Override
    public Object updatePosition(long projectId, float xCoordinate, float yCoordinate, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Object result = kotlinx.coroutines.BuildersKt.a((kotlin.coroutines.CoroutineContext) DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (new SetDefaultTranslationJob(projectId, xCoordinate, yCoordinate, null)), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.a() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object getProjectInfo(long projectId, kotlin.coroutines.Continuation<? super ProjectExtraInfo> continuation) {
        return kotlinx.coroutines.BuildersKt.a((kotlin.coroutines.CoroutineContext) DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (new ProjectInfoCoroutine(projectId, null)), continuation);
    }

    // Clears the screenshot folder and returns the path for a new screenshot
    @Override
    public String getExtraInfo(long spaceId, long sceneId) {
        String screenshotDir = VrSpacePaths.instance.screenshotDir(spaceId);
        // Earlier screenshots for any scene of the space are removed, so at most the newest path
        // stays valid.
        if (FileUtils2.isDirectory(screenshotDir)) {
            FileUtils2.deleteChildren(screenshotDir, true);
        }

        // This runs whether or not the folder existed before.
        FileUtils2.createParentDirs(screenshotDir);
        // For space 42 and scene 7 the result is ".../VRSpace/42/screenshot/" + prefix + "_7" +
        // suffix.
        return screenshotDir + (new ScreenshotFile()).getPrefix() + "_" + sceneId + (new ScreenshotFile()).getSuffix();
    }
}
