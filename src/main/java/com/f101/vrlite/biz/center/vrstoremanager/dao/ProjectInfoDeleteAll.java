/*
 * Holds the shared DELETE statement that empties table_vr_project_info.
 * VrProjectInfoDaoImpl.deleteAll acquires it, executes it inside a transaction and then releases
 * it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ProjectInfoDeleteAll
  extends SharedSQLiteStatement
{
  final VrProjectInfoDaoImpl dao;
  
  ProjectInfoDeleteAll(VrProjectInfoDaoImpl paramVrProjectInfoDaoImpl, RoomDatabase paramDatabase)
  {
    super(paramDatabase);
    dao = paramVrProjectInfoDaoImpl;
  }
  
  @Override
  public String createQuery()
  {
    return "DELETE FROM table_vr_project_info";
  }
}
