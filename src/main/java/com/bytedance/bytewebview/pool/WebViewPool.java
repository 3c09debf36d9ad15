/*
 * Keeps per-URL pools of prebuilt WebViews. register adds an entry and schedules a fill; each fill
 * puts one CacheFillIdleHandler on the main queue, which builds one view when the thread is idle.
 * obtain takes the oldest pooled view, rebinds its context to the caller and schedules another
 * fill, or builds a fresh view on a miss; release blanks a view and returns it to its pool. View
 * lists are changed under one shared lock.
 */
package com.bytedance.bytewebview.pool;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.webkit.WebView;

import com.bytedance.bytewebview.InnerWebView;
import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPool implements WebViewManager {

    /**
     * Base context for pooled views; release rebinds views to it so they stop referring to the
     * caller's context.
     */
    final Context context;
    final Object lock;
    /**
     * Main-thread queue used for idle fills; null until the first fill has found it.
     */
    MessageQueue idleQueue;


    /**
     * Keyed by the exact URL string passed to register; entries are never removed.
     */
    private Map<String, PoolEntry> pools;

    public WebViewPool(Context context) {
        this.context = context;
        this.lock = new Object();
        pools = new HashMap<>();
    }


    /**
     * Null stays null so creators receive null rather than a wrapper around null.
     */
    private Context wrapContext(Context context) {
        if (context == null) {
            return null;
        }

        return new MutableContextWrapper(context);
    }

    /**
     * Only views whose context is a MutableContextWrapper can be rebound; others are left as they
     * are.
     */
    private void setContext(WebView webView, Context context) {
        if (context == null) {
            return;
        }
        Context webViewContext = webView.getContext();
        if (webViewContext instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webViewContext).setBaseContext(context);
        }
    }

    /**
     * Each call queues at most one view build; calls made before the queue is known go through
     * prepareFill first.
     */
    void scheduleFill(final PoolEntry entry) {
        // Below Lollipop nothing is prefilled, so every obtain builds a fresh view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (null != idleQueue) {
            idleQueue.addIdleHandler(new CacheFillIdleHandler(this, entry));
        } else {
            prepareFill(entry);
        }
    }

    /**
     * Status is a bit set: bit 0 when InnerWebView.getsInstanceCount() is above 1, bit 1 on a pool
     * hit. A hit with a count of 3 reports status 3; a miss with a count of 1 reports 0.
     */
    private void reportGet(boolean hit, long startTime, PoolEntry entry) {
        int status = 0;
        int realCacheSize = InnerWebView.getsInstanceCount();
        if (realCacheSize > 1) {
            status |= 1;
        }

        if (hit) {
            status |= 2;
        }

        // Read after obtain removed its view, so a hit reports the remaining size.
        int cacheSize = entry.views.size();

        int maxCacheSize = entry.maxSize;

        JSONObject labels = new JSONObject();
        try {
            labels.put("cache_size", cacheSize);
            labels.put("max_cache_size", maxCacheSize);
            labels.put("time_cost", SystemClock.uptimeMillis() - startTime);
            BwMonitor.reportStatusAndDuration("bw_get_cached_webview", status, labels, null);
        } catch (JSONException e) {
            BwLogger.error("DefaultMultiWebViewSupp", "", e);
        }
    }

    /**
     * From Marshmallow the main queue can be read from any thread; earlier it must be read on the
     * main thread itself.
     */
    private void prepareFill(final PoolEntry entry) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            idleQueue = Looper.getMainLooper().getQueue();
            // idleQueue is now set, so this second call adds the idle handler directly.
            scheduleFill(entry);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            MainQueueTask task = new MainQueueTask(this, entry);
            handler.post(task);
        }
    }

    /**
     * Returns null when the URL was never registered; a registered URL always yields a view.
     */
    @Override
    public WebView obtain(Context context, String url) {
        WebView webView;
        PoolEntry poolEntry = pools.get(url);
        boolean isFromThePool = false;
        long start = SystemClock.uptimeMillis();
        if ((null == poolEntry) || poolEntry.views.isEmpty()) {
            // A miss builds a view with prefetch false and schedules no fill.
            webView = (null != poolEntry) ? poolEntry.factory.create(wrapContext(context), false) : null;
        } else {
            synchronized (lock) {
                isFromThePool = true;
                // The view at index 0 is the oldest one added.
                webView = poolEntry.views.remove(0);
                Context webViewContext = webView.getContext();
                ((MutableContextWrapper) webViewContext).setBaseContext(context);
                // A released view may have been paused by its old container.
                webView.onResume();
                webView.getSettings().setJavaScriptEnabled(true);
                // Each hit queues one refill, so the entry tends back toward maxSize one view per
                // idle period.
                if (poolEntry.views.size() < poolEntry.maxSize) {
                    scheduleFill(poolEntry);
                }
            }
        }
        // Unregistered URLs are not reported.
        if (null != poolEntry)
            reportGet(isFromThePool, start, poolEntry);
        return webView;
    }


    @Override
    public WebViewManager register(String url, WebViewCreator webViewCreator, int maxSize) {
        // A repeat registration of the same URL and a null creator are both ignored, keeping the
        // first entry's creator and limit.
        if (!pools.containsKey(url) && null != webViewCreator) {
            PoolEntry poolEntry = new PoolEntry(webViewCreator, new ArrayList<WebView>(), maxSize);
            pools.put(url, poolEntry);
            scheduleFill(poolEntry);
        }
        return this;
    }

    /**
     * Stops the view, rebinds it to the pool context and blanks it before it can be reused.
     */
    @Override
    public void release(String url, WebView webView) {
        if (null == webView) {
            return;
        }
        webView.stopLoading();
        setContext(webView, context);
        webView.loadUrl("about:blank");
        // The blanked view goes back to its pool, so the next obtain reuses it. Only views the
        // pool can rebind (a MutableContextWrapper context) are kept.
        PoolEntry poolEntry = pools.get(url);
        // Views for unregistered URLs are blanked but not kept.
        if (poolEntry != null && webView.getContext() instanceof MutableContextWrapper) {
            synchronized (lock) {
                // The contains check keeps a view released twice from appearing twice in the list;
                // the add is not bounded by maxSize.
                if (!poolEntry.views.contains(webView)) {
                    poolEntry.views.add(webView);
                }
            }
        }
    }


    /**
     * views is read and changed by obtain, release and the idle fill, which all take the pool lock
     * when changing it.
     */
    class PoolEntry {
        public final WebViewCreator factory;
        public final List<WebView> views;
        public final int maxSize;

        public PoolEntry(WebViewCreator factory, List<WebView> views, int size) {
            this.factory = factory;
            this.views = views;
            this.maxSize = size;
        }
    }
}
