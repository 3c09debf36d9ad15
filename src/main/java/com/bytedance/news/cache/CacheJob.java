/*
 * Stores preloaded responses in a CacheStore, then tells the inherited dispatcher the request is
 * done. A RequestAction with a MaterialsHandler has its body parsed into material URLs. Each
 * material is downloaded into its own entry with a TemplateData row, and then the main URL is
 * downloaded again under the request key. Other actions store the response they already hold.
 * Every write goes through saveAndNotify, which stamps metadata, removes the old entry, puts the
 * new one and closes the response.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.MaterialsResult;
import com.bytedance.news.preload.cache.api.MaterialsHandler;
import com.bytedance.news.preload.cache.api.Key;
import com.ss.util.log.Logger;

import java.io.Closeable;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缓存预加载任务
 */
class CacheJob extends PreloadTask {

    private CacheStore store;

    CacheJob(CacheRequest action, TaskDispatcher source, CacheStore store) {
        super(action, source);
        this.store = store;
    }

    /**
     * These header stamps are read back by CacheUtil.isExpired: with now 1000 and cache time
     * 60000, the entry expires once the clock passes 61000.
     */
    private void storeMetadata(PreloadSource response, CacheRequest action, long now) {
        Map<String, String> headers = response.getHeaders();
        headers.put("fetch_time", String.valueOf(now));
        headers.put("fetch_cache_time", String.valueOf(action.getCacheTime()));
        headers.put("fetch_tag", action.getTag());
        headers.put("fetch_url", action.getUrl());
        response.setUrl(new com.google.gson.Gson().toJson(headers));
    }

    private void saveMultiResponse(RequestAction action, MaterialsHandler materialsHandler) {
        PreloadSource currentResponse = action.getResponse();

        // The main entry stored below comes from a fresh download of the URL, not from this
        // response.
        MaterialsResult dynamicMaterialsResult = materialsHandler.handle(PreloadUtils.readString(currentResponse));
        String idGroup = action.getActionTag();
        String materialsKey = dynamicMaterialsResult.getMaterialsKey();
        Map<String, String> dynamicMaterials = dynamicMaterialsResult.getMaterials();
        long now = System.currentTimeMillis();

        List<TemplateData> templateDataList = new ArrayList<>();
        // Throws if the request key is not a StringKey; its string becomes the request key of
        // every template row.
        StringKey mainKey = (StringKey) action.getKey();

        for (String resource_key : dynamicMaterials.keySet()) {
            StringKey key = new StringKey(PreloadUtils.buildKey(idGroup, materialsKey, resource_key));
            String resourceUrl = dynamicMaterials.get(resource_key);
            InputStream dynamicFileStream = PreloadUtils.openUrlStream(resourceUrl);
            // A material that yields no stream gets neither a cache entry nor a template row.
            if (dynamicFileStream != null) {
                // 每个新响应沿用上一个响应的header和tag
                currentResponse = new PreloadSource(
                        new com.google.gson.Gson().toJson(currentResponse.getHeaders()),
                        okio.Okio.source(dynamicFileStream),
                        key,
                        currentResponse.getTag()
                );
                // Metadata is taken from the main action, so each material entry records the main
                // URL and tag rather than its own resource URL.
                saveAndNotify(this.store, currentResponse, key, action, now);
                // The row expires at now plus the cache time, e.g. 1000 + 60000 = 61000, which is
                // what queryBefore compares against.
                templateDataList.add(new TemplateData(mainKey.getKey(), idGroup, materialsKey, resource_key, now + action.getCacheTime()));
            }
        }

        // 缓存模板的描述信息
        CacheManager.obtain(PreloadManager.getInstance().getContext()).getDao().insertAll(templateDataList);

        // The template rows are already inserted by now, so a null stream here leaves the
        // materials cached while the main key keeps its old entry.
        String url = action.getUrl();
        InputStream mainStream = PreloadUtils.openUrlStream(url);
        if (mainStream == null) {
            return;
        }

        // Headers and tag come from the last material response built in the loop, or from the
        // original response if no material opened.
        PreloadSource response = new PreloadSource(
                new com.google.gson.Gson().toJson(currentResponse.getHeaders()),
                okio.Okio.source(mainStream),
                action.getKey(),
                currentResponse.getTag()
        );
        saveAndNotify(this.store, response, action.getKey(), action, now);
    }

    private void saveAndNotify(
            CacheStore store,
            PreloadSource response,
            Key key,
            CacheRequest action,
            long now
    ) {
        storeMetadata(response, action, now);
        // 强制先删除，再缓存
        store.remove(key);
        store.put(key, response);
        if (PreloadManager.debug) {
            Logger.debug("CacheJob", "读取cache数据 = " + action.getUrl());
            PreloadUtils.print("CacheJob", this.store.get(key).getBody());
            Logger.debug("CacheJob", "下载成功=" + action.getUrl());
        }
        PreloadUtils.closeQuietly((Closeable) response);
    }

    @Override
    public void run() {
        // A plain CacheRequest, or a RequestAction whose callback is null, stores the response the
        // action already holds.
        MaterialsHandler callback = action instanceof RequestAction ? ((RequestAction) action).getCallback() : null;
        if (callback != null) {
            saveMultiResponse((RequestAction) action, callback);
        } else {
            saveAndNotify(this.store, action.getResponse(), action.getKey(), action, System.currentTimeMillis());
        }
        // Runs on every path, including a RequestAction with no callback that saved its response
        // as a plain request, so the dispatcher is always notified.
        action.setAttempts(2);
        dispatcher.dispatchComplete(action);
    }

}
