/*
 * Maps a windows path request onto a Room UPDATE of table_vr_project_info, setting
 * windows_local_path on the row keyed by spaceCreateTime. VrProjectInfoDaoImpl builds it with
 * itself and the database.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.WindowsLocalPathRequest;

class ProjectInfoWindowsPathUpdater
  extends EntityDeletionOrUpdateAdapter<WindowsLocalPathRequest>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoWindowsPathUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, WindowsLocalPathRequest paramWindowsLocalPathRequest)
  {
    // Example: time 7 with a null path binds 7, NULL, 7. This clears windows_local_path on row 7
    // and leaves its key alone.
    paramStatement.bindLong(1, paramWindowsLocalPathRequest.getSpaceCreateTime());
    if (paramWindowsLocalPathRequest.getWindowsLocalPath() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramWindowsLocalPathRequest.getWindowsLocalPath());
    }
    paramStatement.bindLong(3, paramWindowsLocalPathRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`windows_local_path` = ? WHERE `spaceCreateTime` = ?";
  }
}
