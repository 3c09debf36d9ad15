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
    public Object updatePosition(long projectId, float xCoordinate, float yCoordinate, g.d.e_2<? super g.v> continuation) {
        Object result = kotlinx.coroutines.h_2.a((g.d.h_2) DispatcherHolder.INSTANCE.getDispatcher(), (g.g.a.m) (new SetDefaultTranslationJob(projectId, xCoordinate, yCoordinate, null)), continuation);
        return result == g.d.a.b_2.a() ? result : g.v.a;
    }

    @Override
    public Object getProjectInfo(long projectId, g.d.e_2<? super ProjectExtraInfo> continuation) {
        return kotlinx.coroutines.h_2.a((g.d.h_2) DispatcherHolder.INSTANCE.getDispatcher(), (g.g.a.m) (new ProjectInfoCoroutine(projectId, null)), continuation);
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
