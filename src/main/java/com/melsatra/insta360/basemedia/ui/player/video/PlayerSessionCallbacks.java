/*
 * Receives render-session callbacks for a VideoPlayerView and turns them into view state changes,
 * logging and listener notifications. Many callbacks return early unless isSessionAlive holds.
 * onPrepared either posts a replay, when onDecodeReport has set needSoftDecodeReplay, or marks the
 * view prepared, queues initProgressAndStart, ends loading and releases setupLatch. Seek results
 * are matched by id: a reload seek ends in finishLoading, while a regular seek handles a queued
 * second seek, restart, listeners and resume. onReload restores progress and seeks again if the
 * position is off by more than 1.1 frames.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.media.base.core.player.stabilizer.EffectContextUtils;
import app.media.base.core.player.stabilizer.params.MediaSrcPosition;
import app.media.base.core.player.stabilizer.params.ProjectParamsImpl;

import android.os.SystemClock;

import com.melsatra.arvbmg.previewer.BMGSessionRender;
import com.melsatra.arvbmg.previewer.PlaybackProgress;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;

import java.text.DecimalFormat;
import java.util.Collections;

/**
 * 视频预览回调（包含渲染回调和Previewer回调等）
 */
public class PlayerSessionCallbacks implements BMGSessionRender.Callbacks {
    public final VideoPlayerView playerView;
    /**
     * Set by onDecodeReport. While it is true, onPrepared posts a replay instead of finishing
     * preparation.
     */
    public boolean needSoftDecodeReplay;

    public PlayerSessionCallbacks(VideoPlayerView playerView) {
        this.playerView = playerView;
        needSoftDecodeReplay = false;
    }

    @Override
    public void onPrepared() {
        if (!VideoPlayerView.isSessionAlive(playerView)) {
            return;
        }

        // Costs are logged only when bmgPlayStartTime is positive, and it is reset to -1 so they
        // are logged once. For example, with playStartTime 1000, bmgPlayStartTime 1200 and now
        // 1500, the previewer cost is 300 ms and the total is 500 ms plus destroyCost.
        if (playerView.bmgPlayStartTime > 0) {
            long now = SystemClock.uptimeMillis();
            long previewerTime = now - playerView.bmgPlayStartTime;
            long myCostTime = now - playerView.playStartTime;
            if (playerView.destroyCost > 0) {
                VideoPlayerView.LOGGER.i("replay total cost: " + (myCostTime + playerView.destroyCost) + "ms, bmg play cost: " + previewerTime + "ms" + ", destroy cost: " + playerView.destroyCost + "ms");
            } else {
                VideoPlayerView.LOGGER.i("replay total cost: " + myCostTime + "ms, bmg replay cost: " + previewerTime + "ms" + ", without destroy");
            }
            playerView.bmgPlayStartTime = -1;
        }

        VideoPlayerView.LOGGER.d("onPrepared");

        // The source index is captured now and the replay is posted. Returning before setPrepared
        // leaves the view unprepared and the latch not yet released.
        if (needSoftDecodeReplay) {
            VideoPlayerView.LOGGER.d("onPrepared but need replay source for soft decode");
            final int sourceIndex = playerView.currentSourceIndex;
            playerView.post(new Runnable() {
                @Override
                public void run() {
                    replayFrom(sourceIndex);
                }
            });
            return;
        }

        VideoPlayerView.setPrepared(playerView, true);

        playerView.initAfterPrepared();

        // Deferred through queueTask instead of run inline. It fills the clip lists only when they
        // are empty and starts playback if play was requested.
        playerView.queueTask(new Runnable() {
            @Override
            public void run() {
                initProgressAndStart();
            }
        });

        playerView.updateControlBar();

        // 启动完毕
        VideoPlayerView.setLoading(playerView, false);
        if (playerView.basePlayerListener != null) {
            playerView.basePlayerListener.onLoadingFinish();
        }

        // The loading-finish listener may destroy the player, so alive is checked after it. If it
        // is false, preprocess loading and latch release are skipped.
        if (!playerView.alive) {
            VideoPlayerView.LOGGER.e("player is destroyed in loading finish callback ?!");
            return;
        }

        // 加载预处理数据
        if (!playerView.preloadSrcTimes.isEmpty()) {
            playerView.loadPreprocessData();
        }

        // 通知等待的线程返回
        if (playerView.setupLatch != null) {
            // Nulled after countDown, so each latch is released by whichever of onPrepared or
            // onFail sees it first.
            playerView.setupLatch.countDown();
            playerView.setupLatch = null;
        }
    }

