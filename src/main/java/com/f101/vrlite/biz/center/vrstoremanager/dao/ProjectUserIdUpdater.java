/*
 * Turns a user-id request into a Room UPDATE of table_vr_project, setting user_id on the row whose
 * spaceCreateTime matches.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.space.UserIdRequest;

class ProjectUserIdUpdater
  extends EntityDeletionOrUpdateAdapter<UserIdRequest>
{
  final RoomProjectDao database;
  
  ProjectUserIdUpdater(RoomProjectDao paramRoomProjectDao, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    database = paramRoomProjectDao;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, UserIdRequest paramUserIdRequest)
  {
    // Both time slots carry the same value, so the key is preserved. A null user id is bound as
    // SQL NULL, and a time with no row changes nothing.
    paramStatement.bindLong(1, paramUserIdRequest.getSpaceCreateTime());
    if (paramUserIdRequest.getUserId() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramUserIdRequest.getUserId());
    }
    paramStatement.bindLong(3, paramUserIdRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project` SET `spaceCreateTime` = ?,`user_id` = ? WHERE `spaceCreateTime` = ?";
  }
}
