/*
 * Turns a scans path request into a Room UPDATE of table_vr_project_info, writing scans_local_path
 * on the row keyed by spaceCreateTime. VrProjectInfoDaoImpl creates it with itself and the
 * database.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.ScansLocalPathRequest;

class ProjectInfoScansPathUpdater
  extends EntityDeletionOrUpdateAdapter<ScansLocalPathRequest>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoScansPathUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, ScansLocalPathRequest paramScansLocalPathRequest)
  {
    paramStatement.bindLong(1, paramScansLocalPathRequest.getSpaceCreateTime());
    // A null path is written as SQL NULL rather than skipped, which clears any stored value.
    if (paramScansLocalPathRequest.getScansLocalPath() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramScansLocalPathRequest.getScansLocalPath());
    }
    // The WHERE slot reuses the time from slot 1, so the key does not change.
    paramStatement.bindLong(3, paramScansLocalPathRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`scans_local_path` = ? WHERE `spaceCreateTime` = ?";
  }
}
