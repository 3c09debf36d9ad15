/*
 * Queues image or video uploads and obtains the token they need, keeping the token, its reply, the
 * config and a fallback expiry in static fields shared by every batch. uploadFiles turns each
 * non-null path into a task, registers it in TaskRecordRegistry and queues its id. It then either
 * starts up to limit tasks with the cached token or requests a new token and lets
 * AuthResultHandler start them once the token arrives. Started tasks report through
 * ChainedUploadListener, whose start and error callbacks pull further tasks off the queue through
 * drainTasks.
 */
package com.ss.android.common.upload;

import com.bytedance.rpc2.Call;
import com.bytedance.rpc2.Callback;
import com.bytedance.rpc2.Response;
import com.bytedance.ttnet.utils.ServiceUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 多图/视频统一队列
 * 多任务支持
 */
public final class UploadAuthManager {
    /**
     * Null until an auth reply succeeds, and null again after clear; startTasks and drainTasks
     * read it at each start.
     */
    private static UploadToken token;
    /**
     * The reply the token came in, kept for the log id and message recorded with each task's auth
     * step.
     */
    private static Response<ApiResponseModel<UploadToken>> lastResponse;
    private static UploadConfig config = null;
    // fallback expiry, used when the token's expired_time is missing or unparsable
    private static long tokenExpireTime;
    public static final UploadAuthManager INSTANCE = new UploadAuthManager();

    /**
     * Shared by every parse; no zone is ever set on it, so text without a zone suffix is read in
     * the default time zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private UploadAuthManager() {
    }

    /**
     * Returns epoch millis. A null or unparsable string gives the fallback expiry.
     * A zone suffix (Z or +hh:mm) after the seconds field, optionally after fractional seconds,
     * sets the zone; other trailing text is ignored and does not cause a failure.
     */
    private long parseExpireTime(String expiredTime) {
        if (expiredTime == null) {
            return tokenExpireTime;
        }
        long timeStamp;
        try {
            // The ParsePosition form returns null instead of throwing on a bad prefix, and it
            // leaves the index just after the seconds field, where any zone suffix starts.
            ParsePosition pos = new ParsePosition(0);
            Date date = dateFormat.parse(expiredTime, pos);
            TimeZone zone = date != null ? zoneOf(expiredTime.substring(pos.getIndex())) : null;
            if (zone != null) {
                // A copy takes the zone, so the shared formatter keeps the default zone for later
                // parses.
                SimpleDateFormat zoned = (SimpleDateFormat) dateFormat.clone();
                zoned.setTimeZone(zone);
                date = zoned.parse(expiredTime, new ParsePosition(0));
            }
            timeStamp = date != null ? date.getTime() : tokenExpireTime;
        } catch (Exception e) {
            e.printStackTrace();
            timeStamp = tokenExpireTime;
        }
        return timeStamp;
    }

    // zone named by the text after the seconds field, or null when it names none
    private static TimeZone zoneOf(String suffix) {
        // Example: ".250+08:00" loses its fraction and becomes "+08:00", giving GMT+08:00; "+0530"
        // gives GMT+0530; "+8" and " UTC" name no zone.
        String s = suffix.replaceFirst("^\\.\\d+", "").trim();
        if (s.equals("Z")) {
            return TimeZone.getTimeZone("UTC");
        }
        if (s.matches("[+-]\\d{2}(:?\\d{2})?")) {
            return TimeZone.getTimeZone("GMT" + s);
        }
        return null;
    }

    // bit 32 of mask selects the default object type, bit 64 the default scene type
    public static Map uploadFiles$default(UploadAuthManager manager, List paths, UploadOptions options, UploadCallback listener, int limit, String sceneId, ObjectType objectType, String sceneType, int mask, Object marker) {
        // Example: mask 96 replaces both objectType and sceneType, and mask 0 passes every
        // argument through unchanged.
        if ((mask & 32) != 0) {
            objectType = ObjectType.image;
        }
        if ((mask & 64) != 0) {
            sceneType = "b-common";
        }
        return manager.uploadFiles(paths, options, listener, limit, sceneId, objectType, sceneType);
    }

