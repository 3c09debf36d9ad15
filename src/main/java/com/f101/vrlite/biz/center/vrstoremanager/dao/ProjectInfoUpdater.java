/*
 * Supplies Room's update adapter for a whole ProjectInfo. createQuery rewrites all twelve columns
 * of the table_vr_project_info row whose spaceCreateTime matches, and bind fills thirteen
 * placeholders from one entity. The column order and null handling mirror ProjectInfoInserter,
 * with one extra slot for the WHERE key.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo;

class ProjectInfoUpdater
  extends EntityDeletionOrUpdateAdapter<ProjectInfo>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, ProjectInfo paramProjectInfo)
  {
    // Slots 1 to 12 follow the SET list in createQuery in order, and slot 13 is the WHERE key.
    // Adding a column shifts the index of the key, so both methods must change together.
    paramStatement.bindLong(1, paramProjectInfo.getSpaceCreateTime());
    // Null strings are bound as SQL NULL, so any field left null on the entity clears its column.
    // This is a full overwrite, not a partial patch.
    if (paramProjectInfo.getDoubleMirrorLocalPath() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramProjectInfo.getDoubleMirrorLocalPath());
    }
    if (paramProjectInfo.getMirrorsLocalPath() == null) {
      paramStatement.bindNull(3);
    } else {
      paramStatement.bindString(3, paramProjectInfo.getMirrorsLocalPath());
    }
    if (paramProjectInfo.getPlanesLocalPath() == null) {
      paramStatement.bindNull(4);
    } else {
      paramStatement.bindString(4, paramProjectInfo.getPlanesLocalPath());
    }
    if (paramProjectInfo.getScansLocalPath() == null) {
      paramStatement.bindNull(5);
    } else {
      paramStatement.bindString(5, paramProjectInfo.getScansLocalPath());
    }
    if (paramProjectInfo.getScissorsLocalPath() == null) {
      paramStatement.bindNull(6);
    } else {
      paramStatement.bindString(6, paramProjectInfo.getScissorsLocalPath());
    }
    if (paramProjectInfo.getTransformsLocalPath() == null) {
      paramStatement.bindNull(7);
    } else {
      paramStatement.bindString(7, paramProjectInfo.getTransformsLocalPath());
    }
    if (paramProjectInfo.getWindowsLocalPath() == null) {
      paramStatement.bindNull(8);
    } else {
      paramStatement.bindString(8, paramProjectInfo.getWindowsLocalPath());
    }
    if (paramProjectInfo.getCameraParamsStorePath() == null) {
      paramStatement.bindNull(9);
    } else {
      paramStatement.bindString(9, paramProjectInfo.getCameraParamsStorePath());
    }
    if (paramProjectInfo.getCameraId() == null) {
      paramStatement.bindNull(10);
    } else {
      paramStatement.bindString(10, paramProjectInfo.getCameraId());
    }
    if (paramProjectInfo.getCameraModel() == null) {
      paramStatement.bindNull(11);
    } else {
      paramStatement.bindString(11, paramProjectInfo.getCameraModel());
    }
    paramStatement.bindLong(12, paramProjectInfo.getAppUpdateVersion());
    // This is the same time as slot 1, so the row is matched and its key is left unchanged. With
    // no matching row, nothing is updated and no error is raised.
    paramStatement.bindLong(13, paramProjectInfo.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    // Example: an entity with time 1000 and only cameraId set binds 1000, ten strings of which
    // nine are NULL, its version, then 1000. That overwrites every path on row 1000 with NULL.
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`double_mirror_local_path` = ?,`mirrors_local_path` = ?,`planes_local_path` = ?,`scans_local_path` = ?,`scissors_local_path` = ?,`transforms_local_path` = ?,`windows_local_path` = ?,`camera_params_store_path` = ?,`camera_id` = ?,`camera_model` = ?,`app_update_version` = ? WHERE `spaceCreateTime` = ?";
  }
}
