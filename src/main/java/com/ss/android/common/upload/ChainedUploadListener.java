/*
 * Wraps the caller's upload listener for one batch. Before each event is forwarded, it sets the
 * info's index from the path-to-position map, so the caller can tell which file an event belongs
 * to. After a start or an error it calls the manager's drainTasks on the batch's queue, and after
 * a start it first calls clear.
 */
package com.ss.android.common.upload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public final class ChainedUploadListener implements UploadCallback {
    /**
     * Path to that path's position among the batch's non-null paths, filled by uploadFiles.
     */
    final HashMap sceneIndexes;
    final UploadCallback next;
    final LinkedHashMap taskScenes;

    final LinkedList pendingTasks;

    ChainedUploadListener(HashMap sceneIndexes, UploadCallback next, LinkedHashMap taskScenes, LinkedList pendingTasks) {
        this.sceneIndexes = sceneIndexes;
        this.next = next;
        this.taskScenes = taskScenes;
        this.pendingTasks = pendingTasks;
    }

    @Override
    public void onUploadStart(UploadInfo info) throws JSONException {
        UploadAuthManager.applyTaskIndexFor(UploadAuthManager.INSTANCE, info, sceneIndexes);
        UploadCallback nextListener = next;
        if (nextListener != null) {
            nextListener.onUploadStart(info);
        }

        // clear waits for the manager's lock, so it runs only after any startTasks or uploadFiles
        // in progress has returned.
        UploadAuthManager.INSTANCE.clear();
        UploadAuthManager.drainTasksFor(UploadAuthManager.INSTANCE, next, taskScenes, pendingTasks);
    }

    @Override
    public void onUploadProgress(UploadInfo info, long total) {
        UploadAuthManager.applyTaskIndexFor(UploadAuthManager.INSTANCE, info, sceneIndexes);
        UploadCallback nextListener = next;
        if (nextListener != null) {
            nextListener.onUploadProgress(info, total);
        }
    }

    @Override
    public void onUploadFinished(List<? extends UploadInfo> infoList) {
        // Every info in the list gets its index before the list is forwarded, and no further task
        // is drained after a finish.
        Iterator iterator = infoList.iterator();

        while (iterator.hasNext()) {
            UploadInfo info = (UploadInfo) iterator.next();
            UploadAuthManager.applyTaskIndexFor(UploadAuthManager.INSTANCE, info, sceneIndexes);
        }

        UploadCallback nextListener = next;
        if (nextListener != null) {
            nextListener.onUploadFinished(infoList);
        }

    }

    @Override
    public void onUploadError(UploadInfo info) throws JSONException {
        UploadAuthManager.applyTaskIndexFor(UploadAuthManager.INSTANCE, info, sceneIndexes);
        UploadCallback nextListener = next;
        if (nextListener != null) {
            nextListener.onUploadError(info);
        }
        UploadAuthManager.drainTasksFor(UploadAuthManager.INSTANCE, next, taskScenes, pendingTasks);
    }

}
