/*
 * Reads project info from extraInfoService; a null result passes straight through to the caller.
 */
package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo

suspend fun StoreModel.getProjectInfo(projectId: Long): ProjectInfo? {
    return storeManager.extraInfoService.getProjectInfo(projectId)
}
