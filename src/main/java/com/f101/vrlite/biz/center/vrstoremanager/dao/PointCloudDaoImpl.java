/*
 * Reads and writes table_vr_point_cloud through Room, holding one adapter or shared statement per
 * write it can issue, all tied to the RoomDatabase given to the constructor. Every write method
 * asserts it is not inside a suspending transaction, opens a transaction, runs its adapter or
 * statement, marks success and ends the transaction in a finally block, so an exception from any
 * item rolls the whole call back. Read methods borrow a pooled RoomSQLiteQuery, bind an id or
 * spaceCreateTime, map the cursor into PointCloud objects, longs or a count, and close the cursor
 * and return the query on every path.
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

import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud;
import com.f101.vrlite.biz.center.vrstoremanager.request.DepthLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.DepthRemoteUriRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.FloorEntry;
import com.f101.vrlite.biz.center.vrstoremanager.request.PanoLocalJpgPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.PanoLocalPngPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.PanoRemoteUriRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.PlyLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.PlyRemoteUriRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.PreviewPlyLocalPathRequest;
import com.f101.vrlite.biz.center.vrstoremanager.request.PreviewPlyRemoteUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for the table_vr_point_cloud table.
 */
public final class PointCloudDaoImpl implements PointCloudDao {
    /**
     * Database that owns every adapter and statement below and the transactions each write method
     * opens and ends.
     */
    private final RoomDatabase __db;

    /**
     * Binds all twenty columns of a PointCloud and runs INSERT OR ABORT; used by
     * insert(PointCloud...).
     */
    private final EntityInsertionAdapter<PointCloud> __insertionAdapterOfPointCloud;

    /**
     * Deletes by pointCloudId alone; used by delete(PointCloud...).
     */
    private final EntityDeletionOrUpdateAdapter<PointCloud> __deletionAdapterOfPointCloud;

    /**
     * Overwrites all twenty columns of the row whose pointCloudId matches the object's id.
     */
    private final EntityDeletionOrUpdateAdapter<PointCloud> __updateAdapterOfPointCloud;

    private final EntityDeletionOrUpdateAdapter<PanoLocalJpgPathRequest> __updateAdapterOfPanoLocalJpgPathRequest;

    private final EntityDeletionOrUpdateAdapter<PanoLocalPngPathRequest> __updateAdapterOfPanoLocalPngPathRequest;

    private final EntityDeletionOrUpdateAdapter<PanoRemoteUriRequest> __updateAdapterOfPanoRemoteUriRequest;

    private final EntityDeletionOrUpdateAdapter<DepthLocalPathRequest> __updateAdapterOfDepthLocalPathRequest;

    private final EntityDeletionOrUpdateAdapter<DepthRemoteUriRequest> __updateAdapterOfDepthRemoteUriRequest;

    private final EntityDeletionOrUpdateAdapter<PlyLocalPathRequest> __updateAdapterOfPlyLocalPathRequest;

    /**
     * Rewrites ply_test_remote_uri of the row with the request's id.
     */
    private final EntityDeletionOrUpdateAdapter<PlyRemoteUriRequest> __updateAdapterOfPlyRemoteUriRequest;

    /**
     * Rewrites ply_preview_local_path of the row with the request's id.
     */
    private final EntityDeletionOrUpdateAdapter<PreviewPlyLocalPathRequest> __updateAdapterOfPreviewPlyLocalPathRequest;

    /**
     * Rewrites ply_preview_remote_uri of the row with the request's id.
     */
    private final EntityDeletionOrUpdateAdapter<PreviewPlyRemoteUriRequest> __updateAdapterOfPreviewPlyRemoteUriRequest;

    /**
     * Rewrites the floor of the row with the entry's id; used by insert(FloorEntry...).
     */
    private final EntityDeletionOrUpdateAdapter<FloorEntry> __updateAdapterOfFloorEntry;

