/*
 * Maps a header-image request onto a Room UPDATE of table_vr_project that sets header_image on the
 * row whose spaceCreateTime matches. Room compiles the SQL from createQuery and calls bind for
 * each entity before running it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.space.HeaderImageRequest;

class ProjectHeaderImageUpdater
  extends EntityDeletionOrUpdateAdapter<HeaderImageRequest>
{
  final RoomProjectDao database;
  
  ProjectHeaderImageUpdater(RoomProjectDao paramRoomProjectDao, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    database = paramRoomProjectDao;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, HeaderImageRequest paramHeaderImageRequest)
  {
    // Slots 1 and 3 get the same time, so the key is rewritten to itself and never moves. A time
    // that matches no row changes nothing.
    paramStatement.bindLong(1, paramHeaderImageRequest.getSpaceCreateTime());
    if (paramHeaderImageRequest.getHeaderImage() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramHeaderImageRequest.getHeaderImage());
    }
    paramStatement.bindLong(3, paramHeaderImageRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project` SET `spaceCreateTime` = ?,`header_image` = ? WHERE `spaceCreateTime` = ?";
  }
}
