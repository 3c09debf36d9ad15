/*
 * Blocking access contract for viewpoint trace records, addressed by project creation time,
 * viewpoint id, or both; ViewPointTraceRecordDaoImpl implements it over Room.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db;

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord;

import java.util.List;

public interface ViewPointTraceRecordDao {
    void deleteAll();

    void deleteByProjectCreateTime(long projectCreateTime);

    void deleteByViewPointId(long viewPointId);

    void insert(ViewPointTraceRecord viewPointTraceRecord);

    List<ViewPointTraceRecord> queryByProjectCreateTime(long projectCreateTime);

    /**
     * The Room implementation returns null when no row matches.
     */
    ViewPointTraceRecord queryRecord(long projectCreateTime, long viewPointId);

    void update(ViewPointTraceRecord viewPointTraceRecord);
}
