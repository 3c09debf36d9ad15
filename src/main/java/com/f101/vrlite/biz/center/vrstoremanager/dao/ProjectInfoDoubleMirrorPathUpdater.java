/*
 * Maps a double-mirror path request onto a Room UPDATE of table_vr_project_info, setting
 * double_mirror_local_path on the row keyed by spaceCreateTime. VrProjectInfoDaoImpl creates it
 * with a reference to itself and to the database.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.DoubleMirrorLocalPathRequest;

class ProjectInfoDoubleMirrorPathUpdater
  extends EntityDeletionOrUpdateAdapter<DoubleMirrorLocalPathRequest>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoDoubleMirrorPathUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, DoubleMirrorLocalPathRequest paramDoubleMirrorLocalPathRequest)
  {
    paramStatement.bindLong(1, paramDoubleMirrorLocalPathRequest.getSpaceCreateTime());
    // Null becomes SQL NULL, so passing no path clears the column instead of keeping the old one.
    if (paramDoubleMirrorLocalPathRequest.getDoubleMirrorLocalPath() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramDoubleMirrorLocalPathRequest.getDoubleMirrorLocalPath());
    }
    // Repeats the time from slot 1 for the WHERE clause, which leaves the key unchanged; a time
    // with no row updates zero rows.
    paramStatement.bindLong(3, paramDoubleMirrorLocalPathRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`double_mirror_local_path` = ? WHERE `spaceCreateTime` = ?";
  }
}
