/*
 * Receives video sample groups from the media session's frame output and passes them to the
 * session render. It drops a null group, and drops the first sample that comes from a sub-stream
 * while the session's first-sub-stream flag is set.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

class FrameOutputAdapter implements BMGMediaSession.FrameOutput{
    final BMGSessionRender session;

    FrameOutputAdapter(BMGSessionRender session) {
        this.session = session;
    }
    @Override
    public void onFrame(VideoSampleGroup group) {
        // A null group is ignored without touching session state.
        if(group == null){
            return;
        }
        if (this.session.isSampleFromSubStream(group)) {
            // mFirstSubStream is shared session state. Clearing it lets later sub-stream samples
            // through until something sets it again.
            if(this.session.mFirstSubStream){
                Log.i("arvbmg", "skip first sub stream");
                this.session.debugSampleTime("BMGSessionRender subStream onFrame", group);
                this.session.mFirstSubStream = false;
                // The dropped group is freed here because it is never handed on.
                group.free();
                return;
            }
        }
        this.session.debugSampleTime("BMGSessionRender onFrame", group);
        this.session.putSourceSample(group);


    }
}
