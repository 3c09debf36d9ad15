// Stands for ByteWebView's WebViewUtils (SDK piece no registry serves): the blank-screen check
// draws the web view into a small bitmap and reports 1 when every pixel has the same colour,
// 0 when not, -1 when the view has no size or cannot be drawn.
package com.bytedance.bytewebview.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

public final class WebViewUtils {
    private WebViewUtils() {
    }

    public static int checkBlankScreen(WebView webView) {
        if (webView == null || webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            return -1;
        }
        try {
            float scale = Math.min(1f, 100f / Math.max(webView.getWidth(), webView.getHeight()));
            int w = Math.max(1, (int) (webView.getWidth() * scale));
            int h = Math.max(1, (int) (webView.getHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            webView.draw(canvas);
            int first = bitmap.getPixel(0, 0);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitmap.getPixel(x, y) != first) {
                        return 0;
                    }
                }
            }
            return 1;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
