/*
 * Declares the project table operations that RoomProjectDao implements over table_vr_project.
 * Lookups are blocking calls that return rows or null. observeProjectStatus returns a Flow that
 * re-queries as the table changes. Each varargs method applies its whole batch inside one
 * transaction.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;
import com.f101.vrlite.biz.center.vrstoremanager.space.HeaderImageRequest;
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectStatusRequest;
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectVrIdEntity;
import com.f101.vrlite.biz.center.vrstoremanager.space.SpaceIdRequest;
import com.f101.vrlite.biz.center.vrstoremanager.space.SpaceNameRequest;
import com.f101.vrlite.biz.center.vrstoremanager.space.UserIdRequest;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ProjectDao {

    List<Project> findByUserId(String userId);

    /**
     * Returns null when no project has this spaceCreateTime.
     */
    Project findBySpaceCreateTime(long spaceCreateTime);

    /**
     * Emits null both when no row matches and when the stored status is NULL.
     */
    Flow<Integer> observeProjectStatus(long spaceCreateTime);

    void insertProjects(Project... projects);

    void updateProjects(Project... projects);

    void deleteProjects(Project... projects);

    void insertPointCloudEntries(ProjectVrIdEntity... requests);

    void updateStatus(ProjectStatusRequest... requests);

    void updateSpaceIds(SpaceIdRequest... requests);

    void insertPanoRemoteEntries(SpaceNameRequest... requests);

    void insertPlyTestEntries(UserIdRequest... requests);

    void updateHeaderImages(HeaderImageRequest... requests);

    /**
     * Binds the given value, which may be null, into header_image of every project row.
     */
    void resetAllHeaderImage(String headerImage);

    final class DefaultImpls {

        // Default-argument bridge: bit 0 of mask means headerImage falls back to an empty string.
        public static void resetAllHeaderImage(ProjectDao projectDao, String headerImage, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resetAllHeaderImage");
            }
            if ((mask & 1) != 0) {
                headerImage = "";
            }
            projectDao.resetAllHeaderImage(headerImage);
        }
    }
}