    private void replayFrom(int sourceIndex) {
        VideoPlayerView.replaySource(playerView, sourceIndex);
    }

    @Override
    public void onFail(int errorCode, String errorDomain, String errorDescription) {
        if (!VideoPlayerView.isSessionAlive(playerView)) {
            return;
        }

        // Released before logging and cleanup so that a thread waiting on setup does not stay
        // blocked when loading fails.
        if (playerView.setupLatch != null) {
            playerView.setupLatch.countDown();
            playerView.setupLatch = null;
        }

        VideoPlayerView.LOGGER.e("onFail, errorCode is " + errorCode + ", domain is " + errorDomain + ", desc is " + errorDescription);

        EffectContextUtils.release(playerView.effectContext);

        // 停止加载
        VideoPlayerView.setLoading(playerView, false);
        if (playerView.basePlayerListener != null) {
            playerView.basePlayerListener.onFail(errorCode, errorDomain, errorDescription);
        }
    }

    @Override
    public void onComplete(int playId) {
        if (!VideoPlayerView.isSessionAlive(playerView)) {
            return;
        }

        VideoPlayerView.LOGGER.d("onComplete");

        VideoPlayerView.setCompleted(playerView, true);

        // 重置相机
        if (playerView.playerParams.isResetUserGestureWhenComplete()) {
            playerView.resetCamera();
        }

        // 重置控制栏
        playerView.updateControlBar();

        // Leaves view mode when playback completes while it is active.
        if (playerView.viewModeActive) {
            playerView.switchViewMode(3);
        }

        for (IVideoPlayerViewListener v : playerView.videoPlayerListeners) {
            v.onCompletion();
        }
    }

    @Override
    public void onDecodeReport(int statusCode, int outputVideoCodec) {
        if (!VideoPlayerView.isSessionAlive(playerView)) {
            return;
        }

        playerView.outputVideoCodec = outputVideoCodec;

        // A replay is flagged only when soft decoding is not enabled, the reported codec is 0 and
        // some clip has more than one play URL. For example, a clip with two URLs sets the flag,
        // and the early return keeps this report from reaching listeners.
        if (!playerView.softDecodeEnabled) {
            if (outputVideoCodec == 0) {
                // 未配置支持软解码，但实际执行的是软解码且存在双流时，标记需要重播
                ProjectParamsImpl params = (ProjectParamsImpl) playerView.projectParams;
                for (IVideoParams videoParams : params.clipParams) {
                    String[] urls = videoParams.getUrlsForPlay();
                    boolean dualStream = urls.length > 1;
                    if (dualStream) {
                        needSoftDecodeReplay = true;
                        return;
                    }
                }
            }
        }

        for (IVideoPlayerViewListener v : playerView.videoPlayerListeners) {
            v.onDecodeReport(statusCode, outputVideoCodec);
        }
    }

    @Override
    public void onFpsNotify(double fps) {
        // Formats to at most two decimals, so 29.97003 becomes "29.97" and 30.0 becomes "30".
        playerView.fpsText = new DecimalFormat("#.##").format(fps);
        for (IVideoPlayerViewListener v : playerView.videoPlayerListeners) {
            v.onFpsNotify(fps);
        }
    }

