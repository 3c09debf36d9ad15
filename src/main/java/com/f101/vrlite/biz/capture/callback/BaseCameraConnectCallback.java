/*
 * Wraps one camera connection attempt with a 90-second timeout, single delivery of the final
 * result, and quality reporting. start arms a Timer with a CameraConnectTimeoutTask. The Wi-Fi,
 * camera-connect and init lifecycle hooks record progress flags and forward events to the
 * CameraConnectReporter. onConnected and onFailed pass up to BeanCameraCallback at most once
 * between them. Two flags gate delivery: connectCalled, set by the first delivered result, and
 * timedOut, set by the timeout task after it has injected its failures. The flags are volatile,
 * and the timer thread reads and writes them alongside the connection callbacks.
 */
package com.f101.vrlite.biz.capture.callback;

import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.biz.depend.camera.quality.CameraConnectReporter;
import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.PanoramaCamera;
import com.ss.android.agilelogger.ALog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;

public abstract class BaseCameraConnectCallback extends BeanCameraCallback {
    public static final Companion Companion = new Companion(null);
    private final CameraBrand panoramaCamera;
    /**
     * Set once a final success or failure has been forwarded; later results are then dropped.
     */
    private volatile boolean connectCalled;
    /**
     * Limits forwarding of the Wi-Fi result to a single call.
     */
    private volatile boolean wifiConnectEnded;
    /**
     * Guards start against a second call on the same instance.
     */
    private volatile boolean connectStarted;
    /**
     * This flag and the next two are progress markers that the timeout task reads to decide which
     * failures to send.
     */
    private volatile boolean wifiConnecting;
    private volatile boolean cameraConnectStarted;
    private volatile boolean initStarted;
    /**
     * Set by the timeout task; after that, every guarded hook ignores incoming events.
     */
    private volatile boolean timedOut;
    private final Timer timer;
    private final CameraConnectReporter tracker;

    @Override
    public void onCode(int code) {
    }

    public BaseCameraConnectCallback(PanoramaCamera camera, CameraDeviceBean bean) {
        super(bean);
        Intrinsics.checkNotNullParameter(camera, "camera");
        // Only the camera type is kept, and the timeout task passes it back into the result hooks.
        this.panoramaCamera = camera.getCameraType();
        this.tracker = new CameraConnectReporter(camera);
        this.timer = new Timer();
    }

    /**
     * These static accessors let CameraConnectTimeoutTask read and set the private flags.
     */
    public static final void setTimedOut(BaseCameraConnectCallback callback, boolean timedOut) {
        callback.timedOut = timedOut;
    }

    public static final boolean isWifiConnecting(BaseCameraConnectCallback callback) {
        return callback.wifiConnecting;
    }

    public static final CameraBrand getPanoramaCamera(BaseCameraConnectCallback callback) {
        return callback.panoramaCamera;
    }

    public static final boolean isCameraConnectStarted(BaseCameraConnectCallback callback) {
        return callback.cameraConnectStarted;
    }

    public static final boolean isInitStarted(BaseCameraConnectCallback callback) {
        return callback.initStarted;
    }

    public final void start() {
        try {
            ALog.i("CameraConnectCallback", "onStart");
            // An instance cannot be reused: the Timer is cancelled after the first result, and a
            // cancelled Timer rejects new tasks.
            if (this.connectStarted) {
                throw new Throwable("Cannot reuse PanoramaCameraConnectCallback");
            }
            this.connectStarted = true;
            // Fires after 90000 ms unless a result hook cancels the timer first.
            this.timer.schedule(new CameraConnectTimeoutTask(this), 90000L);
            this.tracker.endConnect();
        } catch (Throwable throwable) {
            // rethrow lets the Throwable escape without a checked declaration, so a reuse reaches
            // the caller unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public final synchronized void onConnected(CameraBrand cameraType) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        // Stops the timeout first, even when this result is then ignored.
        cancelTimeout();
        ALog.i("CameraConnectCallback", "PanoramaCameraConnectCallback onSuccess, isTimeout:" + this.timedOut + ", isConnectCameraLifecycleCalled:" + this.connectCalled);
        if (!shouldIgnoreCallback()) {
            this.connectCalled = true;
            this.tracker.uploadCameraInfo();
            // BeanCameraCallback turns this into onConnectSuccess with the bean.
            super.onConnected(cameraType);
        }
    }

    @Override
    public final synchronized void onFailed(CameraBrand cameraType, int errCode, String errMsg) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        cancelTimeout();
        ALog.i("CameraConnectCallback", "PanoramaCameraConnectCallback onFail, isConnectCameraLifecycleCalled:" + this.connectCalled + ", isTimeout:" + this.timedOut + ", errCode:" + errCode + ", errMsg:" + errMsg);
        // Whichever of onConnected or onFailed arrives first wins; a late failure after success or
        // timeout is only logged.
        if (!shouldIgnoreCallback()) {
            this.connectCalled = true;
            this.tracker.reportConnectResult(errCode, errMsg);
            super.onFailed(cameraType, errCode, errMsg);
        }
    }

