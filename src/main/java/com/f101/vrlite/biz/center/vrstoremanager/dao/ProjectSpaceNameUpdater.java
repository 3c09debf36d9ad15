/*
 * Turns a space-name request into a Room UPDATE of table_vr_project, writing space_name on the row
 * whose spaceCreateTime matches.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.space.SpaceNameRequest;

class ProjectSpaceNameUpdater
  extends EntityDeletionOrUpdateAdapter<SpaceNameRequest>
{
  final RoomProjectDao database;
  
  ProjectSpaceNameUpdater(RoomProjectDao paramRoomProjectDao, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    database = paramRoomProjectDao;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, SpaceNameRequest paramSpaceNameRequest)
  {
    // Example: time 5 and name n bind 5, n, 5, which renames row 5 without moving its key. A null
    // name clears the column, and an unknown time updates nothing.
    paramStatement.bindLong(1, paramSpaceNameRequest.getSpaceCreateTime());
    if (paramSpaceNameRequest.getSpaceName() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramSpaceNameRequest.getSpaceName());
    }
    paramStatement.bindLong(3, paramSpaceNameRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project` SET `spaceCreateTime` = ?,`space_name` = ? WHERE `spaceCreateTime` = ?";
  }
}
