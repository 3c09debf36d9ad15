/*
 * Implements VrProjectInfoDao over table_vr_project_info with Room. The constructor builds one
 * adapter or shared statement per operation, each holding this DAO and the same RoomDatabase. The
 * write methods check they are off the main thread, open a transaction and run their adapter over
 * every argument. They then mark success and end the transaction in finally, so a thrown exception
 * rolls the batch back. The lookup binds the key into a pooled query and maps the first row to a
 * ProjectInfo, or returns null. It closes and releases its resources in finally.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.CameraModelRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.CameraParamsStorePathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.DoubleMirrorLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.MirrorsLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.PlanesLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.ScansLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.ScissorsLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.TransformsLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.localpath.WindowsLocalPathRequest;

public final class VrProjectInfoDaoImpl
  implements VrProjectInfoDao
{
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  private final EntityDeletionOrUpdateAdapter<CameraModelRequest> __updateAdapterOfCameraModelRequest;
  private final EntityDeletionOrUpdateAdapter<CameraParamsStorePathRequest> __updateAdapterOfCameraParamsStorePathRequest;
  private final EntityDeletionOrUpdateAdapter<DoubleMirrorLocalPathRequest> __updateAdapterOfDoubleMirrorLocalPathRequest;
  private final EntityDeletionOrUpdateAdapter<MirrorsLocalPathRequest> __updateAdapterOfMirrorsLocalPathRequest;
  private final EntityDeletionOrUpdateAdapter<PlanesLocalPathRequest> __updateAdapterOfPlanesLocalPathRequest;
  private final EntityDeletionOrUpdateAdapter<ProjectInfo> __updateAdapterOfProjectInfo;
  private final EntityDeletionOrUpdateAdapter<ScansLocalPathRequest> __updateAdapterOfScansLocalPathRequest;
  private final EntityDeletionOrUpdateAdapter<ScissorsLocalPathRequest> __updateAdapterOfScissorsLocalPathRequest;
  private final EntityDeletionOrUpdateAdapter<TransformsLocalPathRequest> __updateAdapterOfTransformsLocalPathRequest;
  private final EntityDeletionOrUpdateAdapter<ProjectInfo> __deletionAdapterOfProjectInfo;
  private final EntityInsertionAdapter<ProjectInfo> __insertionAdapterOfProjectInfo;
  private final EntityDeletionOrUpdateAdapter<WindowsLocalPathRequest> __updateAdapterOfWindowsLocalPathRequest;
  /**
   * This database is shared by every adapter and statement, and each transaction and query in this
   * class runs on it.
   */
  private final RoomDatabase __db;
  
  public VrProjectInfoDaoImpl(RoomDatabase paramDatabase)
  {
    __db = paramDatabase;
    // Each adapter gets this DAO and the same database. Room prepares each statement lazily, when
    // it is first acquired, not here.
    __insertionAdapterOfProjectInfo = new ProjectInfoInserter(this, paramDatabase);
    __deletionAdapterOfProjectInfo = new ProjectInfoDeleter(this, paramDatabase);
    __updateAdapterOfProjectInfo = new ProjectInfoUpdater(this, paramDatabase);
    __updateAdapterOfDoubleMirrorLocalPathRequest = new ProjectInfoDoubleMirrorPathUpdater(this, paramDatabase);
    __updateAdapterOfMirrorsLocalPathRequest = new ProjectInfoMirrorsPathUpdater(this, paramDatabase);
    __updateAdapterOfPlanesLocalPathRequest = new ProjectInfoPlanesPathUpdater(this, paramDatabase);
    __updateAdapterOfScansLocalPathRequest = new ProjectInfoScansPathUpdater(this, paramDatabase);
    __updateAdapterOfScissorsLocalPathRequest = new ProjectInfoScissorsPathUpdater(this, paramDatabase);
    __updateAdapterOfTransformsLocalPathRequest = new ProjectTransformsUpdater(this, paramDatabase);
    __updateAdapterOfWindowsLocalPathRequest = new ProjectInfoWindowsPathUpdater(this, paramDatabase);
    __updateAdapterOfCameraParamsStorePathRequest = new ProjectInfoCameraParamsPathUpdater(this, paramDatabase);
    __updateAdapterOfCameraModelRequest = new ProjectInfoCameraModelUpdater(this, paramDatabase);
    __preparedStmtOfDeleteAll = new ProjectInfoDeleteAll(this, paramDatabase);
  }
  
  @Override
  public void insertProjectInfos(ProjectInfo... paramVarArgs)
  {
    // Room's check throws IllegalStateException on the main thread unless the database allows
    // main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try
    {
      // Binds and executes the insert once per entity. An empty argument list writes nothing but
      // still commits an empty transaction.
      __insertionAdapterOfProjectInfo.insert(paramVarArgs);
      // This is reached only if every insert succeeded. An exception skips it, so endTransaction
      // rolls back the rows already inserted in the batch.
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
    }
  }
  
  @Override
  public void updateCameraModels(CameraModelRequest... paramVarArgs)
  {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try
    {
      // Runs the per-column UPDATE for each request. The affected-row count it returns is dropped,
      // so callers cannot tell whether any spaceCreateTime matched.
      __updateAdapterOfCameraModelRequest.handleMultiple(paramVarArgs);
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
    }
  }
  
  @Override
  public void updateCameraParamsPaths(CameraParamsStorePathRequest... paramVarArgs)
  {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try
    {
      // Follows the same pattern as updateCameraModels: all requests succeed, or the whole batch
      // rolls back.
      __updateAdapterOfCameraParamsStorePathRequest.handleMultiple(paramVarArgs);
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
    }
  }
  
  @Override
  public ProjectInfo findBySpaceCreateTime(long timeStamp)
  {
    // Acquires a pooled query with one argument slot. It is released in finally so that the pool
    // gets it back.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_vr_project_info WHERE spaceCreateTime = ?", 1);
    query.bindLong(1, timeStamp);
    __db.assertNotMainThread();
    // Runs the query without copying the cursor and without a cancellation signal, so the live
    // cursor must be closed in finally.
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try
    {
      // Resolves each column by name once and throws if the table lacks it, so the mapping below
      // does not depend on the column order of SELECT *.
      int spaceCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spaceCreateTime");
      int doubleMirrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "double_mirror_local_path");
      int mirrorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mirrors_local_path");
      int planesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planes_local_path");
      int scansIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scans_local_path");
      int scissorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scissors_local_path");
      int transformsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transforms_local_path");
      int windowsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "windows_local_path");
      int cameraParamsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camera_params_store_path");
      int cameraIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camera_id");
      int cameraModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camera_model");
      int appUpdateVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_update_version");
      ProjectInfo result;
      // Only the first row is read; if several rows shared a time, the rest would be ignored.
      if (cursor.moveToFirst())
      {
        // The constructor arguments follow the column order of ProjectInfoInserter: the key, ten
        // strings, then appUpdateVersion read as an int.
        result = new ProjectInfo(cursor.getLong(spaceCreateTimeIndex), cursor.getString(doubleMirrorIndex), cursor.getString(mirrorsIndex), cursor.getString(planesIndex), cursor.getString(scansIndex), cursor.getString(scissorsIndex), cursor.getString(transformsIndex), cursor.getString(windowsIndex), cursor.getString(cameraParamsIndex), cursor.getString(cameraIdIndex), cursor.getString(cameraModelIndex), cursor.getInt(appUpdateVersionIndex));
      }
      else
      {
        // No row for this time yields null, which callers have to check for.
        result = null;
      }
      return result;
    }
    finally
    {
      // The cursor is closed before the query goes back to the pool, on both the found and the
      // not-found paths.
      cursor.close();
      query.release();
    }
  }
  
  @Override
  public void deleteAll()
  {
    __db.assertNotMainThread();
    // Acquires the shared DELETE statement from ProjectInfoDeleteAll, which is compiled on first
    // use and reused afterwards.
    SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try
    {
      // Removes every row of table_vr_project_info. On an empty table it succeeds and deletes zero
      // rows.
      statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
      // The statement is released after the transaction ends, so the next deleteAll can reuse it
      // instead of compiling a fresh one.
      __preparedStmtOfDeleteAll.release(statement);
    }
  }
}
