/*
 * A FrameLayout that hosts one WebView child and forwards most web calls to it, returning fixed
 * fallbacks when no WebView is set. The view-inflation constructors build a default WebView
 * through ByteWebViewManager. If that WebView is an InnerWebView, init turns on interception and
 * records a navigation-start time. The container resizes the child when its own size changes.
 * Detaching pauses the page and disables JavaScript, and the next attach restores both. Scroll
 * metrics come from the child's protected compute methods, called by reflection. The callback
 * clients are only stored and returned here.
 */
package com.bytedance.bytewebview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textclassifier.TextClassifier;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bytedance.bytewebview.manager.ByteWebViewManager;
import com.bytedance.bytewebview.monitor.MonitorSettings;
import com.bytedance.bytewebview.monitor.WebViewMetrics;
import com.bytedance.bytewebview.util.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.Map;

public class WebViewContainer extends FrameLayout implements View.OnLayoutChangeListener, WebViewEventListener {
    /**
     * Holds the hit-test result taken from the current WebView when getHitTestResult builds the
     * wrapper.
     */
    public static class HitTestResultWrapper {
        private WebView.HitTestResult hitTestResult;

        public HitTestResultWrapper(WebView.HitTestResult hitTestResult) {
            this.hitTestResult = hitTestResult;
        }

    }

    /**
     * The single hosted child, replaced by setWebView. canScrollHorizontally/Vertically, scrollBy,
     * scrollTo, setBackgroundColor and setOnLongClickListener call it without a null check, so
     * they need a WebView to be set.
     */
    private WebView webView;
    /**
     * Stored by setWebChromeClient and returned by getWebChromeClient; nothing in this class
     * installs it on the WebView.
     */
    private WebChromeClientWrapper webChromeClient;
    private CallbackWebViewClient webViewClient;
    /**
     * Set to true only in onDetachedFromWindow after pauseView ran. onAttachedToWindow uses it so
     * resumeView runs once per pause and never on a first attach.
     */
    private boolean needsResume;
    /**
     * The JavaScript setting captured by pauseView just before it disables JavaScript; resumeView
     * writes it back.
     */
    private boolean javaScriptWasEnabled = true;
    private boolean initialized = false;
    /**
     * Cached wrapper around the current WebView's settings, built in setWebView or on first use by
     * getSettings.
     */
    private WebSettingsWrapper settings;

    public interface FindResultListener {

        void onFindResult(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    @Deprecated
    public interface PictureListener {
        @Deprecated
        void onNewPicture(WebView view, Picture picture);
    }

    public WebViewContainer(Context context) {
        super(context);
        init();
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Unlike the other constructors, this one skips init: no layout-change listener is registered
     * and no navigation start is recorded. With addToViewHierarchy false, the WebView is held but
     * not added as a child, and the settings wrapper waits until getSettings.
     */
    public WebViewContainer(WebView webView, boolean addToViewHierarchy) {
        super(webView.getContext());
        this.webView = webView;
        if (addToViewHierarchy) {
            setWebView(webView);
        }
    }

    /**
     * Counterpart of pauseView: resumes the page and restores JavaScript to its state before the pause.
     */
    private void resumeView(WebView view) {
        // The WebView is resumed before JavaScript is switched back to its saved state.
        view.onResume();
        if (view.getSettings() != null) {
            view.getSettings().setJavaScriptEnabled(javaScriptWasEnabled);
        }
    }

    private void pauseView(WebView view) {
        // The JavaScript flag must be read before it is set to false; reversing the two steps
        // would save false, and resumeView would leave JavaScript off.
        view.onPause();
        if (view.getSettings() != null) {
            javaScriptWasEnabled = view.getSettings().getJavaScriptEnabled();
            view.getSettings().setJavaScriptEnabled(false);
        }
    }

    private void init() {
        // The timestamp is taken before the WebView is created, so the recorded navigation start
        // includes creation time.
        long start = SystemClock.uptimeMillis();
        WebView webView = ByteWebViewManager.getInstance().createDefaultWebView(getContext());
        setWebView(webView);
        // Interception and metrics exist only on InnerWebView; any other WebView type from the
        // manager is hosted without them.
        if (webView instanceof InnerWebView) {
            InnerWebView innerWebView = ((InnerWebView) webView);
            innerWebView.setEnableIntercept(true);

            WebViewMetrics statInfo = innerWebView.getStatInfo();
            if (statInfo != null) {
                statInfo.setNavigationStart(start);
            }
        }

        // Registers this container so that onLayoutChange keeps the child's size in step with its
        // own.
        addOnLayoutChangeListener(this);
    }

    public void destroyWebView() {
        if (this.webView != null) {
            // The WebView is destroyed but stays attached and referenced, so later forwarding
            // calls still reach the destroyed instance.
            this.webView.destroy();
        }
    }

    @Override
    public void onScrollOffsetChanged(int oldX, int oldY, int dx, int dy) {
    }

    @Override
    public void onWebOverScroll(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }

    @Override
    public void drawWebContent(Canvas canvas) {
    }

    public void setWebView(WebView webView) {
        if (this.webView != null) {
            // The previous child is removed without requesting layout; the addView below triggers
            // the layout pass.
            this.removeViewInLayout(this.webView);
        }

        this.webView = webView;
        // If the new WebView reports no settings, the wrapper from the previous WebView is kept.
        if (this.webView.getSettings() != null) {
            this.settings = new WebSettingsWrapper(this.webView.getSettings());
        }
        addView(webView);
    }

    public void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(url);
        }
    }

