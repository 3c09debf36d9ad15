// Stand-in for the media SDK's VideoPlayerView (the player view over the engine's render session): its state
// as fields, only the members the bundled code reads; the rendering members do nothing here.
package com.melsatra.insta360.basemedia.ui.player.video;

public class VideoPlayerView {
    public static final com.melsatra.insta360.basemedia.log.MediaLogger LOGGER = com.melsatra.insta360.basemedia.log.MediaLogger.getLogger(VideoPlayerView.class);
    public boolean alive;
    public Object angleResetMarker;
    public com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView.BasePlayerListener basePlayerListener;
    public int bmgPlayStartTime;
    public int bmgReloadStartTime;
    public java.util.List<Integer> clipIndexes;
    public Object clipOffsets;
    public Object clipSrcTimes;
    public boolean completeState;
    public boolean controlPanelReady;
    public boolean controllerShown;
    public int currentSourceIndex;
    public int destroyCost;
    public Object effectContext;
    public String fpsText;
    public com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView.GestureListener gestureListener;
    public android.os.Handler handler;
    public boolean invertHorizontal;
    public boolean manualRotation;
    public int outputVideoCodec;
    public int pendingSeekPosition;
    public final java.util.List<Runnable> pendingTasks = new java.util.ArrayList<>();
    public float pitchOffset;
    public boolean playRequested;
    public long playStartTime;
    public com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView.PlayerParams playerParams;
    public java.util.List<Double> preloadSrcTimes = new java.util.ArrayList<>();
    public Object projectParams;
    public int reloadId;
    public int reloadSeekId;
    public long reloadStartTime;
    public int resumeSeekId;
    public com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView.RotationState rotationState;
    public int seekId;
    public com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView.SessionRender sessionRender;
    public com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView.SetupLatch setupLatch;
    public boolean softDecodeEnabled;
    public java.util.List<Double> startSrcTimes;
    public int subReloadId;
    public int subStreamSeekId;
    public com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView.TrackList trackList;
    public com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView.TrimControllers trimControllers;
    public boolean verticalLocked;
    public java.util.List<com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener> videoPlayerListeners = new java.util.ArrayList<>();
    // the same listener list under the name the proxy-file code reads
    public java.util.List<com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener> LIIl丨丨L = videoPlayerListeners;
    public boolean viewModeActive;
    public boolean wasPlaying;
    public float yawOffset;
    public app.media.base.core.player.stabilizer.params.MediaSrcPosition convertMediaTimeToSrcPosition(double p0) { return null; }
    public static void finishClipLoading(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0) {}
    public static double getStartPosition(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0) { return 0; }
    public boolean hasClip(int p0) { return false; }
    public void initAfterPrepared() {}
    public boolean isClipReady(int p0) { return false; }
    public boolean isGestureHorizontalEnabled() { return false; }
    public boolean isGestureVerticalEnabled() { return false; }
    public boolean isGestureZoomEnabled() { return false; }
    public boolean isPlayIdMatched() { return false; }
    /** The view is alive and has a render session. */
    public static boolean isSessionAlive(VideoPlayerView view) { return view.alive && view.sessionRender != null; }
    public void keepControllerVisible() {}
    public void loadPreprocessData() {}
    public Object post(Runnable p0) { return null; }
    public Object queueTask(Runnable p0) { return null; }
    public void refreshControlPanel() {}
    public void refreshPlayState(Boolean p0) {}
    public static void replaySource(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, int p1) {}
    public void resetCamera() {}
    public static void resetViewAngle(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void restartPlayback(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0) {}
    public void resume() {}
    public static void runAfterLoading(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0) {}
    public static Object scheduleTask(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, Runnable p1) { return null; }
    public void seekTo(Object p0) {}
    public static void setCompleted(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setControlPanelEnabled(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setControllerShown(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setLoading(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setOverlayShown(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setPausedAfterSeek(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setPrepared(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setReloading(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setSourceChanging(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setSubStreamReady(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public static void setYawInverted(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, boolean p1) {}
    public void switchViewMode(int p0) {}
    public void updateControlBar() {}
    public static void updateSeekBar(com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView p0, int p1) {}
    public static class BasePlayerListener {
        public void onFail(int p0, String p1, String p2) {}
        public void onLoadingFinish() {}
    }
    public static class ClipIndexes {
        public int get(int p0) { return 0; }
        public boolean isEmpty() { return false; }
        public int size() { return 0; }
    }
    public static class GestureListener {
        public boolean onDoubleTap(android.view.MotionEvent p0) { return false; }
        public boolean onDown(android.view.MotionEvent p0) { return false; }
        public void onFling(android.view.MotionEvent p0, android.view.MotionEvent p1, float p2, float p3) {}
        public void onFlingAnimation() {}
        public void onFlingAnimationEnd() {}
        public void onLongPress(android.view.MotionEvent p0) {}
        public void onScroll(android.view.MotionEvent p0, android.view.MotionEvent p1, float p2, float p3) {}
        public boolean onTap(android.view.MotionEvent p0) { return false; }
        public void onUp() {}
        public void onZoom() {}
        public void onZoomAnimation() {}
        public void onZoomAnimationEnd() {}
    }
    public static class PlayerParams {
        public double restorePlayPosition;
        public double getRestorePlayPosition() { return restorePlayPosition; }
        public boolean isLooping() { return false; }
        public boolean isResetUserGestureWhenComplete() { return false; }
        public boolean isResetViewAngleOnSeekComplete() { return false; }
    }
    public static class PreloadSrcTimes {
        public boolean isEmpty() { return false; }
    }
    public static class RotationState {
        public float[] offset = new float[2];
        public void setOffset(float[] p0) { offset = p0; }
    }
    public static class SessionRender {
        public com.melsatra.arvbmg.previewer.PlaybackProgress getPlaybackProgress() { return null; }
        public int seek(double positionMs) { return ++seekId; }
        private int seekId;
        public void start() {}
    }
    public static class SetupLatch {
        public void countDown() {}
    }
    public static class TrackList {
        public com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList.SrcPosition mapMediaTimeToSrcTime(Object p0) { return null; }
    }
    public static class TrimControllers {
        public app.media.base.core.player.stabilizer.trim.TrimController get(int p0) { return null; }
    }
}
