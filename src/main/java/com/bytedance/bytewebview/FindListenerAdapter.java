/*
 * Bridges the platform WebView.FindListener to the container's FindResultListener, passing the
 * match ordinal, match count and done flag through unchanged. The owning container is stored
 * alongside the listener.
 */
package com.bytedance.bytewebview;

import android.webkit.WebView;

class FindListenerAdapter implements WebView.FindListener {
    final WebViewContainer owner;
    final WebViewContainer.FindResultListener listener;

    FindListenerAdapter(WebViewContainer container, WebViewContainer.FindResultListener findResultListener) {
        this.owner = container;
        this.listener = findResultListener;
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        this.listener.onFindResult(activeMatchOrdinal, numberOfMatches, isDoneCounting);
    }
}
