/*
 * Hosts a FilamentEngine on a SurfaceView and keeps it in step with the view and with a host
 * lifecycle. The engine is null until setEngineConfig builds it. After that, size changes push the
 * viewport, lifecycle events drive resume, pause and teardown, and touches are routed by action to
 * the engine's listener. Each callback checks the engine for null first, since ON_DESTROY clears
 * it.
 */
package com.f101.renderengine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.engine.config.EngineConfig;
import com.f101.renderengine.gesture.TouchListener;

/**
 * The surface a FilamentEngine draws on. setEngineConfig creates the engine; the viewport follows
 * the view's size, the engine resumes and pauses with the lifecycle it is given and is destroyed
 * with it, and touches go to the engine's touch listener.
 */
public class FilamentView extends SurfaceView {
    private FilamentEngine filamentEngine;
    private Lifecycle lifecycle;
    /**
     * After ON_DESTROY the field is null, so a later setEngineConfig builds a fresh engine instead
     * of reusing the destroyed one.
     */
    private final LifecycleEventObserver observer = (source, event) -> {
        if (filamentEngine == null) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            filamentEngine.resume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            filamentEngine.pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            filamentEngine.destroy();
            filamentEngine = null;
        }
    };

    public FilamentView(Context context) {
        super(context);
    }

    public FilamentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilamentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves the observer from any previous lifecycle to this one, so only one lifecycle drives the
     * engine. A lifecycle already past ON_CREATE replays the missed events to a new observer, so
     * an owner that is already resumed resumes an existing engine at once.
     */
    public final void setLifecycle(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(observer);
        }
        this.lifecycle = lifecycle;
        lifecycle.addObserver(observer);
    }

    /** A new config replaces the engine's config, or creates the engine on first call. */
    public final void setEngineConfig(EngineConfig engineConfig) {
        if (filamentEngine == null) {
            filamentEngine = new FilamentEngine(engineConfig);
            filamentEngine.setView(this);
            // Before layout the size is 0 by 0, so onSizeChanged sets the viewport later instead.
            if (getWidth() > 0 && getHeight() > 0) {
                filamentEngine.setViewport(getWidth(), getHeight());
            }
        } else {
            filamentEngine.setEngineConfig(engineConfig);
        }
    }

    public final FilamentEngine getFilamentEngine() {
        return filamentEngine;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (filamentEngine != null && w > 0 && h > 0) {
            filamentEngine.setViewport(w, h);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchListener listener = filamentEngine == null ? null : filamentEngine.getTouchListener();
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // CANCEL goes to onTouchUp just like UP, so the listener ends the gesture either way.
        // Other actions, such as a second pointer going down, are consumed without being reported,
        // because the method still returns true.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onTouchUp(event);
                break;
            default:
                break;
        }
        return true;
    }
}
