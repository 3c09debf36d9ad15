/*
 * Tracks one upload task from creation to report and builds a monitoring event from three JSON
 * objects. begin picks an uploader by object type, configures it, and records size and category
 * fields. start then registers the record, applies the token and starts the upload, and end
 * unregisters the record, releases the uploader and reports. Each recordStep call logs the time
 * elapsed since construction under the step's name, and the static accessors let other classes in
 * the package read and update the counters, events and category.
 */
package com.ss.android.common.upload;

import com.ss.bduploader.UploadEventManager;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadTaskRecord {
    /**
     * Maps step names to milliseconds since createdAt, and also holds the upload size, file count
     * and success rate.
     */
    private final JSONObject metrics = new JSONObject();
    /**
     * Holds status, object type, business type, network type and end_step, which is the last step
     * recorded before EndRecord.
     */
    private final JSONObject category = new JSONObject();
    /**
     * Maps each step name to that step's extra object, each stamped with a wall-clock timestamp.
     */
    private final JSONObject extra = new JSONObject();
    private final JSONArray events = new JSONArray();
    private final long createdAt;
    private int fileCount;
    private long startTime;
    private int successCount;
    /**
     * Null until begin runs, and stays null for an object type with no uploader; start and end
     * then skip it.
     */
    private UploaderBase uploader;
    private boolean reported;

    public UploadTaskRecord() {
        this.createdAt = System.currentTimeMillis();
        this.recordStep(UploadStep.beginRecord, null);
    }

    public static final JSONArray getEvents(UploadTaskRecord record) {
        return record.events;
    }

    public static final void setSuccessCount(UploadTaskRecord record, int successCount) {
        record.successCount = successCount;
    }

    public static final void setReported(UploadTaskRecord record, boolean reported) {
        record.reported = reported;
    }

    public static final long getStartTime(UploadTaskRecord record) {
        return record.startTime;
    }

    public static final int getSuccessCount(UploadTaskRecord record) {
        return record.successCount;
    }

    public static final boolean isReported(UploadTaskRecord record) {
        return record.reported;
    }

    public static final JSONObject getCategory(UploadTaskRecord record) {
        return record.category;
    }

    public static final void flushEvents(UploadTaskRecord record) {
        record.drainEvents();
    }

    /**
     * The hash code is the registry key, so start and end find the same entry for this instance.
     */
    public final int getTaskId() {
        return this.hashCode();
    }

    public final int getFileCount() {
        return this.fileCount;
    }

    /**
     * The record is registered before the upload begins so it can be found once the upload reports
     * back, and applyToken runs before start so the credentials are set first.
     */
    public final void start(UploadToken token) {
        TaskRecordRegistry.INSTANCE.addRecord(this.getTaskId(), this);
        UploaderBase currentUploader = this.uploader;

        if (currentUploader != null) {
            currentUploader.applyToken(token);
        }

        currentUploader = this.uploader;
        if (currentUploader != null) {
            currentUploader.start();
        }

        this.recordStep(UploadStep.startUpload, null);
        // startTime is taken after start returns, so it does not include the token setup.
        this.startTime = System.currentTimeMillis();
    }

    public final void recordStep(UploadStep stepName, JSONObject extra) {
        try {
            // The value is elapsed time: a step recorded 250 ms after construction stores 250.
            // Recording the same step again overwrites it.
            this.metrics.put(stepName.getStepName(), System.currentTimeMillis() - this.createdAt);
            // EndRecord is skipped so end_step keeps naming the last real stage, for example
            // FileUploadEnd.
            if (stepName != UploadStep.endRecord) {
                this.category.put("end_step", stepName.getStepName());
            }

            // A caller's extra object is used as is and gains a timestamp key.
            if (extra == null) {
                extra = new JSONObject();
            }

            extra.put("timestamp", System.currentTimeMillis());
            this.extra.put(stepName.getStepName(), extra);
        } catch (Throwable thrown) {
            // JSON errors leave as unchecked exceptions, so callers need not declare them.
            throw sneakyThrow(thrown);
        }
    }

    public final void begin(String[] pathList, ObjectType objectType, UploadOptions options, UploadCallback callback, String businessType) throws JSONException {
        this.fileCount = pathList.length;
        // video and audio both use MediaUploader; a null or other object type leaves the uploader
        // null.
        this.uploader = objectType == ObjectType.file ? (UploaderBase) (new ObjectUploader()) : (objectType == ObjectType.video ? (UploaderBase) (new MediaUploader()) : (objectType == ObjectType.audio ? (UploaderBase) (new MediaUploader()) : (objectType == ObjectType.image ? (UploaderBase) (new ImageXUploader()) : null)));
        UploaderBase currentUploader = this.uploader;
        if (currentUploader != null) {
            // The uploader is only configured here and does not upload until start.
            currentUploader.startUpload(pathList, options, (UploadResultCallback) (new TaskUploadCallback(this, callback)));
        }

        // Sums the byte length of each path that names an existing regular file; null or missing
        // paths add nothing.
        double size = 0.0D;

        for (String path : pathList) {
            if (path != null) {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    size += file.length();
                }
            }
        }

        // Stored in kilobytes: files of 1024 and 2048 bytes give 3072 / 1024 = 3.0.
        this.metrics.put("upload_total_size", size / 1024);
        this.metrics.put("file_size", this.fileCount);
        this.category.put("status", 0);

        JSONObject category = this.category;
        String objectTypeName;
        if (objectType == ObjectType.file) {
            objectTypeName = "file";
        } else if (objectType == ObjectType.video) {
            objectTypeName = "video";
        } else if (objectType == ObjectType.audio) {
            objectTypeName = "audio";
        } else if (objectType == ObjectType.image) {
            objectTypeName = "image";
        } else {
            objectTypeName = "";
        }

        category.put("object_type", objectTypeName);
        // A null or empty business type is reported as default.
        category.put("business_type", (businessType == null || businessType.length() == 0) ? "default" : businessType);
        UploadConfig config = UploadAuthManager.INSTANCE.getConfig();
        // With no config the value is null, which org.json treats as removing the key.
        category.put("network_type", config != null ? config.getNetworkType() : null);
    }

    public final void end() {
        TaskRecordRegistry.INSTANCE.removeRecord(this.getTaskId());
        UploaderBase currentUploader = this.uploader;


        if (currentUploader != null) {
            currentUploader.release();
        }

        // endRecord is stamped before reporting so its elapsed time is part of the event.
        this.recordStep(UploadStep.endRecord, null);
        this.reportMonitor();
    }

    /**
     * Pops all pending SDK events and forwards each to the config's onEvent under its event name.
     * An event that fails to parse, including one with no event key, is printed and skipped, and
     * the loop goes on.
     */
    private final void drainEvents() {
        JSONArray ans = UploadEventManager.instance.popAllEvents();
        if (ans != null) {
            int n = ans.length();

            for (int j = 0; j < n; ++j) {
                try {
                    JSONObject eventJson = ans.getJSONObject(j);
                    if (eventJson != null) {
                        String eventValue = eventJson.get("event").toString();
                        com.ttnet.org.chromium.base.Log.i("ttmn", "eventValue" + eventValue);
                        UploadConfig config = UploadAuthManager.INSTANCE.getConfig();
                        // Events are still popped, and then discarded, when no config is set.
                        if (config != null) {
                            config.onEvent(eventValue, eventJson);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private final void reportMonitor() {
        try {
            JSONObject uploadEvent;
            // Skipped for zero files so no 0/0 rate is stored; 3 successes out of 4 files give
            // 0.75.
            if (this.fileCount > 0) {
                this.metrics.put("success_rate", (double) this.successCount / this.fileCount);
            }

            uploadEvent = new JSONObject();
            uploadEvent.put("metrics", this.metrics);
            uploadEvent.put("category", this.category);
            uploadEvent.put("extra", this.extra);
            UploadConfig config = UploadAuthManager.INSTANCE.getConfig();
            if (config != null) {
                // The whole event is sent once under the name uploader_monitor, and only when a
                // config is set.
                config.onEventExtra("uploader_monitor", uploadEvent);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable be thrown without a checked declaration; the
        // RuntimeException return type is never reached and only lets callers write throw
        // sneakyThrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
