/*
 * Registers a new space keyed by its creation time. It rejects a creation time already in the
 * project table. It then inserts a Project row and a matching ProjectInfo row that records the
 * info directory and the app's update version code. Last, it creates the space directories when
 * the space directory is missing. Any failure, the duplicate check included, is logged and
 * rethrown as an UploadErrors.WrappedException.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.error.UploadErrors
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.common.core.context.impl.AppInfoLocator
import com.f101.vrlite.common.core.util.FileUtils
import com.ss.android.agilelogger.ALog

suspend fun addSpaceCoroutine(spaceCreateTime: Long, name: String){
    try {
        ALog.i("vr-store-manager", "addSpace project:$spaceCreateTime spaceName:$name")
        val localEntry = PointCloudDataBase.getInstance().projectDao().findBySpaceCreateTime(spaceCreateTime)
        // The duplicate error is thrown inside the try, so callers receive it wrapped rather than
        // as a ReasonException.
        if (localEntry != null) {
            throw UploadErrors.ReasonException("project already exist!", "addSpace")
        }
        val projectEntry = Project.create(spaceCreateTime, name)
        val spaceDir = VrSpacePaths.instance.spaceDir(spaceCreateTime)
        val spaceInfoPath = VrSpacePaths.instance.infoDir(spaceCreateTime)

        // Both rows are written before any directory is created, and nothing here removes them if
        // directory creation then throws.
        PointCloudDataBase.getInstance().projectDao().insertProjects(projectEntry)
        PointCloudDataBase.getInstance().projectInfoDao()
                .insertProjectInfos(ProjectInfo.create(spaceCreateTime, spaceInfoPath, AppInfoLocator.getAppInfo().updateVersionCode.toInt()))

        if (!FileUtils.isDirectory(spaceDir)) {
            FileUtils.createParentDirs(spaceDir)
            FileUtils.createParentDirs(spaceInfoPath)
        }
    } catch (ex: Exception) {
        ALog.e("vr-store-manager", "addSpace project:$spaceCreateTime spaceName:$name error")
        throw UploadErrors.WrappedException(ex.message ?: "", ex.fillInStackTrace())
    }
}
