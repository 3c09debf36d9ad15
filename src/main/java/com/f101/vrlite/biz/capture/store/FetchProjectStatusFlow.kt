/*
 * Passes through spaceService.observeProjectStatus for the project; the return type is inferred
 * from it.
 */
package com.f101.vrlite.biz.capture.store

suspend fun StoreModel.getProjectStatusFlow(projectId: Long) =
    storeManager.spaceService.observeProjectStatus(projectId)
