/*
 * Maps a vr-id entity onto a Room UPDATE of table_vr_project that sets vr_id on the row keyed by
 * spaceCreateTime.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectVrIdEntity;

class ProjectVrIdUpdater
  extends EntityDeletionOrUpdateAdapter<ProjectVrIdEntity>
{
  final RoomProjectDao database;
  
  ProjectVrIdUpdater(RoomProjectDao paramRoomProjectDao, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    database = paramRoomProjectDao;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, ProjectVrIdEntity paramProjectVrIdEntity)
  {
    paramStatement.bindLong(1, paramProjectVrIdEntity.getSpaceCreateTime());
    // vrId is bound as a number with no null check. Slots 1 and 3 share the time, so the row keeps
    // its key: for example, time 9 and id 3 bind 9, 3, 9.
    paramStatement.bindLong(2, paramProjectVrIdEntity.getVrId());
    paramStatement.bindLong(3, paramProjectVrIdEntity.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project` SET `spaceCreateTime` = ?,`vr_id` = ? WHERE `spaceCreateTime` = ?";
  }
}
