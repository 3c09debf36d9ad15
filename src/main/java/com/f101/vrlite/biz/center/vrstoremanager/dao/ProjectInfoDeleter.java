/*
 * Supplies Room's delete adapter for ProjectInfo, which removes the table_vr_project_info row
 * whose spaceCreateTime matches the entity.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo;

class ProjectInfoDeleter
  extends EntityDeletionOrUpdateAdapter<ProjectInfo>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoDeleter(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, ProjectInfo paramProjectInfo)
  {
    // Only the key is bound and every other field of the ProjectInfo is ignored, so any object
    // with that time deletes the row.
    paramStatement.bindLong(1, paramProjectInfo.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "DELETE FROM `table_vr_project_info` WHERE `spaceCreateTime` = ?";
  }
}