    /**
     * Shared statement with one spaceCreateTime placeholder; it must be released after each
     * acquire so later calls can reuse the compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySpaceCreateTime;

    /**
     * Shared statement with no placeholders, acquired and released around each deleteAll call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Every adapter and shared statement is created up front, and each keeps a reference to this
     * DAO and to the same database, so the DAO must outlive none of them and all writes go to that
     * one database.
     */
    public PointCloudDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPointCloud = new PointCloudInsertAdapter(this, __db);
        this.__deletionAdapterOfPointCloud = new PointCloudDeleteAdapter(this, __db);
        this.__updateAdapterOfPointCloud = new PointCloudUpdateAdapter(this, __db);
        this.__updateAdapterOfPanoLocalJpgPathRequest = new PanoLocalJpgPathUpdater(this, __db);
        this.__updateAdapterOfPanoLocalPngPathRequest = new PanoLocalPngPathUpdater(this, __db);
        this.__updateAdapterOfPanoRemoteUriRequest = new PanoRemoteUriUpdater(this, __db);
        this.__updateAdapterOfDepthLocalPathRequest = new DepthLocalPathUpdater(this, __db);
        this.__updateAdapterOfDepthRemoteUriRequest = new DepthRemoteUriUpdater(this, __db);
        this.__updateAdapterOfPlyLocalPathRequest = new PlyTestLocalPathUpdater(this, __db);
        this.__updateAdapterOfPlyRemoteUriRequest = new PlyTestRemoteUriUpdateAdapter(this, __db);
        this.__updateAdapterOfPreviewPlyLocalPathRequest = new PlyPreviewLocalPathUpdateAdapter(this, __db);
        this.__updateAdapterOfPreviewPlyRemoteUriRequest = new PlyPreviewRemoteUriUpdateAdapter(this, __db);
        this.__updateAdapterOfFloorEntry = new FloorUpdateAdapter(this, __db);
        this.__preparedStmtOfDeleteBySpaceCreateTime = new DeleteBySpaceCreateTimeStatement(this, __db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(this, __db);
    }