    @Override
    public void onSeek(final int error, int seekedId, String errorDomain, String errorDescription) {
        if (!VideoPlayerView.isSessionAlive(playerView)) {
            return;
        }

        // While a reload seek is pending, seek results with any other id are dropped.
        if (playerView.reloadSeekId > -1 && playerView.reloadSeekId != seekedId) {
            return;
        }
        VideoPlayerView.LOGGER.d("onSeek, seekId is " + seekedId);
        if (seekedId == playerView.reloadSeekId) {
            // A reload seek error is only logged, and loading is finished either way.
            if (error != 0) {
                VideoPlayerView.LOGGER.w("reload seek error, but ignore, errorCode: " + error);
            }
            VideoPlayerView.LOGGER.d("onSeek, reload seek complete");
            playerView.reloadSeekId = -1;
            // 结束加载
            finishLoading();
            return;
        }
        // Also requires that no sub-stream seek is pending. A matching id with a pending
        // sub-stream seek falls through to the completed-state branch.
        if (playerView.seekId == seekedId && playerView.subStreamSeekId == -1) {
            VideoPlayerView.LOGGER.d("onSeek, seekId matched");
            VideoPlayerView.setCompleted(playerView, false);

            // A position queued during this seek takes priority. It is sought now, and the
            // restart, listener and resume steps of this branch are skipped.
            if (playerView.pendingSeekPosition >= 0) {
                // 调用了两次seek，这里继续第二次的seek
                playerView.seekId = -1;
                VideoPlayerView.LOGGER.d("after seek, seek to " + playerView.pendingSeekPosition);
                playerView.seekTo(playerView.pendingSeekPosition);
                playerView.pendingSeekPosition = -1;
                return;
            }

            playerView.post(new Runnable() {
                @Override
                public void run() {
                    scheduleRestart();
                }
            });

            playerView.refreshPlayState((Boolean) null);

            // 重置相机
            if (playerView.playerParams.isResetViewAngleOnSeekComplete()) {
                VideoPlayerView.resetViewAngle(playerView, true);
            }

            for (IVideoPlayerViewListener v : playerView.videoPlayerListeners) {
                if (error == 0) {
                    v.onSeekComplete();
                } else {
                    v.onSeekError(error);
                }
            }

            // 判断是否需要继续播放
            boolean needResume;
            // Resume starts from wasPlaying. A matching resumeSeekId forces a resume. Otherwise
            // pausedAfterSeek is set, yet a resume is still posted when wasPlaying was true.
            needResume = playerView.wasPlaying;
            if (playerView.resumeSeekId == seekedId) {
                VideoPlayerView.LOGGER.d("onSeek, resume after seek");
                playerView.resumeSeekId = -1;
                needResume = true;
            } else {
                VideoPlayerView.setPausedAfterSeek(playerView, true);
            }
            if (needResume) {
                playerView.post(new Runnable() {
                    @Override
                    public void run() {
                        resumePlayback();
                    }
                });
            }

            playerView.seekId = -1;
        } else if (playerView.completeState) {
            VideoPlayerView.LOGGER.d("onSeek, from complete state");
            VideoPlayerView.setCompleted(playerView, false);

            if (playerView.playerParams.isLooping()) {
                // 循环播放，且重置相机，还原角度
                if (playerView.playerParams.isResetViewAngleOnSeekComplete()) {
                    VideoPlayerView.resetViewAngle(playerView, true);
                    playerView.angleResetMarker = Integer.MAX_VALUE;
                }
            }
        }
    }

    private void scheduleRestart() {
        // Reached through playerView.post and then handed to scheduleTask, so the restart runs two
        // deferrals after the seek result.
        VideoPlayerView.scheduleTask(playerView, new Runnable() {
            @Override
            public void run() {
                doRestart();
            }
        });
    }

    private void doRestart() {
        VideoPlayerView.restartPlayback(playerView);
    }

    private void resumePlayback() {
        playerView.resume();
    }

    @Override
    public void onReBuffer(int playId, int preBuffer) {
        // Only codes 500 and 502 are logged, but every code is forwarded to the listeners.
        switch (playId) {
            case 500:
                VideoPlayerView.LOGGER.d("buffer start~");
                break;
            case 502:
                VideoPlayerView.LOGGER.d("buffer end~");
                break;
        }
        for (IVideoPlayerViewListener v : playerView.videoPlayerListeners) {
            v.onReBuffer(playId, preBuffer);
        }
    }

