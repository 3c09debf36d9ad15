/*
 * Maps a mirrors path request onto a Room UPDATE of table_vr_project_info, replacing
 * mirrors_local_path on the row whose spaceCreateTime matches. VrProjectInfoDaoImpl builds it in
 * its constructor.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.MirrorsLocalPathRequest;

class ProjectInfoMirrorsPathUpdater
  extends EntityDeletionOrUpdateAdapter<MirrorsLocalPathRequest>
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoMirrorsPathUpdater(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public void bind(SupportSQLiteStatement paramStatement, MirrorsLocalPathRequest paramMirrorsLocalPathRequest)
  {
    // Slots 1 and 3 share the same time, so the key is set to itself. A time with no row updates
    // zero rows.
    paramStatement.bindLong(1, paramMirrorsLocalPathRequest.getSpaceCreateTime());
    // A null path is bound as SQL NULL, which clears the column.
    if (paramMirrorsLocalPathRequest.getMirrorsLocalPath() == null) {
      paramStatement.bindNull(2);
    } else {
      paramStatement.bindString(2, paramMirrorsLocalPathRequest.getMirrorsLocalPath());
    }
    paramStatement.bindLong(3, paramMirrorsLocalPathRequest.getSpaceCreateTime());
  }
  
  @Override
  public String createQuery()
  {
    return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`mirrors_local_path` = ? WHERE `spaceCreateTime` = ?";
  }
}