    /**
     * Walks the queue from its head. Each visited id leaves both the queue and the registry
     * whatever the outcome. Returns after limit successful starts. Example: limit 2, queue
     * [a,b,c,d], b fails: a, b and c are consumed and d stays queued. Holds the lock that the
     * start callbacks (uploader threads: clear, then drainTasks) wait on until all are started.
     */
    private synchronized void startTasks(int limit, UploadCallback listener, Map taskScenes, LinkedList taskQueue) throws JSONException {
        int drain = 0;
        // The size is taken once because each pass removes the head; ids left after the limit is
        // reached are never visited.
        int remove = taskQueue.size();
        for (int count = 0; count < remove; count++) {
            Integer taskId = (Integer) taskQueue.getFirst();
            UploadTaskRecord uploadTaskRecord = TaskRecordRegistry.INSTANCE.getRecordById(taskId);
            if (uploadTaskRecord != null) {
                try {
                    UploadToken uploadToken = token;
                    if (uploadToken == null) {
                        // A missing token takes the same catch as a failed start, so the step is
                        // recorded and the task is ended.
                        throw new NullPointerException();
                    }
                    uploadTaskRecord.start(uploadToken);
                    drain++;
                } catch (Exception exp) {
                    UploadStep step = UploadStep.UploadStartException;
                    JSONObject json = new JSONObject();
                    json.put("message", exp.getLocalizedMessage());
                    uploadTaskRecord.recordStep(step, json);
                    finishTask(uploadTaskRecord, listener, (String) taskScenes.get(uploadTaskRecord.getTaskId()));
                }
                TaskRecordRegistry.INSTANCE.removeRecordById(taskId);
            }
            taskQueue.removeFirst();
            // Checked only after the head is removed, so the task that reaches the limit also
            // leaves the queue.
            if (drain >= limit) {
                return;
            }
        }
    }

    // starts queued tasks until one of them has started successfully
    private synchronized void drainTasks(UploadCallback listener, Map taskScenes, LinkedList taskQueue) throws JSONException {
        if (taskQueue.isEmpty()) {
            return;
        }
        int remove = taskQueue.size();
        for (int drain = 0; drain < remove; drain++) {
            // Example: in a queue [x,y,z] where x has no record and y starts, x and y are removed
            // and z stays queued.
            Integer taskId = (Integer) taskQueue.getFirst();
            UploadTaskRecord uploadTaskRecord = TaskRecordRegistry.INSTANCE.getRecordById(taskId);
            boolean started = false;
            if (uploadTaskRecord != null) {
                try {
                    UploadToken uploadToken = token;
                    if (uploadToken == null) {
                        throw new NullPointerException();
                    }
                    uploadTaskRecord.start(uploadToken);
                    started = true;
                } catch (Exception exp) {
                    UploadStep step = UploadStep.UploadStartException;
                    JSONObject json = new JSONObject();
                    json.put("message", exp.getLocalizedMessage());
                    uploadTaskRecord.recordStep(step, json);
                    // A task that fails to start is ended, and the loop moves on to the next id
                    // instead of returning.
                    finishTask(uploadTaskRecord, listener, (String) taskScenes.get(uploadTaskRecord.getTaskId()));
                }
                TaskRecordRegistry.INSTANCE.removeRecordById(taskId);
            }
            taskQueue.removeFirst();
            if (started) {
                return;
            }
        }
    }

    private void requestAuth(ObjectType objectType, String sceneType, TokenCallback listener) {
        boolean boeEnabled;
        UploadConfig conf = config;
        String url;
        // The config's boe flag selects the http base URL; with no config or the flag off, the
        // https one is used.
        if (conf != null && conf.isBoeEnabled()) {
            boeEnabled = true;
        } else {
            boeEnabled = false;
        }
        if (boeEnabled) {
            url = "http://api.example";
        } else {
            url = "https://api.example";
        }
        CommonNetApi api = ServiceUtils.createService(url, CommonNetApi.class);
        long startTime = System.currentTimeMillis();
        // objectType supplies the sdk_type query, and the app id is null when no config is set.
        Call call = api.getTosUploaderAuth(objectType.getObjectType(), sceneType, config != null ? config.getAppId() : null);
        // The request is asynchronous: this method returns at once, and AuthCallback runs when the
        // reply or the failure arrives.
        call.enqueue((Callback<ApiResponseModel<UploadToken>>) new AuthCallback(listener, startTime));
    }

