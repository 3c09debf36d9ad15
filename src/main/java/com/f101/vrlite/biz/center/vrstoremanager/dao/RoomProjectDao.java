/*
 * Implements ProjectDao on table_vr_project by delegating to a set of adapters and statements
 * built once per DAO, each bound to the same RoomDatabase. Reads acquire a pooled RoomSQLiteQuery,
 * map cursor columns into Project objects and release both in finally. Batch writes wrap an
 * adapter's handleMultiple or insert in begin/setSuccessful/end, so a batch is all-or-nothing.
 * observeProjectStatus hands a bound query to ProjectStatusQuery and returns a Flow that re-runs
 * it whenever Room invalidates table_vr_project. resetAllHeaderImage borrows a shared prepared
 * statement and must release it after use.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;
import com.f101.vrlite.biz.center.vrstoremanager.space.HeaderImageRequest;
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectStatusRequest;
import com.f101.vrlite.biz.center.vrstoremanager.space.ProjectVrIdEntity;
import com.f101.vrlite.biz.center.vrstoremanager.space.SpaceIdRequest;
import com.f101.vrlite.biz.center.vrstoremanager.space.SpaceNameRequest;
import com.f101.vrlite.biz.center.vrstoremanager.space.UserIdRequest;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class RoomProjectDao implements ProjectDao {
  /**
   * Package-visible so ProjectStatusQuery can run its query against the same database.
   */
  final RoomDatabase __db;

  private final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

  private final EntityDeletionOrUpdateAdapter<Project> __deletionAdapterOfProject;

  private final EntityDeletionOrUpdateAdapter<Project> __updateAdapterOfProject;

  private final EntityDeletionOrUpdateAdapter<ProjectVrIdEntity> __updateAdapterOfProjectVrIdEntity;

  private final EntityDeletionOrUpdateAdapter<ProjectStatusRequest> __updateAdapterOfProjectStatusRequest;

  private final EntityDeletionOrUpdateAdapter<SpaceIdRequest> __updateAdapterOfSpaceIdRequest;

  private final EntityDeletionOrUpdateAdapter<SpaceNameRequest> __updateAdapterOfSpaceNameRequest;

  private final EntityDeletionOrUpdateAdapter<UserIdRequest> __updateAdapterOfUserIdRequest;

  private final EntityDeletionOrUpdateAdapter<HeaderImageRequest> __updateAdapterOfHeaderImageRequest;

  /**
   * One shared prepared statement: acquire hands it out and release must return it, as
   * resetAllHeaderImage does in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetAllHeaderImage;

  /**
   * Each adapter gets this DAO and the database. Creating them here means their SQL is prepared
   * lazily and reused across calls rather than rebuilt per call.
   */
  public RoomProjectDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProject = new ProjectInsertAdapter(this, __db);
    this.__deletionAdapterOfProject = new ProjectDeleteAdapter(this, __db);
    this.__updateAdapterOfProject = new ProjectUpdateAdapter(this, __db);
    this.__updateAdapterOfProjectVrIdEntity = new ProjectVrIdUpdater(this, __db);
    this.__updateAdapterOfProjectStatusRequest = new ProjectStatusUpdater(this, __db);
    this.__updateAdapterOfSpaceIdRequest = new ProjectSpaceIdUpdater(this, __db);
    this.__updateAdapterOfSpaceNameRequest = new ProjectSpaceNameUpdater(this, __db);
    this.__updateAdapterOfUserIdRequest = new ProjectUserIdUpdater(this, __db);
    this.__updateAdapterOfHeaderImageRequest = new ProjectHeaderImageUpdater(this, __db);
    this.__preparedStmtOfResetAllHeaderImage = new HeaderImageResetStatement(this, __db);
  }

  @Override
  public List<Project> findByUserId(final String userId) {
    // Binding null makes the condition user_id = NULL, which SQL never treats as true, so a null
    // userId returns an empty list.
    final String _sql = "SELECT * FROM table_vr_project WHERE  user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Blocking reads must not run inside a coroutine transaction on a foreign thread; Room's check
    // throws if they do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong column.
      final int _cursorIndexOfSpaceCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceCreateTime");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "space_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfProjectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
      final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "space_name");
      final int _cursorIndexOfVrId = CursorUtil.getColumnIndexOrThrow(_cursor, "vr_id");
      final int _cursorIndexOfHeaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "header_image");
      // The list is presized to the cursor's row count, and no rows gives an empty list, never
      // null.
      final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpSpaceCreateTime;
        _tmpSpaceCreateTime = _cursor.getLong(_cursorIndexOfSpaceCreateTime);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getInt(_cursorIndexOfProjectStatus);
        final String _tmpSpaceName;
        _tmpSpaceName = _cursor.getString(_cursorIndexOfSpaceName);
        final long _tmpVrId;
        _tmpVrId = _cursor.getLong(_cursorIndexOfVrId);
        final String _tmpHeaderImage;
        _tmpHeaderImage = _cursor.getString(_cursorIndexOfHeaderImage);
        _result.add(new Project(_tmpSpaceCreateTime,_tmpSpaceId,_tmpUserId,_tmpProjectStatus,_tmpSpaceName,_tmpVrId,_tmpHeaderImage));
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the pooled statement only after its
      // results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Project findBySpaceCreateTime(final long spaceCreateTime) {
    final String _sql = "SELECT * FROM table_vr_project WHERE spaceCreateTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room's own update and delete adapters match rows by spaceCreateTime. If several rows still
    // matched here, only the first would be returned.
    _statement.bindLong(_argIndex, spaceCreateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceCreateTime");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "space_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfProjectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
      final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "space_name");
      final int _cursorIndexOfVrId = CursorUtil.getColumnIndexOrThrow(_cursor, "vr_id");
      final int _cursorIndexOfHeaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "header_image");
      final Project _result;
      if(_cursor.moveToFirst()) {
        final long _tmpSpaceCreateTime;
        _tmpSpaceCreateTime = _cursor.getLong(_cursorIndexOfSpaceCreateTime);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getInt(_cursorIndexOfProjectStatus);
        final String _tmpSpaceName;
        _tmpSpaceName = _cursor.getString(_cursorIndexOfSpaceName);
        final long _tmpVrId;
        _tmpVrId = _cursor.getLong(_cursorIndexOfVrId);
        final String _tmpHeaderImage;
        _tmpHeaderImage = _cursor.getString(_cursorIndexOfHeaderImage);
        _result = new Project(_tmpSpaceCreateTime,_tmpSpaceId,_tmpUserId,_tmpProjectStatus,_tmpSpaceName,_tmpVrId,_tmpHeaderImage);
      } else {
        // No matching row returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertProjects(final Project... projects) {
    // Each batch method follows the same order. The assert comes first, then begin.
    // setTransactionSuccessful runs only if every element succeeded, and endTransaction in finally
    // either commits or rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserting the whole varargs array in one call means that, if the second of three projects
      // aborts, the first is rolled back as well.
      __insertionAdapterOfProject.insert(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProjects(final Project... projects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by each project's spaceCreateTime. The count of deleted rows that handleMultiple
      // returns is discarded, so deleting absent projects is silent.
      __deletionAdapterOfProject.handleMultiple(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProjects(final Project... projects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A full-row update keyed by spaceCreateTime. A project not yet stored changes nothing and
      // raises no error.
      __updateAdapterOfProject.handleMultiple(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPointCloudEntries(final ProjectVrIdEntity... requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Despite the insert name, this batch goes through an update adapter, so it changes rows
      // that already exist and never adds new ones.
      __updateAdapterOfProjectVrIdEntity.handleMultiple(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(final ProjectStatusRequest... requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each request is applied in array order. If one aborts, the whole batch rolls back.
      __updateAdapterOfProjectStatusRequest.handleMultiple(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSpaceIds(final SpaceIdRequest... requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSpaceIdRequest.handleMultiple(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPanoRemoteEntries(final SpaceNameRequest... requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Routed through an update adapter, so only existing rows are affected by this batch.
      __updateAdapterOfSpaceNameRequest.handleMultiple(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlyTestEntries(final UserIdRequest... requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Also an update batch, which leaves the table's row count unchanged.
      __updateAdapterOfUserIdRequest.handleMultiple(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHeaderImages(final HeaderImageRequest... requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Targets the rows named by each request, unlike resetAllHeaderImage, which touches every
      // row.
      __updateAdapterOfHeaderImageRequest.handleMultiple(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Integer> observeProjectStatus(final long spaceCreateTime) {
    final String _sql = "SELECT project_status FROM table_vr_project WHERE spaceCreateTime = ?";
    // The query is not released here. ProjectStatusQuery keeps it for every re-run and releases it
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceCreateTime);
    // Passing false means the query runs outside a transaction. The table name array tells Room
    // which invalidations re-trigger ProjectStatusQuery.call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"table_vr_project"}, new ProjectStatusQuery(this, _statement));
  }

  @Override
  public void resetAllHeaderImage(final String headerImage) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins, so a failure in binding leaves no
    // transaction open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllHeaderImage.acquire();
    int _argIndex = 1;
    if (headerImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, headerImage);
    }
    __db.beginTransaction();
    try {
      // The update has no WHERE clause, so with three projects stored all three get the same
      // header_image.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the update throws, so later
      // calls can acquire it again.
      __preparedStmtOfResetAllHeaderImage.release(_stmt);
    }
  }
}
