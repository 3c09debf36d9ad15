/*
 * Process-wide singleton that keeps two separate maps from task id to UploadTaskRecord, both in
 * insertion order. records is filled by a record's start and emptied by its end. recordsById has
 * its own add, get and remove methods, and nothing here copies an entry from one map into the
 * other.
 */
package com.ss.android.common.upload;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TaskRecordRegistry {

    public static final TaskRecordRegistry INSTANCE = new TaskRecordRegistry();
    /**
     * Both maps are static, so an entry stays reachable until its remove call runs.
     */
    private static final Map<Integer, UploadTaskRecord> records = new LinkedHashMap();
    private static final LinkedHashMap<Integer, UploadTaskRecord> recordsById = new LinkedHashMap();

    private TaskRecordRegistry() {
    }

    public final void removeRecord(int taskId) {
        records.remove(Integer.valueOf(taskId));
    }

    public final void addRecord(int taskId, UploadTaskRecord taskRecord) {
        records.put(Integer.valueOf(taskId), taskRecord);
    }

    public final UploadTaskRecord getRecordById(int taskId) {
        return recordsById.get(Integer.valueOf(taskId));
    }

    public final void addRecordById(int taskId, UploadTaskRecord taskRecord) {
        recordsById.put(Integer.valueOf(taskId), taskRecord);
    }

    public final void removeRecordById(int taskId) {
        recordsById.remove(Integer.valueOf(taskId));
    }
}
