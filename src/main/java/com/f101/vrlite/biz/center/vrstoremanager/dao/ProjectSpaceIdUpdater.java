/*
 * Maps a space-id request onto a Room UPDATE of table_vr_project that sets space_id on the row
 * keyed by spaceCreateTime. It keeps a RoomProjectDao in the field named database, like the other
 * table_vr_project updaters.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.space.SpaceIdRequest;

class ProjectSpaceIdUpdater
  extends EntityDeletionOrUpdateAdapter<SpaceIdRequest>
{
  final RoomProjectDao database;
  
  ProjectSpaceIdUpdater(RoomProjectDao paramRoomProjectDao, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    database = paramRoomProjectDao;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, SpaceIdRequest paramSpaceIdRequest)
  {
    // The time fills both the SET and the WHERE slots, so the key stays as it was. Null ids are
    // written as SQL NULL.
    paramStatement.bindLong(1, paramSpaceIdRequest.getSpaceCreateTime());
    if (paramSpaceIdRequest.getSpaceId() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramSpaceIdRequest.getSpaceId());
    }
    paramStatement.bindLong(3, paramSpaceIdRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project` SET `spaceCreateTime` = ?,`space_id` = ? WHERE `spaceCreateTime` = ?";
  }
}
