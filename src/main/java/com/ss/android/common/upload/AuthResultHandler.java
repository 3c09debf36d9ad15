/*
 * Reacts to the outcome of one auth request for a batch of queued upload tasks. On success it
 * records a fetchAuthSuccess step on every task still in TaskRecordRegistry, then hands the whole
 * queue to startTasks with the batch's limit. On a failed request or a rejected reply it records
 * fetchAuthFail, ends each task through finishTask and drops the task from the registry. Each step
 * record carries the scene type and the config's boe flag.
 */
package com.ss.android.common.upload;

import com.bytedance.rpc2.Response;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 鉴权结果处理
 */
public final class AuthResultHandler implements TokenCallback {
    /**
     * Task ids of the batch, shared with ChainedUploadListener and the manager; queued ids whose
     * record is gone from the registry are skipped here.
     */
    final LinkedList pendingTasks;
    final String sceneType;
    final int limit;
    /**
     * The caller's own listener, not the ChainedUploadListener that the tasks report through.
     */
    final UploadCallback listener;
    /**
     * Task id to file path, as filled by uploadFiles; that path is what finishTask puts in each
     * UploadInfo it reports.
     */
    final Map taskScenes;

    AuthResultHandler(LinkedList pendingTasks, String sceneType, int limit, UploadCallback listener, Map taskScenes) {
        this.pendingTasks = pendingTasks;
        this.sceneType = sceneType;
        this.limit = limit;
        this.listener = listener;
        this.taskScenes = taskScenes;
    }


    @Override
    public void onTokenFetched(Response<ApiResponseModel<UploadToken>> response, long elapsedTime) {
        try {
            Iterator iterator = pendingTasks.iterator();

            while (iterator.hasNext()) {
                int id = (Integer) iterator.next();
                UploadTaskRecord task = TaskRecordRegistry.INSTANCE.getRecordById(id);
                if (task != null) {
                    UploadStep step = UploadStep.fetchAuthSuccess;
                    JSONObject json = new JSONObject();
                    json.put("scene_type", sceneType);
                    UploadConfig conf = UploadAuthManager.getConfigFor(UploadAuthManager.INSTANCE);
                    // Null when no config is set, and putting null leaves the key out of the JSON.
                    json.put("open_boe", conf != null ? Boolean.valueOf(conf.isBoeEnabled()) : null);
                    // Reads the response that AuthCallback has just stored, so the log id and
                    // message come from this request's reply.
                    json.put("tt_log_id", LogIdUtils.getLogId(UploadAuthManager.getLastResponseFor(UploadAuthManager.INSTANCE)));
                    String message = null;
                    Response lastResponse = UploadAuthManager.getLastResponseFor(UploadAuthManager.INSTANCE);
                    if (lastResponse != null) {
                        ApiResponseModel model = (ApiResponseModel) lastResponse.body();
                        if (model != null) {
                            message = model.getMessage();
                        }
                    }
                    json.put("message", message);
                    // Always 0 here, because AuthCallback calls onTokenFetched only for status 0.
                    json.put("response_status", 0);
                    task.recordStep(step, json);
                }
            }

            // Starts up to limit tasks; the rest stay queued for drainTasks, which runs when a
            // started task reports a start or an error.
            UploadAuthManager.startTasksFor(UploadAuthManager.INSTANCE, limit, listener, taskScenes, pendingTasks);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onTokenFailed(Throwable t, long elapsedTime) {
        try {
            Iterator iterator = pendingTasks.iterator();

            while (iterator.hasNext()) {
                int id = (Integer) iterator.next();
                UploadTaskRecord task = TaskRecordRegistry.INSTANCE.getRecordById(id);
                if (task != null) {
                    UploadStep step = UploadStep.fetchAuthFail;
                    JSONObject json = new JSONObject();
                    json.put("scene_type", sceneType);
                    UploadConfig conf = UploadAuthManager.getConfigFor(UploadAuthManager.INSTANCE);
                    json.put("open_boe", conf != null ? Boolean.valueOf(conf.isBoeEnabled()) : null);
                    // A failed request has no response, so only the throwable's message is
                    // recorded.
                    json.put("message", t.getLocalizedMessage());
                    task.recordStep(step, json);
                    // finishTask reports the task's files to the caller's listener and ends the
                    // task before its registry entry is removed; the id itself stays in
                    // pendingTasks.
                    UploadAuthManager.finishTaskFor(UploadAuthManager.INSTANCE, task, listener, (String) taskScenes.get(task.getTaskId()));
                    TaskRecordRegistry.INSTANCE.removeRecordById(task.getTaskId());
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onTokenRetry(Response<ApiResponseModel<UploadToken>> response, long elapsedTime) {
        try {
            Iterator iterator = pendingTasks.iterator();

            while (iterator.hasNext()) {
                int id = (Integer) iterator.next();
                UploadTaskRecord task = TaskRecordRegistry.INSTANCE.getRecordById(id);
                if (task != null) {
                    UploadStep step = UploadStep.fetchAuthFail;
                    JSONObject json = new JSONObject();
                    json.put("scene_type", sceneType);
                    UploadConfig conf = UploadAuthManager.getConfigFor(UploadAuthManager.INSTANCE);
                    json.put("open_boe", conf != null ? Boolean.valueOf(conf.isBoeEnabled()) : null);
                    json.put("tt_log_id", LogIdUtils.getLogId(response));
                    String message = null;
                    if (response != null) {
                        ApiResponseModel model = (ApiResponseModel) response.body();
                        if (model != null) {
                            message = model.getMessage();
                        }
                    }
                    json.put("message", message);
                    Integer status = null;
                    if (response != null) {
                        ApiResponseModel model = (ApiResponseModel) response.body();
                        if (model != null) {
                            // Left null when the response or body is missing, so response_status
                            // is then omitted.
                            status = (Integer) model.getStatus();
                        }
                    }
                    json.put("response_status", status);
                    task.recordStep(step, json);
                    UploadAuthManager.finishTaskFor(UploadAuthManager.INSTANCE, task, listener, (String) taskScenes.get(task.getTaskId()));
                    TaskRecordRegistry.INSTANCE.removeRecordById(task.getTaskId());
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the throwable leaves unchanged; the declared
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
