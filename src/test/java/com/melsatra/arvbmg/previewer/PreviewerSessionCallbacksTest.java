/*
 * Tests how media session events reach the player's callbacks. A SessionCallbackForwarder or
 * SessionCallbackSetTask installs a session callback on a render's mediaSession, and events fired
 * on it are checked after the main looper is idled. The shared events list records what arrives,
 * through a proxy recorder or a VideoPlayerView listener, so each test compares exact order and
 * arguments.
 */
package com.melsatra.arvbmg.previewer;

import static org.junit.Assert.assertEquals;

import app.media.base.core.player.stabilizer.params.ProjectParamsImpl;
import app.player.callbacks.CallbacksWrapper;

import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;
import com.melsatra.insta360.basemedia.ui.player.video.PlayerSessionCallbacks;
import com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewerSessionCallbacksTest {
    /**
     * JUnit makes a new instance per test, so each test starts with this list empty.
     */
    private final List<String> events = new ArrayList<>();

    // The player's session callbacks, recording each event with its arguments.
    private BMGSessionRender.Callbacks recorder() {
        // Every interface method is recorded as its name followed by Arrays.toString of its
        // arguments, or the bare name when there are none, and answers null; onFpsNotify(29.97) is
        // recorded as "onFpsNotify[29.97]".
        return (BMGSessionRender.Callbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BMGSessionRender.Callbacks.class}, (proxy, method, args) -> {
                    events.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    return null;
                });
    }

    @Test
    public void sessionEventsReachThePlayerCallbacksOnTheSessionHandler() {
        BMGPreviewerSessionRender render = new BMGPreviewerSessionRender();
        render.mSessionCallbacks = new CallbacksWrapper(recorder());
        render.mediaSession.setSessionCallback(new SessionCallbackForwarder(render));
        BMGMediaSession.SessionCallback engine = render.mediaSession.getSessionCallback();
        engine.onPrepared();
        engine.onSeek(-1, 7, "seek", "out of range");
        engine.onFpsNotify(29.97);
        // Nothing arrives before the looper runs, so the forwarder posts events to the session
        // handler instead of calling the callbacks directly.
        assertEquals(0, events.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onPrepared", "onSeek[-1, 7, seek, out of range]", "onFpsNotify[29.97]"), events);
    }

    @Test
    public void cameraPreviewSessionReportsOnlyFailures() {
        BMGCameraPreviewerSessionRender render = new BMGCameraPreviewerSessionRender();
        render.mSessionCallbacks = recorder();
        // SessionCallbackSetTask installs the camera render's callback; of the prepared and
        // failure events only the failure reaches the callbacks.
        new SessionCallbackSetTask(render).run();
        BMGMediaSession.SessionCallback engine = render.mediaSession.getSessionCallback();
        engine.onPrepared();
        engine.onFail(-21, "decoder", "no stream");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onFail[-21, decoder, no stream]"), events);
    }

    @Test
    public void playerViewHearsDecodeAndFpsUnlessADualStreamNeedsSoftDecodeReplay() {
        VideoPlayerView view = new VideoPlayerView();
        view.alive = true;
        view.sessionRender = new VideoPlayerView.SessionRender();
        ProjectParamsImpl project = new ProjectParamsImpl();
        project.clipParams.add(new IVideoParams() {
            @Override
            public String[] getUrlsForPlay() {
                // Two play URLs make this a dual-stream clip, the case in which a decode report
                // can turn on soft-decode replay.
                return new String[]{"/sdcard/a_00.insv", "/sdcard/a_10.insv"};
            }
        });
        view.projectParams = project;
        view.videoPlayerListeners.add(new IVideoPlayerViewListener() {
            @Override
            public void onDecodeReport(int status, int codec) {
                events.add("decode " + status + " " + codec);
            }

            @Override
            public void onFpsNotify(double fps) {
                events.add("fps " + fps);
            }
        });
        PlayerSessionCallbacks player = new PlayerSessionCallbacks(view);
        BMGPreviewerSessionRender render = new BMGPreviewerSessionRender();
        render.mSessionCallbacks = new CallbacksWrapper(player);
        render.mediaSession.setSessionCallback(new SessionCallbackForwarder(render));
        BMGMediaSession.SessionCallback engine = render.mediaSession.getSessionCallback();
        // Of the two decode reports only the codec-1 one reaches the listener, and after the
        // codec-0 one needSoftDecodeReplay is true. The fps value reaches the listener unchanged,
        // while fpsText shows it to two decimals, 29.976 giving "29.98".
        engine.onDecodeReport(0, 1);
        engine.onDecodeReport(0, 0);
        engine.onFpsNotify(29.976);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("decode 0 1", "fps 29.976"), events);
        assertEquals(true, player.needSoftDecodeReplay);
        assertEquals("29.98", view.fpsText);
    }
}
