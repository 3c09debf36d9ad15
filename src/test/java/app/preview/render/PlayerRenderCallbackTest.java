/*
 * Drives PlayerRenderCallback through PreviewerRenderCallbackWrapper, the way the render engine
 * calls it. The CapturePlayerView is wired so that its listener, playback controller and setting
 * runnables all log into events. The tests show that each onRenderBefore runs one queued setting,
 * and that the first frame is reported once. They also show that rotation setup depends on
 * autoRotate and userRotated, that nothing happens while the view is not alive, and that clip
 * render info passes straight through. Settings run during the pass, while the first-frame and
 * progress events appear only after the main looper is idled.
 */
package app.preview.render;

import static org.junit.Assert.assertEquals;

import app.media.trim.PlaybackController;
import app.player.callbacks.PreviewerRenderCallbackWrapper;

import com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.BMGSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView;
import com.melsatra.insta360.basemedia.ui.player.listener.ICapturePlayerViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerRenderCallbackTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Wires the view with a session render, a listener, a controller and two setting runnables,
     * and returns the wrapped callback the engine would hold.
     */
    private BMGSessionRender.PreviewerRenderCallback playerView(CapturePlayerView view) {
        view.sessionRender = new BMGCameraPreviewerSessionRender();
        view.playerViewListener = new ICapturePlayerViewListener() {
            @Override
            public void onFirstFrameRender() {
                events.add("first frame");
            }
        };
        view.playbackController = new PlaybackController() {
            @Override
            public void setProgress(double progress, boolean fromUser) {
                events.add("progress " + progress);
            }
        };
        // The two runnables are queued in order, and the expected events show one of them consumed
        // per render pass.
        view.settingRunnables.add(() -> events.add("setting"));
        view.settingRunnables.add(() -> events.add("setting 2"));
        return new PreviewerRenderCallbackWrapper(new PlayerRenderCallback(view));
    }

    @Test
    public void renderPassesRunOneSettingEachAndTheFirstFrameSetsUpRotationOnce() {
        CapturePlayerView view = new CapturePlayerView();
        view.alive = true;
        view.playerParams.autoRotate = true;
        BMGSessionRender.PreviewerRenderCallback engine = playerView(view);
        // Two passes run both settings, report the first frame only once and set progress to -1.0
        // on each pass.
        engine.onRenderBefore();
        engine.onRenderBefore();
        ShadowLooper.idleMainLooper();
        assertEquals("[setting, setting 2, first frame, progress -1.0, progress -1.0]", events.toString());
        // With autoRotate on, the session render ends with mGyroCount 100.
        assertEquals(100, view.sessionRender.mGyroCount);
    }

    @Test
    public void noForcedRotationWhenTheUserTurnedTheViewAndNothingWhileNotAlive() {
        CapturePlayerView view = new CapturePlayerView();
        // A forced rotation is requested, but userRotated is also set.
        view.playerParams.forceRotateCameraOnce = true;
        view.userRotated = true;
        BMGSessionRender.PreviewerRenderCallback engine = playerView(view);
        // The view is not alive, so this pass logs nothing and does not consume a setting: the
        // later pass still runs the first one.
        engine.onRenderBefore();
        ShadowLooper.idleMainLooper();
        assertEquals("[]", events.toString());
        view.alive = true;
        engine.onRenderBefore();
        ShadowLooper.idleMainLooper();
        // Once alive, one pass runs the first setting and reports the first frame and progress,
        // and mGyroCount stays 0.
        assertEquals("[setting, first frame, progress -1.0]", events.toString());
        assertEquals(0, view.sessionRender.mGyroCount);
    }

    @Test
    public void theEngineGetsTheClipRenderInfoThePlayerBuilt() {
        ClipRenderInfo plane = new ClipRenderInfo();
        plane.setModelType(20);
        ClipRenderInfo sphere = new ClipRenderInfo();
        sphere.setModelType(2);
        sphere.setOffset("2_1_2_3_4_5_6_1_2_3_4_5_6_64_32_2057");
        // The subclass overrides onGetClipRenderInfo, and the wrapper hands back the object chosen
        // for each clip index.
        BMGSessionRender.PreviewerRenderCallback engine = new PreviewerRenderCallbackWrapper(
                new PlayerRenderCallback(new CapturePlayerView()) {
                    @Override
                    public ClipRenderInfo onGetClipRenderInfo(int clip) {
                        return clip == 0 ? plane : sphere;
                    }
                });
        assertEquals(plane, engine.onGetClipRenderInfo(0));
        assertEquals(sphere, engine.onGetClipRenderInfo(1));
    }
}
