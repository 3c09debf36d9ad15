/*
 * Turns a scissors path request into a Room UPDATE of table_vr_project_info that overwrites
 * scissors_local_path on the row keyed by spaceCreateTime. VrProjectInfoDaoImpl constructs one
 * when it is built.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.ScissorsLocalPathRequest;

class ProjectInfoScissorsPathUpdater
  extends EntityDeletionOrUpdateAdapter<ScissorsLocalPathRequest>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoScissorsPathUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, ScissorsLocalPathRequest paramScissorsLocalPathRequest)
  {
    // Slot order follows createQuery: slot 1 is the SET value for spaceCreateTime, slot 2 is the
    // path, and slot 3 is the WHERE key. Both time slots carry the same number, so the key is
    // kept.
    paramStatement.bindLong(1, paramScissorsLocalPathRequest.getSpaceCreateTime());
    if (paramScissorsLocalPathRequest.getScissorsLocalPath() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramScissorsLocalPathRequest.getScissorsLocalPath());
    }
    paramStatement.bindLong(3, paramScissorsLocalPathRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`scissors_local_path` = ? WHERE `spaceCreateTime` = ?";
  }
}