    /**
     * With a listener, emits one onUploadStart per file of the task, each carrying sceneId as its
     * file path, then a single onUploadFinished with an empty list; task.end runs with or without
     * a listener.
     */
    private void finishTask(UploadTaskRecord task, UploadCallback listener, String sceneId) throws JSONException {
        if (listener != null) {
            int fileCount = task.getFileCount();
            for (int i = 0; i < fileCount; ++i) {
                UploadInfo info = new UploadInfo();
                info.filePath = sceneId;
                listener.onUploadStart(info);
            }
            listener.onUploadFinished(Collections.emptyList());
        }
        task.end();
    }

    private void applyTaskIndex(UploadInfo info, HashMap taskIndex) {
        if (info != null) {
            CharSequence filePath = (CharSequence) info.filePath;
            boolean notEmpty = false;
            // The flag named notEmpty is true when the path is null or empty, and such infos keep
            // their index; a path missing from the map gets 0, and for paths [a,b] b gets 1.
            if ((filePath == null || filePath.length() == 0)) {
                notEmpty = true;
            }
            if (!notEmpty) {
                Integer index = (Integer) taskIndex.get(info.filePath);
                info.index = index != null ? index : 0;
            }
        }
    }

    /**
     * The caller's listener goes to AuthResultHandler, while the tasks report through the
     * ChainedUploadListener given to createTask.
     */
    private void enqueueAuth(LinkedList taskQueue, Map taskScenes, UploadCallback listener, int limit, ObjectType objectType, String sceneType) {
        requestAuth(objectType, sceneType, new AuthResultHandler(taskQueue, sceneType, limit, listener, taskScenes));
    }

    private boolean refreshIfExpired() {
        if (token != null) {
            long ts = System.currentTimeMillis();
            UploadToken current = token;
            // The expiry comes from the token's expired_time, or from setToken's fallback when
            // that is missing or unparsable, and an equal time still counts as valid. Example:
            // with the token set at t and the fallback used, a call at t + 900001 ms clears the
            // state and returns true.
            if (ts <= parseExpireTime(current != null ? current.expiredTime : null)) {
                return false;
            }
        }
        // Also reached when there is no token, so the first upload always requests auth.
        clear();
        return true;
    }

    private UploadTaskRecord createTask(String path, ObjectType objectType, UploadOptions options, UploadCallback listener, String sceneId) throws JSONException {
        UploadInfo info = new UploadInfo();
        info.filePath = path;
        // From uploadFiles, this progress event passes through applyTaskIndex before the path's
        // index is stored, so a non-empty path gets index 0 unless the same path came earlier in
        // the batch.
        if (listener != null) {
            listener.onUploadProgress(info, 1);
        }
        UploadTaskRecord task = new UploadTaskRecord();
        task.begin(new String[]{path}, objectType, options, listener, sceneId);
        task.recordStep(UploadStep.fetchAuthStart, null);
        return task;
    }

    public final UploadConfig getConfig() {
        return config;
    }

