// Stand-in for the media engine's BMGMediaSession: the native decode session behind a previewer.
// It holds the frame output and the session callback the engine reports to; with no decoder here,
// the events reach them only through the emit methods (what the engine's threads would call).
package com.melsatra.arvbmg.previewer;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

public class BMGMediaSession {
    public interface SessionCallback {
        void onPrepared();

        void onSubStreamPrepared();

        void onSeek(int errorCode, int seekId, String domain, String desc);

        void onSubStreamSeek(int errorCode, int seekId, String domain, String desc);

        void onComplete(int serialId);

        void onFail(int errorCode, String domain, String desc);

        void onSubStreamFail(int errorCode, String domain, String desc);

        void onReBuffer(int bufferType, int extra);

        void onSubStreamReBuffer(int bufferType, int extra);

        void onPrepareCacheProgress(int progress);

        void onSubPrepareCacheProgress(int progress);

        void onDecodeReport(int clipIndex, int decodeType);

        void onSubStreamDecodeReport(int clipIndex, int decodeType);

        void onFpsNotify(double fps);

        void onReload(int value, int extra);

        void onSubReload(int value, int extra);
    }

    public interface FrameOutput {
        void onFrame(VideoSampleGroup group);
    }

    private volatile SessionCallback sessionCallback;
    private volatile boolean debug;
    private volatile FrameOutput frameOutput;

    public void setSessionCallback(SessionCallback callback) {
        this.sessionCallback = callback;
    }

    public SessionCallback getSessionCallback() {
        return sessionCallback;
    }

    public void enableDebug() {
        debug = true;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    public void setFrameOutput(FrameOutput output) {
        this.frameOutput = output;
    }

    /** Ends the session: no callback or frame output is reached after it. */
    public void terminate() {
        sessionCallback = null;
        frameOutput = null;
    }

    /** Hands a decoded frame group to the frame output, as the decoder thread does. */
    public void emitFrame(VideoSampleGroup group) {
        FrameOutput output = frameOutput;
        if (output != null) {
            output.onFrame(group);
        }
    }
}