    @Override
    public void onReload(int result, int reloadId) {
        VideoPlayerView.LOGGER.d("onReload() called with: errorCode = [" + result + "], id = [" + reloadId + "]");
        // Reload results for a play id that no longer matches are ignored entirely.
        if (!playerView.isPlayIdMatched()) {
            VideoPlayerView.LOGGER.d("reload but playId not match");
            return;
        }
        // A non-negative result with a different reload id does nothing. A negative result takes
        // the failure path whatever its id.
        if (result >= 0 && playerView.reloadId == reloadId) {
            if (playerView.bmgReloadStartTime > 0) {
                long now = SystemClock.uptimeMillis();
                long bmgReloadCost = now - playerView.bmgReloadStartTime;
                long totalCost = now - playerView.reloadStartTime;
                VideoPlayerView.LOGGER.i("reload total cost: " + totalCost + "ms, bmg reload cost: " + bmgReloadCost + "ms");
                playerView.bmgReloadStartTime = -1;
            }

            playerView.reloadId = -1;

            VideoPlayerView.setReloading(playerView, false);

            VideoPlayerView.setSourceChanging(playerView, false);

            // 还原进度
            final PlaybackProgress progress = playerView.sessionRender.getPlaybackProgress();
            playerView.queueTask(new Runnable() {
                @Override
                public void run() {
                    restoreProgress(progress);
                }
            });

            // 更新控制面板
            if (!playerView.controlPanelReady) {
                VideoPlayerView.setControlPanelEnabled(playerView, true);
            } else {
                playerView.refreshControlPanel();
            }

            // 如果reload成功，回到RestorePlayPosition位置播放
            if (result == 0) {
                ProjectTrackList.SrcPosition expectProgress = playerView.trackList.mapMediaTimeToSrcTime(playerView.playerParams.getRestorePlayPosition());
                // Skips the check when the mapped position is missing or its clip index is outside
                // clipParams.
                if (expectProgress != null && expectProgress.clipIndex >= 0 && expectProgress.clipIndex < ((ProjectParamsImpl) playerView.projectParams).clipParams.size()) {
                    double fps = ((ProjectParamsImpl) playerView.projectParams).clipParams.get(expectProgress.clipIndex).getFps();
                    // 进度不符合，重新seek
                    if (expectProgress.clipIndex != progress.getClipIndex() || Math.abs(progress.getClipSrcTime() - expectProgress.clipSrcTimeMs) > (1000 / fps) * 1.1) {
                        VideoPlayerView.LOGGER.d("after reload, restorePlayPosition not match, force seek");
                        playerView.reloadSeekId = playerView.sessionRender.seek(playerView.playerParams.getRestorePlayPosition());
                        return;
                    }
                }
            }

            finishLoading();
        } else if (result < 0) {
            VideoPlayerView.LOGGER.e("reload failed, errorCode: " + result);
            // Failure clears the prepared, reload, source-changing and loading states before
            // reporting onFail with this class's simple name as the domain.
            VideoPlayerView.setPrepared(playerView, false);
            playerView.reloadId = -1;
            VideoPlayerView.setReloading(playerView, false);
            VideoPlayerView.setSourceChanging(playerView, false);
            VideoPlayerView.setLoading(playerView, false);
            if (playerView.basePlayerListener != null) {
                playerView.basePlayerListener.onFail(result, VideoPlayerView.class.getSimpleName(), "reload fail");
            }
            int sourceIndex = playerView.currentSourceIndex;
        }
    }

    private void restoreProgress(PlaybackProgress progress) {
        // Builds one-element lists from the session's progress only when no clip indexes exist.
        // startSrcTimes and preloadSrcTimes share the same list, and the clip offset is 0.
        if (playerView.clipIndexes == null || playerView.clipIndexes.isEmpty()) {
            playerView.clipIndexes = Collections.singletonList(progress.getClipIndex());
            // 保存当前视频播放位置
            playerView.clipSrcTimes = Collections.singletonList(progress.getClipSrcTime());
            playerView.startSrcTimes = Collections.singletonList(progress.getClipSrcTime());
            playerView.preloadSrcTimes = playerView.startSrcTimes;
            playerView.clipOffsets = Collections.singletonList(0D);
        }
    }

