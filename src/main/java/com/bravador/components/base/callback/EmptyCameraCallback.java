/*
 * Gives CameraCallback a do-nothing implementation that a caller can pass wherever a callback is
 * required but no event needs handling.
 */
package com.bravador.components.base.callback;

import com.bravador.components.base.api.CameraCallback;

/**
 * Every method is a no-op. The class is not final, so subclasses override only the events they
 * need.
 */
public class EmptyCameraCallback implements CameraCallback {
    /**
     * A method added to CameraCallback without a default body must also get one here, or this
     * class stops compiling.
     */
    @Override
    public void onCancelled(CameraCallback.Result result) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onComplete(CameraCallback.Result result) {
    }

    @Override
    public void onError(CameraCallback.Result result) {
    }

    @Override
    public void onExportFinished(CameraCallback.Result result) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onProgressEnd() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onResult(CameraCallback.Result result) {
    }

    /**
     * The path is never read, so a null path is accepted.
     */
    @Override
    public void onResultWithPath(CameraCallback.Result result, String path) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }
}