    /**
     * Returns null for null or empty paths, limit < 1, or more than one video path. Otherwise it
     * returns path to task id at once, before any upload ends. Tasks report through a
     * ChainedUploadListener wrapping the caller's listener. Holds the lock that a start callback's
     * clear waits on, so another batch's token can't be cleared between its check and its starts.
     */
    public final synchronized Map<String, Integer> uploadFiles(List<String> paths, UploadOptions options,
                                                 UploadCallback listener, int limit, String sceneId, ObjectType objectType, String sceneType
    ) {
        try {
            HashMap trackSceneId;
            int require;
            if (paths != null && !paths.isEmpty()) {
                require = 0;
            } else {
                require = 1;
            }
            // A list holding only nulls passes these checks; no task is made and an empty map is
            // returned, after an auth request if the token had expired.
            if (require != 0 || limit < 1) {
                return null;
            } else if (ObjectType.video == objectType && paths.size() > 1) {
                return null;
            } else {
                HashMap outputImages = new HashMap();
                LinkedHashMap trackFiles = new LinkedHashMap();
                LinkedList taskQueue = new LinkedList();
                trackSceneId = new HashMap();
                // Built before the tasks so that each task reports through it; it shares the index
                // map, the id-to-path map and the queue with this batch.
                ChainedUploadListener deletePath = new ChainedUploadListener(trackSceneId, listener, trackFiles, taskQueue);
                int index = 0;
                // Indexes count only non-null paths: [a, null, b] gives a index 0 and b index 1.
                for (Object path : CollectionsKt.filterNotNull((Iterable) paths)) {
                    int nextIndex = index + 1;

                    UploadTaskRecord task = createTask((String) path, objectType, options, (UploadCallback) deletePath, sceneId);
                    TaskRecordRegistry.INSTANCE.addRecordById(task.getTaskId(), task);
                    taskQueue.add(task.getTaskId());
                    // A path given twice gets two tasks, but the returned map keeps only the later
                    // task id.
                    outputImages.put((String) path, task.getTaskId());
                    // Task id to path; finishTask later receives this path as its sceneId
                    // argument.
                    trackFiles.put(task.getTaskId(), path);
                    trackSceneId.put((String) path, index);
                    index = nextIndex;
                }

                if (refreshIfExpired()) {
                    // The map is returned before the token arrives; AuthResultHandler records the
                    // auth outcome and starts the tasks on the network callback.
                    enqueueAuth(taskQueue, trackFiles, listener, limit, objectType, sceneType);
                    return outputImages;
                } else {
                    Iterator iterator = taskQueue.iterator();
                    while (iterator.hasNext()) {
                        int taskId = ((Integer) iterator.next()).intValue();
                        UploadTaskRecord record = TaskRecordRegistry.INSTANCE.getRecordById(taskId);
                        if (record != null) {
                            // With a valid cached token each task still gets a fetchAuthSuccess
                            // step, filled from the cached reply, so the records match those made
                            // after a fresh request.
                            UploadStep fetchAuthSuccess = UploadStep.fetchAuthSuccess;
                            JSONObject json = new JSONObject();
                            json.put("scene_type", sceneType);
                            UploadConfig conf = config;
                            json.put("open_boe", conf != null ? Boolean.valueOf(conf.isBoeEnabled()) : null);
                            json.put("tt_log_id", LogIdUtils.getLogId(lastResponse));
                            String message;
                            Response response = lastResponse;
                            if (response != null) {
                                ApiResponseModel model = (ApiResponseModel) response.body();
                                if (model != null) {
                                    message = model.getMessage();
                                } else {
                                    message = null;
                                }
                            } else {
                                message = null;
                            }
                            json.put("message", message);
                            json.put("response_status", 0);
                            record.recordStep(fetchAuthSuccess, json);
                        }
                    }

                    startTasks(limit, listener, trackFiles, taskQueue);
                    return outputImages;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void setToken(UploadToken newToken) {
        // Every stored token resets the fallback expiry to 900000 ms, fifteen minutes, from now.
        tokenExpireTime = System.currentTimeMillis() + 900000L;
        token = newToken;
    }

    public final void setConfig(UploadConfig newConfig) {
        // Read by requestAuth for the host and the app id, and by every auth step record for
        // open_boe.
        config = newConfig;
    }

    /**
     * Keeps the config and the fallback expiry; once the token is gone, refreshIfExpired returns
     * true and the next uploadFiles requests auth. Being synchronized, it waits for any
     * uploadFiles, startTasks or drainTasks that holds the lock.
     */
    public final synchronized void clear() {
        token = (UploadToken) null;
        lastResponse = (Response) null;
    }

    /**
     * The argument is not read; these accessors expose the static fields to the other classes.
     */
    public static final Response getLastResponseFor(UploadAuthManager $this) {
        return lastResponse;
    }

    public static final void setLastResponseFor(UploadAuthManager $this, Response response) {
        lastResponse = response;
    }

    public static final UploadConfig getConfigFor(UploadAuthManager $this) {
        return config;
    }

    public static final void drainTasksFor(UploadAuthManager $this, UploadCallback listener, Map taskScenes, LinkedList taskQueue) throws JSONException {
        $this.drainTasks(listener, taskScenes, taskQueue);
    }

    public static final void finishTaskFor(UploadAuthManager $this, UploadTaskRecord task, UploadCallback listener, String sceneId) throws JSONException {
        $this.finishTask(task, listener, sceneId);
    }

    public static final void applyTaskIndexFor(UploadAuthManager $this, UploadInfo info, HashMap taskIndex) {
        $this.applyTaskIndex(info, taskIndex);
    }

    public static final void startTasksFor(UploadAuthManager $this, int limit, UploadCallback listener, Map taskScenes, LinkedList taskQueue) throws JSONException {
        $this.startTasks(limit, listener, taskScenes, taskQueue);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
