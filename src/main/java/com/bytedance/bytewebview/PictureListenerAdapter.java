/*
 * Bridges the platform WebView.PictureListener to the container's PictureListener, passing the
 * platform WebView and Picture straight through. The owning container is stored alongside the
 * listener.
 */
package com.bytedance.bytewebview;

import android.graphics.Picture;
import android.webkit.WebView;

class PictureListenerAdapter implements WebView.PictureListener {
    final WebViewContainer owner;
    final WebViewContainer.PictureListener listener;

    PictureListenerAdapter(WebViewContainer container, WebViewContainer.PictureListener pictureListener) {
        this.owner = container;
        this.listener = pictureListener;
    }

    @Override
    public void onNewPicture(WebView webView, Picture picture) {
        this.listener.onNewPicture(webView, picture);
    }
}