    private void initProgressAndStart() {
        // Same shape as restoreProgress, but the values come from the view's start position
        // converted to a source position.
        if (playerView.clipIndexes == null || playerView.clipIndexes.isEmpty()) {
            double startPosition = VideoPlayerView.getStartPosition(playerView);
            MediaSrcPosition srcPosition = playerView.convertMediaTimeToSrcPosition(startPosition);
            playerView.clipIndexes = Collections.singletonList(srcPosition.clipIndex);
            // 保存当前视频播放位置
            playerView.clipSrcTimes = Collections.singletonList(srcPosition.srcTime);
            playerView.startSrcTimes = Collections.singletonList(srcPosition.srcTime);
            playerView.preloadSrcTimes = playerView.startSrcTimes;
            playerView.clipOffsets = Collections.singletonList(0D);
        }

        // 如果界面一开始设置为播放状态，这里开始播放预览
        if (playerView.sessionRender != null && playerView.playRequested) {
            playerView.sessionRender.start();
        }
    }

    @Override
    public void onSubReload(int result, int reloadId) {
        VideoPlayerView.LOGGER.d("onSubReload() called with: errorCode = [" + result + "], id = [" + reloadId + "]");
        // Results for other ids are ignored. A failure keeps subReloadId and marks the sub stream
        // not ready.
        if (reloadId != playerView.subReloadId) {
            return;
        }
        boolean isLoadSuccess = false;
        if (result >= 0) {
            isLoadSuccess = true;
            playerView.subReloadId = -1;
        }
        VideoPlayerView.setSubStreamReady(playerView, isLoadSuccess);
    }

    @Override
    public void onSubPrepareCacheProgress(int progress) {

    }

    @Override
    public void onPrepareCacheProgress(int progress) {
        for (IVideoPlayerViewListener v : playerView.videoPlayerListeners) {
            v.onPrepareCacheProgress(progress);
        }
    }

    @Override
    public void onSubStreamReBuffer(int playId, int preBuffer) {

    }

    @Override
    public void onSubStreamDecodeReport(int statusCode, int outputVideoCodec) {

    }

    @Override
    public void onSubStreamFail(int errorCode, String errorDomain, String errorDescription) {

    }

    @Override
    public void onSubStreamSeek(int error, int seekedId, String errorDomain, String errorDescription) {
        if (!VideoPlayerView.isSessionAlive(playerView)) {
            return;
        }
        VideoPlayerView.LOGGER.d("onSubStreamSeek, seekId is " + seekedId);
        // Only the seek the view is waiting for posts the follow-up task.
        if (playerView.subStreamSeekId == seekedId) {
            VideoPlayerView.LOGGER.d("onSubStreamSeek, seekId matched");
            playerView.post(new SubStreamSeekTask(this));
        }
    }

    @Override
    public void onSubStreamPrepared() {
        if (!VideoPlayerView.isSessionAlive(playerView)) {
            return;
        }

        VideoPlayerView.setSubStreamReady(playerView, true);
    }

    @Override
    public void onStartLoading() {
        VideoPlayerView.LOGGER.d("BMGPreviewerSessionRender, onStartLoading");
    }

    @Override
    public void onStopLoading() {
        VideoPlayerView.LOGGER.d("BMGPreviewerSessionRender, onStopLoading");
    }

    /**
     * Shared by a successful reload and a completed reload seek. It ends clip loading, starts
     * playback if requested, updates the control bar and, for a single clip, the seek bar. It then
     * posts runAfterLoading, clears loading, notifies the listener and loads preprocess data when
     * start times exist.
     */
    public final void finishLoading() {
        // 结束切片加载
        VideoPlayerView.finishClipLoading(playerView);

        if (playerView.playRequested) {
            playerView.sessionRender.start();
        }

        playerView.updateControlBar();

        if (playerView.clipIndexes.size() == 1) {
            // 更新拖动条
            VideoPlayerView.updateSeekBar(playerView, playerView.clipIndexes.get(0));
        }

        playerView.post(new Runnable() {
            @Override
            public void run() {
                afterLoadPost();
            }
        });

        VideoPlayerView.setLoading(playerView, false);

        if (playerView.basePlayerListener != null) {
            playerView.basePlayerListener.onLoadingFinish();
        }

        // 加载预处理数据
        if (!playerView.preloadSrcTimes.isEmpty()) {
            playerView.loadPreprocessData();
        }
    }

    private void afterLoadPost() {
        VideoPlayerView.runAfterLoading(playerView);
    }
}
