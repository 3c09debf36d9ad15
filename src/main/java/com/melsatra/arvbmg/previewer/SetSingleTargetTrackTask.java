/*
 * Installs the tracking info for a single-target track on the owning render, and refuses to start
 * while a previous track's info or tracker object is still present.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.algorithm.SingleTargetTrackInfo;

class SetSingleTargetTrackTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final SingleTargetTrackInfo.TrackInfo trackInfo;

    SetSingleTargetTrackTask(BMGPreviewerSessionRender render, SingleTargetTrackInfo.TrackInfo trackInfo) {
        this.owner = render;
        this.trackInfo = trackInfo;
    }

    @Override
    protected void doTask() {
        if (owner.mSingleTargetTrackInfo != null) {
            throw new IllegalStateException("setSingleTargetTrack but mSingleTargetTrackInfo not null");
        }
        if (owner.mSingleTargetTrack != null) {
            throw new IllegalStateException("setSingleTargetTrack but mSingleTargetTrack not null");
        }
        // Only the info is stored here, leaving mSingleTargetTrack null; either check above throws
        // before any assignment, so a rejected start changes nothing.
        owner.mSingleTargetTrackInfo = trackInfo;
    }
}
