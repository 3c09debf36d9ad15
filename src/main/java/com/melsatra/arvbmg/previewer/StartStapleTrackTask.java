/*
 * Records the staple-track info on the owning render, and throws IllegalStateException if info
 * from an earlier start is still set.
 */
package com.melsatra.arvbmg.previewer;

class StartStapleTrackTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final BMGPreviewerSessionRender.StapleTrackInfo stapleTrackInfo;

    StartStapleTrackTask(BMGPreviewerSessionRender render, BMGPreviewerSessionRender.StapleTrackInfo stapleTrackInfo) {
        this.owner = render;
        this.stapleTrackInfo = stapleTrackInfo;
    }

    @Override
    protected void doTask() {
        if (owner.mStapleTrackInfo != null) {
            throw new IllegalStateException("startStapleTrack but mStapleTrackInfo not null");
        }
        // Only the info field is checked before assignment; no tracker object is checked or
        // created here.
        owner.mStapleTrackInfo = stapleTrackInfo;
    }
}
