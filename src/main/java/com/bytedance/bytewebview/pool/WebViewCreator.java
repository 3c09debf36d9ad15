/*
 * Builds the WebViews that a pool holds or hands out for one registered URL.
 */
package com.bytedance.bytewebview.pool;

import android.content.Context;
import android.webkit.WebView;

public interface WebViewCreator {
    /**
     * prefetch is true when the pool builds the view ahead of use and false when obtain builds one
     * on a miss.
     */
    WebView create(final Context context,boolean prefetch);
}
