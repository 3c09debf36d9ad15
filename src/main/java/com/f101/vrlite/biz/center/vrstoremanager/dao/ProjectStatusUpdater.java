/*
 * Maps a status request onto a Room UPDATE of table_vr_project that sets project_status on the row
 * keyed by spaceCreateTime.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectStatusRequest;

class ProjectStatusUpdater
  extends EntityDeletionOrUpdateAdapter<ProjectStatusRequest>
{
  final RoomProjectDao database;
  
  ProjectStatusUpdater(RoomProjectDao paramRoomProjectDao, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    database = paramRoomProjectDao;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, ProjectStatusRequest paramProjectStatusRequest)
  {
    paramStatement.bindLong(1, paramProjectStatusRequest.getSpaceCreateTime());
    // pStatus is bound as a number with no null branch, unlike the string updaters, so a status
    // value is always written.
    paramStatement.bindLong(2, paramProjectStatusRequest.getPStatus());
    // Repeats the time from slot 1 as the WHERE key, so the key stays unchanged.
    paramStatement.bindLong(3, paramProjectStatusRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project` SET `spaceCreateTime` = ?,`project_status` = ? WHERE `spaceCreateTime` = ?";
  }
}