    /**
     * Inserts all given rows in one transaction; because the SQL is INSERT OR ABORT, a constraint
     * violation on any row throws, setTransactionSuccessful is skipped and endTransaction rolls
     * back rows already inserted in this call. An empty array commits an empty transaction.
     */
    @Override
    public void insert(PointCloud... pointClouds) {
        // Room's check that this blocking transaction is not started from inside a suspending
        // (coroutine) transaction; it throws there instead of mixing the two.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPointCloud.insert(pointClouds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Hands every request to the depth remote uri deletion-or-update adapter rather than to an
     * insertion adapter, all in one transaction; the affected-row count handleMultiple returns is
     * dropped.
     */
    @Override
    public void insert(DepthRemoteUriRequest... depthLists) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDepthRemoteUriRequest.handleMultiple(depthLists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Each FloorEntry goes through FloorUpdateAdapter, which only updates the floor of the row
     * with the entry's id, so no row is ever added and an unknown id is skipped silently. An abort
     * on any entry rolls back the earlier ones.
     */
    @Override
    public void insert(FloorEntry... floors) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFloorEntry.handleMultiple(floors);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Hands each request to the pano remote uri deletion-or-update adapter inside one shared
     * transaction; the count handleMultiple returns is dropped.
     */
    @Override
    public void insert(PanoRemoteUriRequest... keys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPanoRemoteUriRequest.handleMultiple(keys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the whole table through the shared DELETE statement; an empty table just deletes
     * zero rows.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the compiled
        // statement goes back for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The number of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes every row whose spaceCreateTime equals vrId: vrId 5 removes all rows stored with
     * spaceCreateTime 5 and leaves the rest, and a vrId with no rows deletes nothing.
     */
    @Override
    public void deleteByProjectId(long vrId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySpaceCreateTime.acquire();
        // SQLite placeholders are numbered from 1; the value is bound before the transaction
        // opens, but the delete itself runs only inside it.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vrId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Release follows endTransaction in the same finally so another caller can reuse the
            // compiled statement on every path.
            __db.endTransaction();
            __preparedStmtOfDeleteBySpaceCreateTime.release(_stmt);
        }
    }

    /**
     * Deletes each given row by its pointCloudId only; other fields of the passed objects play no
     * part, objects whose id has no row are skipped, and all deletes share one transaction.
     */
    @Override
    public void delete(PointCloud... pointClouds) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfPointCloud.handleMultiple(pointClouds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the row whose pointCloudId equals id, or null when there is none.
     */
    @Override
    public PointCloud getById(long id) {
        final String _sql = "SELECT * FROM table_vr_point_cloud WHERE pointCloudId = ?";
        // Borrows a pooled query sized for one argument; release in finally returns it to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name once before reading; a missing column throws
            // IllegalArgumentException instead of silently reading the wrong field.
            final int _cursorIndexOfPointCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointCloudId");
            final int _cursorIndexOfSpaceCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceCreateTime");
            final int _cursorIndexOfPanoRely = CursorUtil.getColumnIndexOrThrow(_cursor, "pano_rely");
            final int _cursorIndexOfPanoLocalJpgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pano_local_jpg_path");
            final int _cursorIndexOfPanoLocalPngPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pano_local_png_path");
            final int _cursorIndexOfPanoRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pano_remote_uri");
            final int _cursorIndexOfDepthRely = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_rely");
            final int _cursorIndexOfDepthLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_local_path");
            final int _cursorIndexOfDepthRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_remote_uri");
            final int _cursorIndexOfPlyRely = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_test_rely");
            final int _cursorIndexOfPlyLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_test_local_path");
            final int _cursorIndexOfPlyRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_test_remote_uri");
            final int _cursorIndexOfPreviewPlyRely = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_preview_rely");
            final int _cursorIndexOfPreviewPlyLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_preview_local_path");
            final int _cursorIndexOfPreviewPlyRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_preview_remote_uri");
            final int _cursorIndexOfTransformRely = CursorUtil.getColumnIndexOrThrow(_cursor, "transforms_rely");
            final int _cursorIndexOfTransformLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "transforms_local_path");
            final int _cursorIndexOfTransformRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "transforms_remote_uri");
            final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
            final int _cursorIndexOfFloorKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_key_point");
            final PointCloud _result;
            // Only the first row is mapped; any further rows the cursor held would be ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpPointCloudId;
                _tmpPointCloudId = _cursor.getLong(_cursorIndexOfPointCloudId);
                final long _tmpSpaceCreateTime;
                _tmpSpaceCreateTime = _cursor.getLong(_cursorIndexOfSpaceCreateTime);
                final boolean _tmpPanoRely;
                final int _tmp;
                // Flags are stored as integers, and any nonzero value reads back as true, matching
                // the 1 or 0 the insert and update adapters write.
                _tmp = _cursor.getInt(_cursorIndexOfPanoRely);
                _tmpPanoRely = _tmp != 0;
                final String _tmpPanoLocalJpgPath;
                _tmpPanoLocalJpgPath = _cursor.getString(_cursorIndexOfPanoLocalJpgPath);
                final String _tmpPanoLocalPngPath;
                _tmpPanoLocalPngPath = _cursor.getString(_cursorIndexOfPanoLocalPngPath);
                final String _tmpPanoRemoteUri;
                _tmpPanoRemoteUri = _cursor.getString(_cursorIndexOfPanoRemoteUri);
                final boolean _tmpDepthRely;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDepthRely);
                _tmpDepthRely = _tmp_1 != 0;
                final String _tmpDepthLocalPath;
                _tmpDepthLocalPath = _cursor.getString(_cursorIndexOfDepthLocalPath);
                final String _tmpDepthRemoteUri;
                _tmpDepthRemoteUri = _cursor.getString(_cursorIndexOfDepthRemoteUri);
                final boolean _tmpPlyRely;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPlyRely);
                _tmpPlyRely = _tmp_2 != 0;
                final String _tmpPlyLocalPath;
                _tmpPlyLocalPath = _cursor.getString(_cursorIndexOfPlyLocalPath);
                final String _tmpPlyRemoteUri;
                _tmpPlyRemoteUri = _cursor.getString(_cursorIndexOfPlyRemoteUri);
                final boolean _tmpPreviewPlyRely;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfPreviewPlyRely);
                _tmpPreviewPlyRely = _tmp_3 != 0;
                final String _tmpPreviewPlyLocalPath;
                _tmpPreviewPlyLocalPath = _cursor.getString(_cursorIndexOfPreviewPlyLocalPath);
                final String _tmpPreviewPlyRemoteUri;
                _tmpPreviewPlyRemoteUri = _cursor.getString(_cursorIndexOfPreviewPlyRemoteUri);
                final boolean _tmpTransformRely;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfTransformRely);
                _tmpTransformRely = _tmp_4 != 0;
                final String _tmpTransformLocalPath;
                _tmpTransformLocalPath = _cursor.getString(_cursorIndexOfTransformLocalPath);
                final String _tmpTransformRemoteUri;
                _tmpTransformRemoteUri = _cursor.getString(_cursorIndexOfTransformRemoteUri);
                final long _tmpFloor;
                _tmpFloor = _cursor.getLong(_cursorIndexOfFloor);
                final long _tmpFloorKeyPoint;
                _tmpFloorKeyPoint = _cursor.getLong(_cursorIndexOfFloorKeyPoint);
                // Arguments must stay in the PointCloud constructor's parameter order; many
                // neighbours share a type, such as the local and remote strings of each pair, so a
                // swap would still compile but store values in the wrong fields.
                _result = new PointCloud(_tmpPointCloudId, _tmpSpaceCreateTime, _tmpPanoRely, _tmpPanoLocalJpgPath, _tmpPanoLocalPngPath, _tmpPanoRemoteUri, _tmpDepthRely, _tmpDepthLocalPath, _tmpDepthRemoteUri, _tmpPlyRely, _tmpPlyLocalPath, _tmpPlyRemoteUri, _tmpPreviewPlyRely, _tmpPreviewPlyLocalPath, _tmpPreviewPlyRemoteUri, _tmpTransformRely, _tmpTransformLocalPath, _tmpTransformRemoteUri, _tmpFloor, _tmpFloorKeyPoint);
            } else {
                // No matching id gives null, so callers must check the result before use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool whether the mapping succeeds
            // or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the distinct floor values among rows whose spaceCreateTime equals vrId; GROUP BY
     * merges duplicates, so rows on floors 1, 1 and 2 give two entries. With no ORDER BY the order
     * is whatever SQLite returns, and an unknown vrId gives an empty list.
     */
    @Override
    public List<Long> getFloors(long vrId) {
        final String _sql = "SELECT floor FROM table_vr_point_cloud WHERE spaceCreateTime = ? GROUP BY floor";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, vrId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Pre-sized to the row count so adding never grows the backing array.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // A NULL floor becomes a null element rather than 0, which is why the list holds
                // boxed Long values.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows whose spaceCreateTime equals vrId; for the three rows in the getFloors example
     * it returns 3, and an unknown vrId returns 0.
     */
    @Override
    public int getPointCloudCount(long vrId) {
        final String _sql = "SELECT COUNT(*) FROM table_vr_point_cloud WHERE spaceCreateTime = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, vrId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields one row even when nothing matches, so the else branch only
            // guards against an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads every row of the table into one in-memory list, mapped the same way as getById; an
     * empty table gives an empty list, never null.
     */
    @Override
    public List<PointCloud> getAll() {
        final String _sql = "SELECT * FROM table_vr_point_cloud";
        // Zero arguments because this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-based index lookup as getById, done once before the loop rather than per
            // row.
            final int _cursorIndexOfPointCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointCloudId");
            final int _cursorIndexOfSpaceCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceCreateTime");
            final int _cursorIndexOfPanoRely = CursorUtil.getColumnIndexOrThrow(_cursor, "pano_rely");
            final int _cursorIndexOfPanoLocalJpgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pano_local_jpg_path");
            final int _cursorIndexOfPanoLocalPngPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pano_local_png_path");
            final int _cursorIndexOfPanoRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pano_remote_uri");
            final int _cursorIndexOfDepthRely = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_rely");
            final int _cursorIndexOfDepthLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_local_path");
            final int _cursorIndexOfDepthRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "depth_remote_uri");
            final int _cursorIndexOfPlyRely = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_test_rely");
            final int _cursorIndexOfPlyLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_test_local_path");
            final int _cursorIndexOfPlyRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_test_remote_uri");
            final int _cursorIndexOfPreviewPlyRely = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_preview_rely");
            final int _cursorIndexOfPreviewPlyLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_preview_local_path");
            final int _cursorIndexOfPreviewPlyRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ply_preview_remote_uri");
            final int _cursorIndexOfTransformRely = CursorUtil.getColumnIndexOrThrow(_cursor, "transforms_rely");
            final int _cursorIndexOfTransformLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "transforms_local_path");
            final int _cursorIndexOfTransformRemoteUri = CursorUtil.getColumnIndexOrThrow(_cursor, "transforms_remote_uri");
            final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
            final int _cursorIndexOfFloorKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_key_point");
            // Sized from the cursor's row count so adding never grows the backing array.
            final List<PointCloud> _result = new ArrayList<PointCloud>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PointCloud _item;
                final long _tmpPointCloudId;
                _tmpPointCloudId = _cursor.getLong(_cursorIndexOfPointCloudId);
                final long _tmpSpaceCreateTime;
                _tmpSpaceCreateTime = _cursor.getLong(_cursorIndexOfSpaceCreateTime);
                final boolean _tmpPanoRely;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPanoRely);
                _tmpPanoRely = _tmp != 0;
                final String _tmpPanoLocalJpgPath;
                _tmpPanoLocalJpgPath = _cursor.getString(_cursorIndexOfPanoLocalJpgPath);
                final String _tmpPanoLocalPngPath;
                _tmpPanoLocalPngPath = _cursor.getString(_cursorIndexOfPanoLocalPngPath);
                final String _tmpPanoRemoteUri;
                _tmpPanoRemoteUri = _cursor.getString(_cursorIndexOfPanoRemoteUri);
                final boolean _tmpDepthRely;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDepthRely);
                _tmpDepthRely = _tmp_1 != 0;
                final String _tmpDepthLocalPath;
                _tmpDepthLocalPath = _cursor.getString(_cursorIndexOfDepthLocalPath);
                final String _tmpDepthRemoteUri;
                _tmpDepthRemoteUri = _cursor.getString(_cursorIndexOfDepthRemoteUri);
                final boolean _tmpPlyRely;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPlyRely);
                _tmpPlyRely = _tmp_2 != 0;
                final String _tmpPlyLocalPath;
                _tmpPlyLocalPath = _cursor.getString(_cursorIndexOfPlyLocalPath);
                final String _tmpPlyRemoteUri;
                _tmpPlyRemoteUri = _cursor.getString(_cursorIndexOfPlyRemoteUri);
                final boolean _tmpPreviewPlyRely;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfPreviewPlyRely);
                _tmpPreviewPlyRely = _tmp_3 != 0;
                final String _tmpPreviewPlyLocalPath;
                _tmpPreviewPlyLocalPath = _cursor.getString(_cursorIndexOfPreviewPlyLocalPath);
                final String _tmpPreviewPlyRemoteUri;
                _tmpPreviewPlyRemoteUri = _cursor.getString(_cursorIndexOfPreviewPlyRemoteUri);
                final boolean _tmpTransformRely;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfTransformRely);
                _tmpTransformRely = _tmp_4 != 0;
                final String _tmpTransformLocalPath;
                _tmpTransformLocalPath = _cursor.getString(_cursorIndexOfTransformLocalPath);
                final String _tmpTransformRemoteUri;
                _tmpTransformRemoteUri = _cursor.getString(_cursorIndexOfTransformRemoteUri);
                final long _tmpFloor;
                _tmpFloor = _cursor.getLong(_cursorIndexOfFloor);
                final long _tmpFloorKeyPoint;
                _tmpFloorKeyPoint = _cursor.getLong(_cursorIndexOfFloorKeyPoint);
                // Same constructor order as in getById; a column added to the table needs matching
                // changes in both mappings and in the insert and update adapters.
                _item = new PointCloud(_tmpPointCloudId, _tmpSpaceCreateTime, _tmpPanoRely, _tmpPanoLocalJpgPath, _tmpPanoLocalPngPath, _tmpPanoRemoteUri, _tmpDepthRely, _tmpDepthLocalPath, _tmpDepthRemoteUri, _tmpPlyRely, _tmpPlyLocalPath, _tmpPlyRemoteUri, _tmpPreviewPlyRely, _tmpPreviewPlyLocalPath, _tmpPreviewPlyRemoteUri, _tmpTransformRely, _tmpTransformLocalPath, _tmpTransformRemoteUri, _tmpFloor, _tmpFloorKeyPoint);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are released even if mapping a row throws partway through
            // the loop.
            _cursor.close();
            _statement.release();
        }
    }
}
