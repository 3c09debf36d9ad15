package com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import kotlinx.coroutines.flow.Flow

/**
 * Project data for a user. userId is passed in explicitly to mergeProjects.
 */
interface UserDataService {
    suspend fun refreshProjects(): Boolean

    suspend fun clearUserData()

    /**
     * Takes the user's project list and userId and yields a merged List<Project>.
     */
    suspend fun mergeProjects(userProjects: MutableList<Project>, userId: String?): MutableList<Project>

    suspend fun observeProjects(): Flow<List<Project>>

    suspend fun isLocalProject(spaceCreateTime: Long, spaceId: String?): Boolean
}
