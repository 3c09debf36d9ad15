package com.bytedance.bytewebview;

import android.graphics.Picture;
import android.webkit.WebView;

/**
 * Bridges the platform picture callback to the container's PictureListener without changing its
 * arguments.
 */
class PictureListenerAdapter implements WebView.PictureListener {
    final AlgorithmEffectCollector owner;
    final AlgorithmEffectCollector.PictureListener listener;

    PictureListenerAdapter(AlgorithmEffectCollector collector, AlgorithmEffectCollector.PictureListener pictureListener) {
        this.owner = collector;
        this.listener = pictureListener;
    }

    @Override
    public void onNewPicture(WebView webView, Picture picture) {
        this.listener.onNewPicture(webView, picture);
    }
}