    public void loadUrlWithHeaders(String url, Map<String, String> headers) {
        if (this.webView != null) {
            this.webView.loadUrl(url, headers);
        }
    }

    @Override
    public boolean onWebNestedScroll(int axes, int nestedScrollAxes, int direction, int dxUnconsumed, int dxConsumed, int dyUnconsumed, int dyConsumed, int nestedScrollAxes2, boolean isMoved) {
        return false;
    }

    @Override
    public boolean onWebTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void autofill(SparseArray<AutofillValue> values) {
        super.autofill(values);
    }

    public void pause() {
        if (this.webView != null) {
            // Only the page is paused; unlike pauseView, JavaScript stays enabled and needsResume
            // is not set.
            this.webView.onPause();
        }
    }

    @Override
    public boolean onWebGenericMotion(MotionEvent event) {
        return false;
    }

    public void resume() {
        if (this.webView != null) {
            // Only onResume is called; the JavaScript state saved by pauseView is not restored
            // here.
            this.webView.onResume();
        }

    }

    @Override
    public boolean onWebTrackballEvent(MotionEvent event) {
        return false;
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        // Scroll capability is reported from the child, since the container itself never scrolls.
        return this.webView.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return this.webView.canScrollVertically(direction);
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        // These compute methods are protected on View, so the method is looked up on the WebView
        // by name through ReflectionUtils and made accessible. Any exception during lookup or
        // invocation, including a null method, is printed and -1 is returned. The other five
        // compute methods below follow the same pattern.
        try {
            Method method = ReflectionUtils.findMethod(webView, "computeHorizontalScrollExtent");
            method.setAccessible(true);
            return (int) method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        try {
            Method method = ReflectionUtils.findMethod(webView, "computeHorizontalScrollOffset");
            method.setAccessible(true);
            return (int) method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        try {
            Method method = ReflectionUtils.findMethod(webView, "computeHorizontalScrollRange");
            method.setAccessible(true);
            return (int) method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void computeScroll() {
        if (this.webView != null) {
            // Lets the child advance its own scroll animation when the framework asks the
            // container to compute scroll.
            this.webView.computeScroll();
        }
    }

    @Override
    protected int computeVerticalScrollExtent() {
        try {
            Method method = ReflectionUtils.findMethod(webView, "computeVerticalScrollExtent");
            method.setAccessible(true);
            return (int) method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        try {
            Method method = ReflectionUtils.findMethod(webView, "computeVerticalScrollOffset");
            method.setAccessible(true);
            return (int) method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        try {
            Method method = ReflectionUtils.findMethod(webView, "computeVerticalScrollRange");
            method.setAccessible(true);
            return (int) method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View findFocus() {
        return super.findFocus();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return super.getAccessibilityClassName();
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider() {
        return super.getAccessibilityNodeProvider();
    }

    public SslCertificate getCertificate() {
        return this.webView != null ? this.webView.getCertificate() : null;
    }

    public int getContentHeight() {
        // Each getter of this kind returns a fixed fallback when no WebView is set: null for
        // objects, 0 for counts, false for flags and 1.0 for scale.
        return this.webView != null ? this.webView.getContentHeight() : 0;
    }

    public Bitmap getFavicon() {
        return this.webView != null ? this.webView.getFavicon() : null;
    }

    @Override
    public Handler getHandler() {
        return super.getHandler();
    }

    public HitTestResultWrapper getHitTestResult() {
        // A new wrapper is built on every call; without a WebView the result is null, not an empty
        // wrapper.
        return this.webView != null ? new HitTestResultWrapper(this.webView.getHitTestResult()) : null;
    }

    public WebChromeClient getInnerWebChromeClient() {
        // The client is resolved in order: the InnerWebView's own compat getter, then the platform
        // getter on API 26 (O) and later, then the value stored by setInnerWebChromeClient. For
        // example, a plain WebView on API 24 returns the stored field even if the WebView holds a
        // different client.
        if (this.webView == null) {
            return null;
        } else if (webView instanceof InnerWebView) {
            return ((InnerWebView) webView).getWebChromeClientCompat();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return this.webView.getWebChromeClient();
        } else {
            return innerWebChromeClient;
        }

    }

    public WebViewClient getInnerWebViewClient() {
        // Same resolution order as getInnerWebChromeClient, ending with the value stored by
        // setInnerWebViewClient.
        if (this.webView == null) {
            return null;
        } else if (webView instanceof InnerWebView) {
            return ((InnerWebView) webView).getWebViewClientCompat();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return this.webView.getWebViewClient();
        } else {
            return innerWebViewClient;
        }
    }

    public MonitorSettings getMonitorConfig() {
        return this.webView instanceof InnerWebView ? ((InnerWebView) this.webView).getMonitorConfig() : null;
    }

    public String getOriginalUrl() {
        return this.webView != null ? this.webView.getOriginalUrl() : null;
    }

    public int getProgress() {
        return this.webView != null ? this.webView.getProgress() : 0;
    }

    public boolean getRendererPriorityWaivedWhenNotVisible() {
        return this.webView != null ? this.webView.getRendererPriorityWaivedWhenNotVisible() : false;
    }

    public int getRendererRequestedPriority() {
        return this.webView != null ? this.webView.getRendererRequestedPriority() : 0;
    }

    public float getScale() {
        return this.webView != null ? this.webView.getScale() : 1.0F;
    }

    @Override
    public float getScaleX() {
        return super.getScaleX();
    }

    @Override
    public float getScaleY() {
        return super.getScaleY();
    }

    public WebSettingsWrapper getSettings() {
        // The wrapper is built lazily; this covers the case where the constructor took a WebView
        // but never called setWebView.
        if (this.settings != null) {
            return this.settings;
        } else if (this.webView != null && this.webView.getSettings() != null) {
            this.settings = new WebSettingsWrapper(this.webView.getSettings());
            return this.settings;
        } else {
            return null;
        }
    }

    public WebViewMetrics getStatInfo() {
        return this.webView instanceof InnerWebView ? ((InnerWebView) this.webView).getStatInfo() : null;
    }

    public TextClassifier getTextClassifier() {
        return this.webView != null ? this.webView.getTextClassifier() : null;
    }

    public String getTitle() {
        return this.webView != null ? this.webView.getTitle() : null;
    }

    public String getUrl() {
        return this.webView != null ? this.webView.getUrl() : null;
    }

    public WebChromeClientWrapper getWebChromeClient() {
        return this.webChromeClient;
    }

    public int getWebScrollX() {
        return this.webView != null ? this.webView.getScrollX() : 0;
    }

    public int getWebScrollY() {
        return this.webView != null ? this.webView.getScrollY() : 0;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public CallbackWebViewClient getWebViewClient() {
        return this.webViewClient;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A first attach finds this flag false, so resumeView runs only after a detach paused the
        // view.
        if (this.needsResume) {
            resumeView(this.webView);
            this.needsResume = false;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return super.onCreateInputConnection(outAttrs);
    }

    // Pauses the page and disables JavaScript while detached; undone on the next attach.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With no WebView nothing is paused and needsResume stays false, so the next attach does
        // nothing.
        if (this.webView != null) {
            pauseView(this.webView);
            this.needsResume = true;
        }

    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newH = bottom - top;
        int newW = right - left;
        int oldH = oldBottom - oldTop;
        int oldW = oldRight - oldLeft;
        // Example: old bounds (0,0,1080,1000) and new bounds (0,0,1080,1920) give heights 1000 and
        // 1920, so the child is set to 1080×1920. A move that keeps width and height leaves the
        // child untouched.
        if (oldH != newH || oldW != newW) {
            // Keep the inner WebView sized to this container.
            View webView = getWebView();
            if (webView != null) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                // A child without layout params is left as is.
                if (layoutParams != null) {
                    layoutParams.width = newW;
                    layoutParams.height = newH;
                    webView.setLayoutParams(layoutParams);
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
        super.onProvideAutofillVirtualStructure(structure, flags);
    }

    @Override
    public void onProvideVirtualStructure(ViewStructure structure) {
        super.onProvideVirtualStructure(structure);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public boolean performLongClick() {
        return super.performLongClick();
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        // Scrolling goes to the child, so the container's own scroll position stays at zero.
        this.webView.scrollBy(dx, dy);
    }

    @Override
    public void scrollTo(int x, int y) {
        this.webView.scrollTo(x, y);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the WebView's background changes; the container's own background is left as it was.
        this.webView.setBackgroundColor(color);
    }

    public void setCertificate(SslCertificate certificate) {
        if (this.webView != null) {
            this.webView.setCertificate(certificate);
        }

    }

    public void setDownloadListener(DownloadListener listener) {
        if (this.webView != null) {
            this.webView.setDownloadListener(listener);
        }

    }

    public void setEnableIntercept(boolean enable) {
        if (this.webView instanceof InnerWebView) {
            ((InnerWebView) this.webView).setEnableIntercept(enable);
        }

    }

    public void setFindListener(final FindResultListener listener) {
        if (this.webView != null) {
            // A new adapter is created on every call and replaces any earlier find listener on the
            // WebView.
            this.webView.setFindListener(new FindListenerAdapter(this, listener));
        }

    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.setHorizontalScrollBarEnabled(enabled);
        }

    }

    @Deprecated
    public void setHorizontalScrollbarOverlay(boolean overlay) {
        if (this.webView != null) {
            this.webView.setHorizontalScrollbarOverlay(overlay);
        }

    }

    public void setInitialScale(int scaleInPercent) {
        if (this.webView != null) {
            this.webView.setInitialScale(scaleInPercent);
        }

    }

    public void setInnerWebChromeClient(WebChromeClient client) {
        // Stored only as the last fallback for getInnerWebChromeClient; it is not set on the
        // WebView.
        this.innerWebChromeClient = client;
    }

    /**
     * Fallback clients, returned by the inner-client getters only for a non-InnerWebView below API
     * 26.
     */
    private WebChromeClient innerWebChromeClient;
    private WebViewClient innerWebViewClient;

    public void setInnerWebViewClient(WebViewClient client) {
        this.innerWebViewClient = client;
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (this.webView != null) {
            // Whatever params the container receives, the child is reset to MATCH_PARENT in both
            // directions so it fills the container.
            this.webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

    }

    public void setMapTrackballToArrowKeys(boolean setMap) {
        if (this.webView != null) {
            this.webView.setMapTrackballToArrowKeys(setMap);
        }

    }

    public void setMonitorConfig(MonitorSettings settings) {
        if (this.webView instanceof InnerWebView) {
            ((InnerWebView) this.webView).setMonitorConfig(settings);
        }

    }

    public void setNetworkAvailable(boolean networkUp) {
        if (this.webView != null) {
            this.webView.setNetworkAvailable(networkUp);
        }

    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // The listener goes to the WebView, not the container, so long presses on page content
        // trigger it.
        this.webView.setOnLongClickListener(l);
    }

    @Override
    public void setOverScrollMode(int mode) {
        if (this.webView != null) {
            this.webView.setOverScrollMode(mode);
        }

    }

    public void setPictureListener(final WebViewContainer.PictureListener listener) {
        if (this.webView != null) {
            // Each call wraps the listener in a fresh adapter that replaces any earlier picture
            // listener.
            this.webView.setPictureListener(new PictureListenerAdapter(this, listener));
        }

    }

    @Override
    public void setScrollBarStyle(int style) {
        if (this.webView != null) {
            this.webView.setScrollBarStyle(style);
        }

    }

    public void setTextClassifier(TextClassifier textClassifier) {
        if (this.webView != null) {
            this.webView.setTextClassifier(textClassifier);
        }

    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.setVerticalScrollBarEnabled(enabled);
        }

    }

    @Deprecated
    public void setVerticalScrollbarOverlay(boolean overlay) {
        if (this.webView != null) {
            this.webView.setVerticalScrollbarOverlay(overlay);
        }

    }

    public void setWebChromeClient(WebChromeClientWrapper webChromeClient) {
        // Stored for getWebChromeClient only; the WebView's own chrome client is not changed here.
        this.webChromeClient = webChromeClient;
    }

    public void setWebViewClient(CallbackWebViewClient webViewClient) {
        // Stored for getWebViewClient only; the WebView's own client is not changed here.
        this.webViewClient = webViewClient;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return super.shouldDelayChildPressedState();
    }
}
