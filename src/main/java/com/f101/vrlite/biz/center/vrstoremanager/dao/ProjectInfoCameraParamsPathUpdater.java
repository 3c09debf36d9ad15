/*
 * Turns a camera-params path request into a Room UPDATE of table_vr_project_info that replaces
 * camera_params_store_path on the row keyed by spaceCreateTime.
 * VrProjectInfoDaoImpl.updateCameraParamsPaths applies it to each request within a single
 * transaction.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.CameraParamsStorePathRequest;

class ProjectInfoCameraParamsPathUpdater
  extends EntityDeletionOrUpdateAdapter<CameraParamsStorePathRequest>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoCameraParamsPathUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, CameraParamsStorePathRequest paramCameraParamsStorePathRequest)
  {
    // Example: time 1000 with path p binds 1000, p, 1000, giving SET spaceCreateTime = 1000,
    // camera_params_store_path = p WHERE spaceCreateTime = 1000, so the key stays put.
    paramStatement.bindLong(1, paramCameraParamsStorePathRequest.getSpaceCreateTime());
    if (paramCameraParamsStorePathRequest.getCameraParamsStorePath() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramCameraParamsStorePathRequest.getCameraParamsStorePath());
    }
    paramStatement.bindLong(3, paramCameraParamsStorePathRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`camera_params_store_path` = ? WHERE `spaceCreateTime` = ?";
  }
}
