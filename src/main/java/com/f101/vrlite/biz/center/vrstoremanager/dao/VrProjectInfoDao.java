/*
 * Declares the project-info operations that VrProjectInfoDaoImpl implements: batch updates of two
 * columns, batch insert, delete-all, and a lookup by spaceCreateTime. In that implementation the
 * lookup returns null when no row matches.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.CameraModelRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.CameraParamsStorePathRequest;

public interface VrProjectInfoDao {

  void updateCameraParamsPaths(CameraParamsStorePathRequest... paramCameraParamsStorePathRequests);

  void updateCameraModels(CameraModelRequest... paramCameraModelRequests);

  void insertProjectInfos(ProjectInfo... paramProjectInfos);

  void deleteAll();

  ProjectInfo findBySpaceCreateTime(long timeStamp);
}
