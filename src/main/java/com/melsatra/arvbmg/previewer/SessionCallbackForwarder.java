/*
 * Relays every media-session event to the owner's mSessionCallbacks by wrapping each call in a
 * Runnable passed to owner.runOnSessionHandler, so that method decides the thread and timing of
 * delivery rather than whichever thread the session reports on. Each event's arguments are
 * captured as final parameters, so the Runnable passes on the values as they were when the event
 * arrived. Main-stream and sub-stream events use separate methods but follow the same pattern;
 * only the two seek relays add anything, a log line when owner.isDebug() is true.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

/**
 * Holds only the owning render; mSessionCallbacks is read from it inside each Runnable when the
 * Runnable runs, not when the event arrives.
 */
class SessionCallbackForwarder implements BMGMediaSession.SessionCallback {

    final BMGPreviewerSessionRender owner;
    SessionCallbackForwarder(BMGPreviewerSessionRender render) {
        this.owner = render;
    }

    @Override
    public void onPrepared() {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onPrepared();
            }
        });
    }

    @Override
    public void onSubStreamPrepared() {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onSubStreamPrepared();
            }
        });
    }

    @Override
    public void onSeek(final int errorCode, final int seekId, final String domain, final String desc) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                // The debug check also runs inside the Runnable, so logging follows the owner's
                // debug flag at delivery time; only the error code and seek id are logged, while
                // domain and desc are passed on unlogged.
                if (owner.isDebug()) {
                    Log.i("arvbmg", "seek error code " + errorCode + " id " + seekId);
                }
                owner.mSessionCallbacks.onSeek(errorCode, seekId, domain, desc);
            }
        });
    }

    @Override
    public void onSubStreamSeek(final int errorCode, final int seekId, final String domain, final String desc) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                // Same gated logging as onSeek, with wording that tells sub-stream seeks apart in
                // the log.
                if (owner.isDebug()) {
                    Log.i("arvbmg", "seek sub stream error code " + errorCode + " id " + seekId);
                }
                owner.mSessionCallbacks.onSubStreamSeek(errorCode, seekId, domain, desc);
            }
        });
    }

    @Override
    public void onFail(final int errorCode, final String domain, final String desc) {
        // Failure details are forwarded as given; no retry, logging or state change happens here.
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onFail(errorCode, domain, desc);
            }
        });
    }

    @Override
    public void onSubStreamFail(final int errorCode, final String domain, final String desc) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onSubStreamFail(errorCode, domain, desc);
            }
        });
    }

    @Override
    public void onComplete(final int serialId) {
        // serialId is passed through untouched, and this class keeps no record of completed
        // serials.
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onComplete(serialId);
            }
        });
    }

    @Override
    public void onPrepareCacheProgress(final int progress) {
        // Progress is forwarded without range checks or filtering, so each report, repeats
        // included, is posted onward.
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onPrepareCacheProgress(progress);
            }
        });
    }

    @Override
    public void onSubPrepareCacheProgress(final int progress) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onSubPrepareCacheProgress(progress);
            }
        });
    }

    @Override
    public void onSubStreamReBuffer(final int bufferType, final int extra) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onSubStreamReBuffer(bufferType, extra);
            }
        });
    }

    /**
     * Buffer type and extra are passed on without interpretation; their meaning belongs to the
     * session and the listener.
     */
    @Override
    public void onReBuffer(final int bufferType, final int extra) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onReBuffer(bufferType, extra);
            }
        });
    }

    /**
     * fps stays a double and is forwarded as is, with no rounding.
     */
    @Override
    public void onFpsNotify(final double fps) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onFpsNotify(fps);
            }
        });
    }

    @Override
    public void onReload(final int value, final int extra) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onReload(value, extra);
            }
        });
    }

    @Override
    public void onSubReload(final int value, final int extra) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onSubReload(value, extra);
            }
        });
    }

    @Override
    public void onDecodeReport(final int clipIndex, final int decodeType) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onDecodeReport(clipIndex, decodeType);
            }
        });
    }

    @Override
    public void onSubStreamDecodeReport(final int clipIndex, final int decodeType) {
        owner.runOnSessionHandler(new Runnable() {
            @Override
            public void run() {
                owner.mSessionCallbacks.onSubStreamDecodeReport(clipIndex, decodeType);
            }
        });
    }

}
