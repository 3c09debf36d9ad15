/*
 * Fills one free slot of a WebView pool while the main thread is idle. WebViewPool registers it on
 * its idle queue; when it runs it takes the pool lock, builds one view through the entry's creator
 * if the entry is below its maxSize, and adds it to the entry's list.
 */
package com.bytedance.bytewebview.pool;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.MessageQueue;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.manager.ByteWebViewManager;

/**
 * Created per fill request, so each instance adds at most one view.
 */
class CacheFillIdleHandler implements MessageQueue.IdleHandler {
    final WebViewPool pool;
    final WebViewPool.PoolEntry entry;

    CacheFillIdleHandler(WebViewPool pool ,WebViewPool.PoolEntry entry) {
        this.pool = pool;
        this.entry = entry;
    }

    @Override
    public final boolean queueIdle() {
        synchronized (this.pool.lock) {
            // Re-checked under the lock because obtain and release may have changed the list since
            // the handler was queued.
            if (this.entry.views.size() < this.entry.maxSize) {
                // The wrapper lets obtain later swap in the caller's context with setBaseContext.
                Context context = new MutableContextWrapper(this.pool.context);
                WebView webView = this.entry.factory.create(context, true);
                if (ByteWebViewManager.getInstance().isReady()) {
                    BwLogger.debug("DefaultWebViewSupplier", "add a WebView cache");
                }
                this.entry.views.add(webView);
            }
            // Returning false removes the handler after this one run, even when nothing was added.
            return false;
        }
    }
}
