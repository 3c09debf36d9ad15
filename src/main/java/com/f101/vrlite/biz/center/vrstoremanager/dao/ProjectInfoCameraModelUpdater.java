/*
 * Feeds a camera-model request into a Room UPDATE of table_vr_project_info, changing camera_model
 * on the row keyed by spaceCreateTime. VrProjectInfoDaoImpl.updateCameraModels runs it for each
 * request inside one transaction.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.CameraModelRequest;

class ProjectInfoCameraModelUpdater
  extends EntityDeletionOrUpdateAdapter<CameraModelRequest>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoCameraModelUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, CameraModelRequest paramCameraModelRequest)
  {
    paramStatement.bindLong(1, paramCameraModelRequest.getSpaceCreateTime());
    // A null model is bound as SQL NULL, which clears the stored value rather than leaving it
    // untouched.
    if (paramCameraModelRequest.getCameraModel() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramCameraModelRequest.getCameraModel());
    }
    // This is the same time as slot 1, so the key column keeps its value.
    paramStatement.bindLong(3, paramCameraModelRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`camera_model` = ? WHERE `spaceCreateTime` = ?";
  }
}
