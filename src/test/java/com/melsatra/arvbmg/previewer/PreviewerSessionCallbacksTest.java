package com.melsatra.arvbmg.previewer;

import static org.junit.Assert.assertEquals;

import app.player.callbacks.CallbacksWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewerSessionCallbacksTest {
    private final List<String> events = new ArrayList<>();

    // The player's session callbacks, recording each event with its arguments.
    private BMGSessionRender.Callbacks recorder() {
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
        assertEquals(0, events.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onPrepared", "onSeek[-1, 7, seek, out of range]", "onFpsNotify[29.97]"), events);
    }

    @Test
    public void cameraPreviewSessionReportsOnlyFailures() {
        BMGCameraPreviewerSessionRender render = new BMGCameraPreviewerSessionRender();
        render.mSessionCallbacks = recorder();
        new SessionCallbackSetTask(render).run();
        BMGMediaSession.SessionCallback engine = render.mediaSession.getSessionCallback();
        engine.onPrepared();
        engine.onFail(-21, "decoder", "no stream");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onFail[-21, decoder, no stream]"), events);
    }
}
