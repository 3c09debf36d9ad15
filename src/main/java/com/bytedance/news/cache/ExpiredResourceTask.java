/*
 * For each template record the DAO returns for the current time, removes two cache entries, then
 * deletes those records from the database and reports completion. It acts only on a RequestAction;
 * for any other request, run neither cleans nor dispatches.
 */
package com.bytedance.news.cache;

import android.content.Context;


import java.util.List;

public final class ExpiredResourceTask extends PreloadTask {
    private final CacheStore cache;

    public ExpiredResourceTask(CacheRequest action, TaskDispatcher dispatcher, CacheStore cache) {
        super(action, dispatcher);
        this.cache = cache;
    }

    // Drops expired template entries from the cache and from the database
    @Override
    public void run() {
        if (this.action instanceof RequestAction) {
            CacheRequest mAction = this.action;
            mAction.setAttempts(5);
            CacheManager.Companion companion = CacheManager.Companion;
            PreloadManager instance = PreloadManager.getInstance();
            Context context = instance.getContext();
            List<TemplateData> list = companion.getInstance(context).getDao().queryBefore(System.currentTimeMillis());
            if (!list.isEmpty()) {
                for (TemplateData record : list) {
                    String templateId = record.getTemplateId();
                    String templateTag = record.getTemplateTag();
                    String requestKey = record.getRequestKey();
                    String templateKey = record.getTemplateKey();
                    // Each record owns two cache keys: one built from its id, tag and request key,
                    // and one from its template key.
                    this.cache.remove(new StringKey(PreloadUtils.buildKey(templateId, templateTag, requestKey)));
                    this.cache.remove(new StringKey(templateKey));
                }
                // Rows are deleted only after the cache entries of every record are gone. An empty
                // result skips deletion but still reports completion.
                CacheManager.Companion.getInstance(PreloadManager.getInstance().getContext()).getDao().deleteAll(list);
            }
            dispatcher.dispatchComplete(this.action);
        }
    }
}
