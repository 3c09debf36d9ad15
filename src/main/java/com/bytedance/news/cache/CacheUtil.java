/*
 * Decides whether a request's cached response can be reused. isCached needs an entry that
 * PreloadUtils.isValid accepts and that isExpired does not reject, judged from the fetch_time and
 * fetch_cache_time headers CacheJob stamped. isPolicyBlocked lets a RequestAction's listener judge
 * the cached body, which readBody reads.
 */
package com.bytedance.news.cache;

import com.ss.util.log.Logger;

import java.io.IOException;
import java.util.Map;

class CacheUtil {

    /**
     * Returns null for a null response or when reading fails; the buffer and the response are
     * closed in every case, so the response is spent afterwards.
     */
    static String readBody(PreloadSource response) {
        String body = null;
        if (response == null) {
            return null;
        }

        okio.BufferedSource bufferedSource = okio.Okio.buffer(response.getBody());
        try {
            if (false) {
                throw (IOException) null;
            }
            body = bufferedSource.readUtf8();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PreloadUtils.closeQuietly(bufferedSource);
            response.close();
        }
        return body;
    }


    private static boolean isExpired(PreloadSource response, CacheRequest action) {
        try {
            Map<String, String> headers = response.getHeaders();
            // A missing or non-numeric header throws, is caught below, and the entry is treated as
            // not expired.
            long fetchTime = Long.parseLong(headers.get("fetch_time"));
            long fetchCacheTime = Long.valueOf(headers.get("fetch_cache_time"));
            if (fetchCacheTime == -1) {
                return false;
            }
            // E.g. fetch_time 1000 and fetch_cache_time 60000 expire once the clock passes 61000.
            if (fetchTime + fetchCacheTime < System.currentTimeMillis()) {
                // 缓存过期了，删除相关索引
                if (action instanceof RequestAction && action.getKey() instanceof StringKey) {
                    // This string is the request key CacheJob wrote on each template row, so
                    // deleteByKey drops all of the request's material rows.
                    String idGroup = ((StringKey) action.getKey()).getKey();
                    CacheManager.obtain(PreloadManager.getInstance().getContext()).getDao().deleteByKey(idGroup);
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.error("CacheUtil", "parse fetch time fail!!!");
        }
        return false;
    }


    /**
     * 一些校验规则
     */
    static boolean isPolicyBlocked(CacheRequest action, CacheStore store) {
        // Returns true for a non-RequestAction or a missing listener; otherwise the listener
        // decides, and it gets null if nothing is cached or the read fails.
        if (action instanceof RequestAction) {
            RequestAction requestAction = (RequestAction) action;
            if (requestAction.getListener() != null) {
                PreloadSource cachedResponse = store.get(action.getKey());
                String text = readBody(cachedResponse);
                return requestAction.getListener().accept(text);
            }

        }
        return true;
    }

    /**
     * 判断打缓存是否使用，首先判断key是否存在，进一步判断是否过期
     */
    static boolean isCached(CacheStore store, CacheRequest action) {
        PreloadSource cachedResponse = null;
        if (store != null) {
            cachedResponse = store.get(action.getKey());
        }
        // The && means isExpired, with its possible row deletion, runs only for a valid cached
        // response.
        boolean isCached = PreloadUtils.isValid(cachedResponse) && !isExpired(cachedResponse, action);
        if (isCached && PreloadManager.debug) {
            String tag = "CacheUtil";
            Logger.debug(tag, "已经缓存=" + action.getUrl());
            PreloadUtils.print(tag, "已经缓存=" + action.getUrl());
        }
        return isCached;
    }


}
