/*
 * Loads one project by spaceCreateTime with its related rows. findById reads table_vr_project and
 * records each key in two maps. It then has loadPointClouds fill lists from table_vr_point_cloud
 * and loadProjectInfos fill values from table_vr_project_info, and builds a FullProjectInfo from
 * the first row. All three queries run inside the transaction findById opens, so they read one
 * state of the database. In both loaders an empty map returns at once, more than 999 keys are
 * split into chunks of at most 999, and each chunk becomes one IN (...) query whose rows are
 * matched back to the map by spaceCreateTime.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import android.database.Cursor;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.FullProjectInfo;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo;

import java.util.ArrayList;

/**
 * Implements VrProjectFinder over the RoomDatabase given to the constructor. It holds no other
 * state, so each call acquires, uses and closes its own statements and cursors.
 */
public final class VrStoreDaoImpl implements VrProjectFinder {
    private final androidx.room.RoomDatabase database;

    public VrStoreDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns null when table_vr_project has no row with this spaceCreateTime. Otherwise the
     * result's point-cloud list is never null and is empty when no point-cloud rows match, and its
     * ProjectInfo is null when table_vr_project_info has no row for the key.
     */
    @Override
    public FullProjectInfo findById(long spaceCreateTime) {
        // The query is acquired with room for one bound argument and is handed back in the inner
        // finally, after the cursor closes.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM table_vr_project WHERE spaceCreateTime = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, spaceCreateTime);
        // Room throws here if this blocking call runs inside a suspending transaction, before any
        // transaction of its own is opened.
        this.database.assertNotSuspendingTransaction();
        // The transaction spans the main query and both relation loads. endTransaction in the
        // outer finally always runs, and only setTransactionSuccessful below commits, so an
        // exception before it ends the transaction without marking it successful.
        this.database.beginTransaction();
        try {
            FullProjectInfo result = null;
            final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, true, null);
            try {
                // getColumnIndexOrThrow fails when a column is absent. The loaders use
                // getColumnIndex instead and fall back to default values on -1.
                final int _cursorIndexOfSpaceCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "spaceCreateTime");
                final int _cursorIndexOfSpaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "space_id");
                final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfProjectStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_status");
                final int _cursorIndexOfSpaceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "space_name");
                final int _cursorIndexOfVrId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vr_id");
                final int _cursorIndexOfHeaderImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "header_image");
                // Both maps are keyed by spaceCreateTime. The point-cloud map starts with empty
                // lists that loadPointClouds fills in place, and the info map starts with null
                // values that loadProjectInfos replaces.
                final androidx.collection.LongSparseArray<ArrayList<PointCloud>> _collectionPointClouds = new androidx.collection.LongSparseArray<>();
                final androidx.collection.LongSparseArray<ProjectInfo> _collectionProjectInfo = new androidx.collection.LongSparseArray<>();
                // The first pass only collects keys, so each relation is fetched with one query
                // per chunk of keys rather than one query per row.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfSpaceCreateTime);
                    // A list is created only the first time a key appears, so rows with the same
                    // key share one list and the point clouds are not loaded twice.
                    if (_collectionPointClouds.get(_tmpKey) == null) {
                        _collectionPointClouds.put(_tmpKey, new ArrayList<PointCloud>());
                    }
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSpaceCreateTime);
                    // A null value marks the key for loadProjectInfos, which checks containsKey
                    // because every value starts out null.
                    _collectionProjectInfo.put(_tmpKey_1, null);
                }
                // Rewinds the cursor after the key-collecting pass so it can be read again.
                _cursor.moveToPosition(-1);
                // Both loads finish before the result is built, so the lists and infos taken below
                // are already complete.
                loadPointClouds(_collectionPointClouds);
                loadProjectInfos(_collectionProjectInfo);
                // Only the first row becomes the result. With no rows, result stays null, and with
                // several rows for the same key the rest are ignored.
                if (_cursor.moveToFirst()) {
                    Project _tmpProject;
                    // A Project is built unless all seven of its columns are NULL. A row with only
                    // some NULL columns still builds one, with Android's Cursor giving 0 from
                    // getLong or getInt and null from getString for a NULL value.
                    if (!(_cursor.isNull(_cursorIndexOfSpaceCreateTime) && _cursor.isNull(_cursorIndexOfSpaceId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfProjectStatus) && _cursor.isNull(_cursorIndexOfSpaceName) && _cursor.isNull(_cursorIndexOfVrId) && _cursor.isNull(_cursorIndexOfHeaderImage))) {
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
                        _tmpProject = new Project(_tmpSpaceCreateTime, _tmpSpaceId, _tmpUserId, _tmpProjectStatus, _tmpSpaceName, _tmpVrId, _tmpHeaderImage);
                    } else {
                        _tmpProject = null;
                    }
                    // Falls back to a new empty list, so FullProjectInfo never receives a null
                    // point-cloud list.
                    ArrayList<PointCloud> _tmpPointClouds = _collectionPointClouds.get(_cursor.getLong(_cursorIndexOfSpaceCreateTime));
                    if (_tmpPointClouds == null) {
                        _tmpPointClouds = new ArrayList<PointCloud>();
                    }
                    // This stays null when no info row matched the key, because loadProjectInfos
                    // leaves the placeholder in place.
                    ProjectInfo _tmpProjectInfo = _collectionProjectInfo.get(_cursor.getLong(_cursorIndexOfSpaceCreateTime));
                    result = new FullProjectInfo(_tmpProject, _tmpPointClouds, _tmpProjectInfo);
                }
                // Marked successful just before returning. The finally blocks then close the
                // cursor, release the statement and end the transaction, in that order.
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Fills each list in _map with the point-cloud rows whose spaceCreateTime equals that list's
     * key. The lists are changed in place and nothing is returned, so the caller reads the results
     * from the same map, and the query runs in whatever transaction the caller holds.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    private void loadPointClouds(androidx.collection.LongSparseArray<ArrayList<PointCloud>> _map) {
        // With no keys there is nothing to query, and the empty map is left as it is.
        if (_map.isEmpty()) {
            return;
        }
        // 999 matches SQLite's long-standing default limit on bound parameters per statement. For
        // example, 2100 keys are loaded as chunks of 999, 999 and 102 through recursive calls,
        // each at or under the limit.
        if (_map.size() > 999) {
            // recursive call
            androidx.collection.LongSparseArray<ArrayList<PointCloud>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk holds the same list objects as _map, so rows added to a chunk's lists
                // are already in _map and nothing has to be copied back.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadPointClouds(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            // Loads the last, partly filled chunk. When the key count is an exact multiple of 999,
            // _tmpIndex is 0 here and no empty query is sent.
            if (_tmpIndex > 0) {
                loadPointClouds(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `pointCloudId`,`spaceCreateTime`,`pano_rely`,`pano_local_jpg_path`,`pano_local_png_path`,`pano_remote_uri`,`depth_rely`,`depth_local_path`,`depth_remote_uri`,`ply_test_rely`,`ply_test_local_path`,`ply_test_remote_uri`,`ply_preview_rely`,`ply_preview_local_path`,`ply_preview_remote_uri`,`transforms_rely`,`transforms_local_path`,`transforms_remote_uri`,`floor`,`floor_key_point` FROM `table_vr_point_cloud` WHERE `spaceCreateTime` IN (");
        final int _inputSize = _map.size();
        // appendPlaceholders writes one ? per key, separated by commas. For example, 3 keys
        // produce "IN (?,?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of keys, because the IN list holds the only
        // placeholders.
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments are 1-based and are bound in keyAt order, one per placeholder.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // maybeCopy is false here, and no transaction is opened, so this read relies on the
        // caller's transaction.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // Without a key column no row can be matched to a list, so every list stays empty.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "spaceCreateTime");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each missing column (-1) falls back below to 0 for numbers, false for flags and null
            // for strings, instead of failing.
            final int _cursorIndexOfPointCloudId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pointCloudId");
            final int _cursorIndexOfSpaceCreateTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "spaceCreateTime");
            final int _cursorIndexOfPanoRely = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pano_rely");
            final int _cursorIndexOfPanoLocalJpgPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pano_local_jpg_path");
            final int _cursorIndexOfPanoLocalPngPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pano_local_png_path");
            final int _cursorIndexOfPanoRemoteUri = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pano_remote_uri");
            final int _cursorIndexOfDepthRely = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "depth_rely");
            final int _cursorIndexOfDepthLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "depth_local_path");
            final int _cursorIndexOfDepthRemoteUri = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "depth_remote_uri");
            final int _cursorIndexOfPlyTestRely = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "ply_test_rely");
            final int _cursorIndexOfPlyTestLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "ply_test_local_path");
            final int _cursorIndexOfPlyTestRemoteUri = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "ply_test_remote_uri");
            final int _cursorIndexOfPlyPreviewRely = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "ply_preview_rely");
            final int _cursorIndexOfPlyPreviewLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "ply_preview_local_path");
            final int _cursorIndexOfPlyPreviewRemoteUri = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "ply_preview_remote_uri");
            final int _cursorIndexOfTransformsRely = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transforms_rely");
            final int _cursorIndexOfTransformsLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transforms_local_path");
            final int _cursorIndexOfTransformsRemoteUri = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transforms_remote_uri");
            final int _cursorIndexOfFloor = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "floor");
            final int _cursorIndexOfFloorKeyPoint = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "floor_key_point");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                ArrayList<PointCloud> _tmpRelation = _map.get(_tmpKey);
                // Rows whose key is not in the map are skipped, although the IN filter already
                // limits the rows to the map's keys.
                if (_tmpRelation != null) {
                    final long _tmpPointCloudId;
                    if (_cursorIndexOfPointCloudId == -1) {
                        _tmpPointCloudId = 0;
                    } else {
                        _tmpPointCloudId = _cursor.getLong(_cursorIndexOfPointCloudId);
                    }
                    final long _tmpSpaceCreateTime;
                    if (_cursorIndexOfSpaceCreateTime == -1) {
                        _tmpSpaceCreateTime = 0;
                    } else {
                        _tmpSpaceCreateTime = _cursor.getLong(_cursorIndexOfSpaceCreateTime);
                    }
                    final boolean _tmpPanoRely;
                    final int _tmp;
                    if (_cursorIndexOfPanoRely == -1) {
                        _tmp = 0;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfPanoRely);
                    }
                    // A stored integer becomes a flag: any nonzero value is true. For example, 1
                    // gives true, while 0, NULL or a missing column gives false.
                    _tmpPanoRely = _tmp != 0;
                    final String _tmpPanoLocalJpgPath;
                    if (_cursorIndexOfPanoLocalJpgPath == -1) {
                        _tmpPanoLocalJpgPath = null;
                    } else {
                        _tmpPanoLocalJpgPath = _cursor.getString(_cursorIndexOfPanoLocalJpgPath);
                    }
                    final String _tmpPanoLocalPngPath;
                    if (_cursorIndexOfPanoLocalPngPath == -1) {
                        _tmpPanoLocalPngPath = null;
                    } else {
                        _tmpPanoLocalPngPath = _cursor.getString(_cursorIndexOfPanoLocalPngPath);
                    }
                    final String _tmpPanoRemoteUri;
                    if (_cursorIndexOfPanoRemoteUri == -1) {
                        _tmpPanoRemoteUri = null;
                    } else {
                        _tmpPanoRemoteUri = _cursor.getString(_cursorIndexOfPanoRemoteUri);
                    }
                    final boolean _tmpDepthRely;
                    final int _tmp_1;
                    if (_cursorIndexOfDepthRely == -1) {
                        _tmp_1 = 0;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDepthRely);
                    }
                    _tmpDepthRely = _tmp_1 != 0;
                    final String _tmpDepthLocalPath;
                    if (_cursorIndexOfDepthLocalPath == -1) {
                        _tmpDepthLocalPath = null;
                    } else {
                        _tmpDepthLocalPath = _cursor.getString(_cursorIndexOfDepthLocalPath);
                    }
                    final String _tmpDepthRemoteUri;
                    if (_cursorIndexOfDepthRemoteUri == -1) {
                        _tmpDepthRemoteUri = null;
                    } else {
                        _tmpDepthRemoteUri = _cursor.getString(_cursorIndexOfDepthRemoteUri);
                    }
                    final boolean _tmpPlyTestRely;
                    final int _tmp_2;
                    if (_cursorIndexOfPlyTestRely == -1) {
                        _tmp_2 = 0;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfPlyTestRely);
                    }
                    _tmpPlyTestRely = _tmp_2 != 0;
                    final String _tmpPlyTestLocalPath;
                    if (_cursorIndexOfPlyTestLocalPath == -1) {
                        _tmpPlyTestLocalPath = null;
                    } else {
                        _tmpPlyTestLocalPath = _cursor.getString(_cursorIndexOfPlyTestLocalPath);
                    }
                    final String _tmpPlyTestRemoteUri;
                    if (_cursorIndexOfPlyTestRemoteUri == -1) {
                        _tmpPlyTestRemoteUri = null;
                    } else {
                        _tmpPlyTestRemoteUri = _cursor.getString(_cursorIndexOfPlyTestRemoteUri);
                    }
                    final boolean _tmpPlyPreviewRely;
                    final int _tmp_3;
                    if (_cursorIndexOfPlyPreviewRely == -1) {
                        _tmp_3 = 0;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfPlyPreviewRely);
                    }
                    _tmpPlyPreviewRely = _tmp_3 != 0;
                    final String _tmpPlyPreviewLocalPath;
                    if (_cursorIndexOfPlyPreviewLocalPath == -1) {
                        _tmpPlyPreviewLocalPath = null;
                    } else {
                        _tmpPlyPreviewLocalPath = _cursor.getString(_cursorIndexOfPlyPreviewLocalPath);
                    }
                    final String _tmpPlyPreviewRemoteUri;
                    if (_cursorIndexOfPlyPreviewRemoteUri == -1) {
                        _tmpPlyPreviewRemoteUri = null;
                    } else {
                        _tmpPlyPreviewRemoteUri = _cursor.getString(_cursorIndexOfPlyPreviewRemoteUri);
                    }
                    final boolean _tmpTransformsRely;
                    final int _tmp_4;
                    if (_cursorIndexOfTransformsRely == -1) {
                        _tmp_4 = 0;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfTransformsRely);
                    }
                    _tmpTransformsRely = _tmp_4 != 0;
                    final String _tmpTransformsLocalPath;
                    if (_cursorIndexOfTransformsLocalPath == -1) {
                        _tmpTransformsLocalPath = null;
                    } else {
                        _tmpTransformsLocalPath = _cursor.getString(_cursorIndexOfTransformsLocalPath);
                    }
                    final String _tmpTransformsRemoteUri;
                    if (_cursorIndexOfTransformsRemoteUri == -1) {
                        _tmpTransformsRemoteUri = null;
                    } else {
                        _tmpTransformsRemoteUri = _cursor.getString(_cursorIndexOfTransformsRemoteUri);
                    }
                    final long _tmpFloor;
                    if (_cursorIndexOfFloor == -1) {
                        _tmpFloor = 0;
                    } else {
                        _tmpFloor = _cursor.getLong(_cursorIndexOfFloor);
                    }
                    final long _tmpFloorKeyPoint;
                    if (_cursorIndexOfFloorKeyPoint == -1) {
                        _tmpFloorKeyPoint = 0;
                    } else {
                        _tmpFloorKeyPoint = _cursor.getLong(_cursorIndexOfFloorKeyPoint);
                    }
                    final PointCloud _item_1;
                    _item_1 = new PointCloud(_tmpPointCloudId, _tmpSpaceCreateTime, _tmpPanoRely, _tmpPanoLocalJpgPath, _tmpPanoLocalPngPath, _tmpPanoRemoteUri, _tmpDepthRely, _tmpDepthLocalPath, _tmpDepthRemoteUri, _tmpPlyTestRely, _tmpPlyTestLocalPath, _tmpPlyTestRemoteUri, _tmpPlyPreviewRely, _tmpPlyPreviewLocalPath, _tmpPlyPreviewRemoteUri, _tmpTransformsRely, _tmpTransformsLocalPath, _tmpTransformsRemoteUri, _tmpFloor, _tmpFloorKeyPoint);
                    // Point clouds are appended in cursor order. The query has no ORDER BY, so SQL
                    // does not fix that order.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each null value in _map with the ProjectInfo row that has the same spaceCreateTime.
     * Keys with no matching row keep null, which findById passes on as it is.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    private void loadProjectInfos(androidx.collection.LongSparseArray<ProjectInfo> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // recursive call
            androidx.collection.LongSparseArray<ProjectInfo> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk gets null placeholders rather than _map's values, because the results
                // are new objects and not lists filled in place.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadProjectInfos(_tmpInnerMap);
                    // Copies the chunk's loaded infos back over _map's entries. Without this step,
                    // _map would keep only nulls for keys loaded through a chunk.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            // Loads and copies back the last partial chunk. This is skipped when the key count is
            // an exact multiple of 999.
            if (_tmpIndex > 0) {
                loadProjectInfos(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `spaceCreateTime`,`double_mirror_local_path`,`mirrors_local_path`,`planes_local_path`,`scans_local_path`,`scissors_local_path`,`transforms_local_path`,`windows_local_path`,`camera_params_store_path`,`camera_id`,`camera_model`,`app_update_version` FROM `table_vr_project_info` WHERE `spaceCreateTime` IN (");
        final int _inputSize = _map.size();
        // As with the point clouds, there is one placeholder per key. For example, 2 keys give "IN
        // (?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "spaceCreateTime");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfSpaceCreateTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "spaceCreateTime");
            final int _cursorIndexOfDoubleMirrorLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "double_mirror_local_path");
            final int _cursorIndexOfMirrorsLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "mirrors_local_path");
            final int _cursorIndexOfPlanesLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "planes_local_path");
            final int _cursorIndexOfScansLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "scans_local_path");
            final int _cursorIndexOfScissorsLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "scissors_local_path");
            final int _cursorIndexOfTransformsLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transforms_local_path");
            final int _cursorIndexOfWindowsLocalPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "windows_local_path");
            final int _cursorIndexOfCameraParamsStorePath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "camera_params_store_path");
            final int _cursorIndexOfCameraId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "camera_id");
            final int _cursorIndexOfCameraModel = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "camera_model");
            final int _cursorIndexOfAppUpdateVersion = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "app_update_version");
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // containsKey is used instead of a null check on get, because every value in the
                // map starts as null.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpSpaceCreateTime;
                    if (_cursorIndexOfSpaceCreateTime == -1) {
                        _tmpSpaceCreateTime = 0;
                    } else {
                        _tmpSpaceCreateTime = _cursor.getLong(_cursorIndexOfSpaceCreateTime);
                    }
                    final String _tmpDoubleMirrorLocalPath;
                    if (_cursorIndexOfDoubleMirrorLocalPath == -1) {
                        _tmpDoubleMirrorLocalPath = null;
                    } else {
                        _tmpDoubleMirrorLocalPath = _cursor.getString(_cursorIndexOfDoubleMirrorLocalPath);
                    }
                    final String _tmpMirrorsLocalPath;
                    if (_cursorIndexOfMirrorsLocalPath == -1) {
                        _tmpMirrorsLocalPath = null;
                    } else {
                        _tmpMirrorsLocalPath = _cursor.getString(_cursorIndexOfMirrorsLocalPath);
                    }
                    final String _tmpPlanesLocalPath;
                    if (_cursorIndexOfPlanesLocalPath == -1) {
                        _tmpPlanesLocalPath = null;
                    } else {
                        _tmpPlanesLocalPath = _cursor.getString(_cursorIndexOfPlanesLocalPath);
                    }
                    final String _tmpScansLocalPath;
                    if (_cursorIndexOfScansLocalPath == -1) {
                        _tmpScansLocalPath = null;
                    } else {
                        _tmpScansLocalPath = _cursor.getString(_cursorIndexOfScansLocalPath);
                    }
                    final String _tmpScissorsLocalPath;
                    if (_cursorIndexOfScissorsLocalPath == -1) {
                        _tmpScissorsLocalPath = null;
                    } else {
                        _tmpScissorsLocalPath = _cursor.getString(_cursorIndexOfScissorsLocalPath);
                    }
                    final String _tmpTransformsLocalPath;
                    if (_cursorIndexOfTransformsLocalPath == -1) {
                        _tmpTransformsLocalPath = null;
                    } else {
                        _tmpTransformsLocalPath = _cursor.getString(_cursorIndexOfTransformsLocalPath);
                    }
                    final String _tmpWindowsLocalPath;
                    if (_cursorIndexOfWindowsLocalPath == -1) {
                        _tmpWindowsLocalPath = null;
                    } else {
                        _tmpWindowsLocalPath = _cursor.getString(_cursorIndexOfWindowsLocalPath);
                    }
                    final String _tmpCameraParamsStorePath;
                    if (_cursorIndexOfCameraParamsStorePath == -1) {
                        _tmpCameraParamsStorePath = null;
                    } else {
                        _tmpCameraParamsStorePath = _cursor.getString(_cursorIndexOfCameraParamsStorePath);
                    }
                    final String _tmpCameraId;
                    if (_cursorIndexOfCameraId == -1) {
                        _tmpCameraId = null;
                    } else {
                        _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
                    }
                    final String _tmpCameraModel;
                    if (_cursorIndexOfCameraModel == -1) {
                        _tmpCameraModel = null;
                    } else {
                        _tmpCameraModel = _cursor.getString(_cursorIndexOfCameraModel);
                    }
                    final int _tmpAppUpdateVersion;
                    if (_cursorIndexOfAppUpdateVersion == -1) {
                        // A missing app_update_version column yields 0, and a missing string
                        // column yields null.
                        _tmpAppUpdateVersion = 0;
                    } else {
                        _tmpAppUpdateVersion = _cursor.getInt(_cursorIndexOfAppUpdateVersion);
                    }
                    final ProjectInfo _item_1;
                    _item_1 = new ProjectInfo(_tmpSpaceCreateTime, _tmpDoubleMirrorLocalPath, _tmpMirrorsLocalPath, _tmpPlanesLocalPath, _tmpScansLocalPath, _tmpScissorsLocalPath, _tmpTransformsLocalPath, _tmpWindowsLocalPath, _tmpCameraParamsStorePath, _tmpCameraId, _tmpCameraModel, _tmpAppUpdateVersion);
                    // If several info rows share a key, each put overwrites the last, so the final
                    // row in cursor order is kept.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