    @Override
    public synchronized void onConnectResult(CameraBrand cameraType, boolean isSuccess, String errMsg) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        // Cleared first so the timeout task no longer sees a Wi-Fi attempt in progress.
        this.wifiConnecting = false;
        ALog.i("CameraConnectCallback", "PanoramaCameraConnectCallback onWifiConnectEnd, isSuccess:" + isSuccess + ", errMsg:" + errMsg + ", isWifiConnectEndCalled:" + this.wifiConnectEnded + ", isTimeout:" + this.timedOut);
        // Gated only by the timeout and its own flag, not by connectCalled; BeanCameraCallback
        // turns a false result into onConnectFail.
        if (!this.timedOut && !this.wifiConnectEnded) {
            this.wifiConnectEnded = true;
            this.tracker.reportAutoConnect(isSuccess, errMsg);
            super.onConnectResult(cameraType, isSuccess, errMsg);
        }
    }

    @Override
    public void onConnecting() {
        ALog.i("CameraConnectCallback", "PanoramaCameraConnectCallback onWifiConnectStart");
        this.wifiConnecting = true;
        this.tracker.startAutoConnect();
    }

    @Override
    public synchronized void onSucceeded(CameraBrand cameraType, int errCode, String errMsg) {
        Intrinsics.checkNotNullParameter(cameraType, "cameraType");
        cancelTimeout();
        ALog.i("CameraConnectCallback", "PanoramaCameraConnectCallback onInitFail, isTimeout:" + this.timedOut + ", errCode:" + errCode + ", errMsg:" + errMsg);
        if (!shouldIgnoreCallback()) {
            this.tracker.recordInitFailure(errCode, errMsg);
        }
    }

    @Override
    public void onConnected() {
        ALog.i("CameraConnectCallback", Intrinsics.stringPlus("PanoramaCameraConnectCallback onCameraConnectStart, hasAutoConnectWifi:", Boolean.valueOf(this.wifiConnecting)));
        // Tells the timeout task that a camera connection is underway, so it will send a failure.
        this.cameraConnectStarted = true;
        this.tracker.startConnect();
    }

    @Override
    public void onStart() {
        ALog.i("CameraConnectCallback", Intrinsics.stringPlus("PanoramaCameraConnectCallback onInitStart, isTimeout:", Boolean.valueOf(this.timedOut)));
        // initStarted is set only before a result or timeout; the timeout task then also records
        // an init failure.
        if (!shouldIgnoreCallback()) {
            this.initStarted = true;
            this.tracker.markInit();
        }
    }

    @Override
    public synchronized void onStop() {
        // Records init success; like onSucceeded, it forwards nothing.
        cancelTimeout();
        ALog.i("CameraConnectCallback", Intrinsics.stringPlus("PanoramaCameraConnectCallback onInitSuccess, isTimeout:", Boolean.valueOf(this.timedOut)));
        if (!shouldIgnoreCallback()) {
            this.tracker.markInitSuccess();
        }
    }

    /**
     * True after a timeout or once a final result has been delivered.
     */
    private final boolean shouldIgnoreCallback() {
        return this.timedOut || this.connectCalled;
    }

    private final void cancelTimeout() {
        // Timer.cancel discards pending tasks; called from inside the running timeout task, it
        // lets that run finish.
        this.timer.cancel();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty holder for the public Companion field; the marker constructor just delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
