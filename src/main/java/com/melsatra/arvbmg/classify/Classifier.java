/*
 * Drives a native classifier. init configures it, and the config's stabilizer is passed
 * separately. processFrame or processFrameCopy feeds frame samples, and applyAutoDirect works on a
 * tracker sequence. finishGetResult returns a TrackVideoInfo. Each public method forwards to a
 * native counterpart. mRelease records whether release has run, so that finalize can release a
 * native classifier that is still open.
 */
package com.melsatra.arvbmg.classify;

import com.melsatra.arvbmg.common.TrackVideoInfo;
import com.melsatra.arvbmg.common.TrackerSequence;
import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class Classifier extends BMGNativeObjectRef {

    /**
     * Set to true by release and read only by finalize.
     */
    private boolean mRelease = false;

    public Classifier() {
        this(nativeCreateClassifier(), "Classifier");
    }

    private Classifier(long nativeHandle, String classType) {
        super(nativeHandle, classType);
    }

    @Override
    protected void finalize() throws Throwable {
        // Skips release when it was already called explicitly, so finalize does not release the
        // handle a second time.
        if (!mRelease) {
            release();
        }
        super.finalize();
    }

    public int init(String[] strings, ClassifierConfig config) {
        // A null config throws NullPointerException here, before any native call is made.
        return nativeInit(strings, config, config.stabilizer);
    }

    private native int nativeInit(String[] stringArray, ClassifierConfig config, Stabilizer stabilizer);

    public int applyAutoDirect(TrackerSequence sequence) {
        return nativeApplyAutoDirect(sequence);
    }

    private native int nativeApplyAutoDirect(TrackerSequence sequence);

    public void processFrame(FrameExporterSample sample) {
        nativeProcessFrame(sample);
    }

    private native void nativeProcessFrame(FrameExporterSample sample);

    public void processFrameCopy(FrameExporterSample sample) {
        nativeProcessFrameCopy(sample);
    }

    private native void nativeProcessFrameCopy(FrameExporterSample sample);

    public TrackVideoInfo finishGetResult() {
        return nativeFinishGetResult();
    }

    private native TrackVideoInfo nativeFinishGetResult();

    public void setDebug(boolean debug) {
        nativeSetDebug(debug);
    }

    private native void nativeSetDebug(boolean mDebugLog);

    public void release() {
        // The flag is set before the native call, so finalize will not try again even if
        // nativeRelease throws.
        mRelease = true;
        nativeRelease();
    }

    private native void nativeRelease();

    private static native long nativeCreateClassifier();

}
