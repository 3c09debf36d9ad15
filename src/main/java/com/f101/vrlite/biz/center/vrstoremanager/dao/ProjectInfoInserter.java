/*
 * Supplies Room's insertion adapter for ProjectInfo: createQuery gives a twelve-column INSERT into
 * table_vr_project_info, and bind copies one entity into its placeholders.
 * VrProjectInfoDaoImpl.insertProjectInfos drives it inside a transaction, binding and executing
 * once per entity.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo;

class ProjectInfoInserter
  extends EntityInsertionAdapter<ProjectInfo>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoInserter(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, ProjectInfo paramProjectInfo)
  {
    // Bind indexes 1 to 12 follow the column list in createQuery one to one. Adding or reordering
    // a column means changing both places at the same position.
    paramStatement.bindLong(1, paramProjectInfo.getSpaceCreateTime());
    // Each of the ten string columns is checked for null and bound as SQL NULL, since bindString
    // does not accept a null value.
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
    // appUpdateVersion is bound as a number with no null branch, so it always has a value.
    // findBySpaceCreateTime reads it back with getInt.
    paramStatement.bindLong(12, paramProjectInfo.getAppUpdateVersion());
  }
  
  @Override
  public String createQuery()
  {
    // With OR ABORT, a constraint violation throws. insertProjectInfos then never marks its
    // transaction successful, so every row of that batch is rolled back.
    return "INSERT OR ABORT INTO `table_vr_project_info` (`spaceCreateTime`,`double_mirror_local_path`,`mirrors_local_path`,`planes_local_path`,`scans_local_path`,`scissors_local_path`,`transforms_local_path`,`windows_local_path`,`camera_params_store_path`,`camera_id`,`camera_model`,`app_update_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
