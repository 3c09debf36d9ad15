/*
 * Maps a planes path request onto a Room UPDATE of table_vr_project_info that sets
 * planes_local_path on the row with the matching spaceCreateTime. VrProjectInfoDaoImpl constructs
 * it alongside the other column updaters.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.PlanesLocalPathRequest;

class ProjectInfoPlanesPathUpdater
  extends EntityDeletionOrUpdateAdapter<PlanesLocalPathRequest>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoPlanesPathUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, PlanesLocalPathRequest paramPlanesLocalPathRequest)
  {
    // Example: time 42 and path q bind 42, q, 42, so the row with time 42 gets planes_local_path q
    // and keeps its key. A null path would clear the column instead.
    paramStatement.bindLong(1, paramPlanesLocalPathRequest.getSpaceCreateTime());
    if (paramPlanesLocalPathRequest.getPlanesLocalPath() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramPlanesLocalPathRequest.getPlanesLocalPath());
    }
    paramStatement.bindLong(3, paramPlanesLocalPathRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`planes_local_path` = ? WHERE `spaceCreateTime` = ?";
  }
}
