/*
 * Frame that inflates a single loading icon and spins it while attached to a window. The
 * constructor reads the autoRefresh attribute before inflating the layout. Attaching starts the
 * rotation when autoRefresh is set, and detaching or stopLoading clears it. The rotation Animation
 * comes from RotationAnimationProvider through a lazy, so it is loaded on the first attach and
 * reused afterwards.
 */
package com.f101.vrlite.base.uicomponents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f101.vrlite.base.uicomponents.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoadingView extends FrameLayout {

    private ImageView loadingImageView;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final Lazy rotationAnimationLazy = LazyKt.lazy(new RotationAnimationProvider(this));
    /**
     * Defaults to true when the attribute is absent; when false, attaching never starts the
     * rotation.
     */
    private boolean autoRefresh = true;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initImageView();
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.LoadingView);
        this.autoRefresh = typedArray.getBoolean(R.styleable.LoadingView_autoRefresh, true);
        typedArray.recycle();
    }

    private void initImageView() {
        // inflate adds the layout as children of this frame, and the icon is then looked up by id
        // inside it.
        loadingImageView = (ImageView)inflate(getContext(), R.layout.ui_components_loading_view, this).findViewById(R.id.iv_loading);
    }

    private Animation getRotationAnimation() {
        return (Animation) this.rotationAnimationLazy.getValue();
    }

    /**
     * Stops the current spin only; a later reattach restarts it if autoRefresh is set.
     */
    public final void stopLoading() {
        if (loadingImageView != null) {
            loadingImageView.clearAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh && loadingImageView != null) {
            loadingImageView.startAnimation(getRotationAnimation());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animation is cleared whenever the view leaves the window, so each attach starts it
        // fresh.
        if (loadingImageView != null) {
            loadingImageView.clearAnimation();
        }
        super.onDetachedFromWindow();
    }
}
