/*
 * Drives a panoramic camera from an MVI screen: it turns UI events into connection, capture and
 * reset work, publishes the connection status as view state, and reports outcomes as one-shot
 * effects. A CameraSession pairs the SDK controller with the saved device record. Setup or a
 * manage-page switch replaces the session, releasing the previous controller first, and each new
 * controller gets this model as its reset listener. The connection check and status polling run as
 * coroutines on the IO dispatcher and are held in job fields, so a new run cancels the old one;
 * battery checks are paced by messages on a lazily created Handler. Static forwarders let the
 * package's suspend helpers and callbacks reach private members. They report back through
 * onConnectResult and the capture-end methods, which return early once onCleared sets destroyed.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.f101.vrlite.base.components.AsyncHelper;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.biz.capture.contract.CaptureConnectState;
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;
import com.f101.vrlite.biz.capture.device.SavedDeviceManager;
import com.f101.vrlite.biz.depend.point_cloud.trace.CaptureTraceRecorder;
import com.f101.vrlite.biz.depend.camera.CameraViewModel;
import com.f101.vrlite.biz.depend.camera.info.TrackCameraInfo;
import com.f101.vrlite.biz.depend.settings.CameraConnectionStatus;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.bravador.components.CameraBrand;
import com.bravador.components.PanoramaSdk;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.api.Resettable;
import com.bravador.components.base.device.CameraDevice;
import com.bravador.components.base.network.NetworkUtils;
import com.bravador.components.timing.ListenerHolder;
import com.bravador.components.timing.TimingCallback;
import com.bravador.components.wifi.WifiConnector;
import com.ss.android.agilelogger.ALog;

import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * 全景相机ViewModel，负责处理相机连接、拍照等核心逻辑
 */
public final class PanoramaCameraViewModel extends BaseViewModel<PanoramaCameraContract.PanoramaCameraState, PanoramaCameraContract.PanoramaCameraEvent, PanoramaCameraContract.PanoramaCameraEffect> implements Resettable {

    public static final Companion Companion = new Companion(null);

    private static final String TAG = "PanoramaCameraViewModel";
    private static final int MSG_BATTERY_MONITOR = 101;
    /**
     * 7,200,000 ms is two hours. updateBattery queues each next check this far ahead, while the
     * first check after connecting is posted without delay.
     */
    private static final long BATTERY_CHECK_INTERVAL_MS = 7200000L;
    /**
     * Set as msg.obj on every battery message, so removeCallbacksAndMessages(token) drops only
     * these messages. The same String constant is passed both times, which the Handler matches by
     * identity.
     */
    private static final String BATTERY_MONITOR_TOKEN = "BatteryMonitor";

    /**
     * Immutable pairing of the SDK controller with the device record it was created for. It is
     * replaced as a whole, so readers never pair one device's controller with another device's
     * Wi-Fi details.
     */
    public static final class CameraSession {
        private final PanoramaCamera camera;
        private final CameraDeviceBean device;

        public CameraSession(PanoramaCamera camera, CameraDeviceBean device) {
            this.camera = camera;
            this.device = device;
        }

        public final PanoramaCamera getCamera() {
            return camera;
        }

        public final CameraDeviceBean getDevice() {
            return device;
        }
    }

    /**
     * Read from IO coroutines and the main thread, so methods copy it into a local before use.
     * releaseCamera may set it to null between reads.
     */
    private volatile CameraSession session;
    /**
     * mConnectJob holds the post-connect status check and mStatusJob holds the device-info
     * polling. Each start cancels the earlier job of its kind before launching a new one.
     */
    private volatile Job mConnectJob;
    private volatile Job mStatusJob;
    private volatile TrackCameraInfo captureTrace;
    private volatile String cameraId;
    /**
     * Set in onCleared. Result callbacks that arrive later check it and return without touching
     * state or effects.
     */
    private volatile boolean destroyed = false;
    /**
     * Starts empty so takePhoto works before setup; setup replaces it.
     */
    private Map<String, ? extends Object> traceParams = MapsKt.emptyMap();
    private final Lazy handler$delegate = LazyKt.lazy(new MainHandlerProvider(this));

    /**
     * Static bridges like this one give the package's suspend helpers and callbacks access to
     * private members. Each only forwards its arguments.
     */
    public static final CameraViewModel getQualityTrackViewModel(PanoramaCameraViewModel model) {
        return model.qualityTrackViewModel;
    }

    public static final Object awaitBatteryLevel(PanoramaCameraViewModel model, PanoramaCamera camera, Continuation continuation) {
        return model.fetchBatteryLevel(camera, continuation);
    }

    public static final void connectCamera(PanoramaCameraViewModel model, CameraBrand cameraType) {
        model.connectCamera(cameraType);
    }

    public static final void startCaptureTrace(PanoramaCameraViewModel model, CameraBrand cameraType, String cameraId, String macAddr, String ipAddr) {
        model.setCaptureTrace(cameraType, cameraId, macAddr, ipAddr);
    }

    public static final void dispatchWholeCaptureProcessEnd(PanoramaCameraViewModel model, CameraCallback.Result result, String finalImgPath, CaptureTraceRecorder captureTimingRecorder) {
        model.onWholeCaptureProcessEnd(result, finalImgPath, captureTimingRecorder);
    }

    public static final void connectToCameraStatic(PanoramaCameraViewModel model, boolean flag) {
        model.connectToCamera(flag);
    }

    /**
     * Assigned only in setup. setCaptureTrace dereferences it, so setup must run before a capture
     * trace is started.
     */
    private CameraViewModel qualityTrackViewModel;

    public PanoramaCameraViewModel() {
        // Registers this model's DownloadTimingCallback on the shared ListenerHolder as soon as
        // the model exists.
        registerCameraCallback();
    }

    private final void cancelStatusJob() {
        Job job = mStatusJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        mStatusJob = null;
    }

    private final void startBatteryMonitor() {
        // Cancelling first keeps repeated connects from stacking several pending checks. The first
        // check is then posted immediately.
        cancelBatteryMonitor();
        scheduleBatteryCheck(false);
    }

    private final void updateBattery() {
        ALog.d(TAG, "updateBattery");

        // The battery read runs on IO without being stored in a job field. The next check is
        // queued at once, two hours ahead, so the cycle continues whatever this read returns.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), (scope, continuation) -> UpdateBatterySuspendKt.updateBattery(this, continuation));
        scheduleBatteryCheck(true);
    }

    private final void registerCameraCallback() {
        TimingCallback callback = new DownloadTimingCallback(this);
        ListenerHolder.INSTANCE.setListener(callback);
    }

    // Suspends until the camera reports its battery level.
    private final Object fetchBatteryLevel(PanoramaCamera cameraController, Continuation<? super Float> continuation) {
        // Resume mode 1 makes the continuation cancellable, and BatteryPercentCallback resumes it
        // with the reported value. getResult returns COROUTINE_SUSPENDED until that happens, or
        // the value itself if the callback already answered synchronously.
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        continuationImpl.initCancellability();
        CancellableContinuation cancellableContinuation = continuationImpl;
        cameraController.requestBatteryLevel(new BatteryPercentCallback(cancellableContinuation));
        Object result = continuationImpl.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Synchronized with releaseCamera, so two connects cannot interleave disposing the old
     * controller with installing the new one.
     */
    private final synchronized void connectDevice(CameraDeviceBean cameraDevice) {
        cancelBatteryMonitor();
        releaseCamera();

        PanoramaSdk sdkInstance = PanoramaSdk.instance;
        CameraBrand cameraType = cameraDevice.getCameraType();
        PanoramaCamera controller = sdkInstance.getCamera(cameraType);
        // Lets the controller call reset() on this model, which clears trace data and sets
        // Disconnect.
        controller.setResetListener(this);
        session = new CameraSession(controller, cameraDevice);
        // startCameraConnection proceeds only from Disconnect or ConnectFailed, so a device
        // restored while the state already shows a connection is not rechecked.
        startCameraConnection();
    }

    private final void setPanoramaCameraState(CaptureConnectState newStatus) {
        CaptureConnectState oldStatus = ((PanoramaCameraContract.PanoramaCameraState) this.getState()).getCameraStatus();

        ALog.d(TAG, "setPanoramaCameraState oldStatus:" + oldStatus + ", newStatus:" + newStatus);

        // Skipping equal states avoids publishing an unchanged state.
        if (oldStatus == newStatus) {
            return;
        }

        // A capture that ends after the camera has dropped would otherwise report CameraIdle and
        // make isCameraConnected true again. Here the disconnect state wins.
        if (oldStatus == CaptureConnectState.Disconnect && newStatus == CaptureConnectState.CameraIdle) {
            return;
        }

        PanoramaCameraContract.PanoramaCameraState currentState = (PanoramaCameraContract.PanoramaCameraState) this.getState();
        CameraSession currentSession = session;
        CameraBrand cameraType;
        CameraDeviceBean device;
        // The brand comes from the session's device record, or is null when no session exists, and
        // is stored alongside the new status.
        if (currentSession != null && (device = currentSession.getDevice()) != null) {
            cameraType = device.getCameraType();
        } else {
            cameraType = null;
        }
        PanoramaCameraContract.PanoramaCameraState newState = currentState.copy(newStatus, null, cameraType);
        this.setState(new PanoramaStateReducer(newState));
    }

    private final void connectCamera(final CameraBrand cameraType) {
        // Reports an immediate success with no connection check. The message flag is true and
        // afterConnect is false, so onConnectResult starts battery monitoring as well as status
        // polling.
        boolean result = true;
        boolean sendConnectionMessage = true;
        int errorCode = 0;
        String errorMessage = null;
        boolean afterConnect = false;
        onConnectResult(cameraType, result, sendConnectionMessage, errorCode, errorMessage, afterConnect);
    }

    /**
     * Stores the id for getCameraId, tags the quality-tracking model with it, and builds the trace
     * that takePhoto later hands to its callback.
     */
    private final void setCaptureTrace(CameraBrand cameraType, String cameraId, String macAddr, String ipAddr) {
        this.cameraId = cameraId;
        CameraViewModel trackViewModel = qualityTrackViewModel;
        trackViewModel.setCameraModel(cameraId);
        captureTrace = TrackCameraInfo.Companion.create(cameraType, cameraId, macAddr, ipAddr);
    }

    /**
     * Central outcome handler for connection attempts. afterConnect true skips restarting battery
     * monitoring. For example, the gallery click path passes result true with afterConnect true,
     * so the state becomes Connected and polling starts, but no battery check is queued.
     */
    final void onConnectResult(CameraBrand cameraType, boolean result, boolean sendConnectionMessage, int errCode, String errMsg, boolean afterConnect) {
        ALog.d(TAG, "onConnectResult, result:" + result + ", errCode:" + errCode + ", errMsg:" + errMsg);

        if (destroyed) {
            return;
        }

        if (result) {
            this.sendEffect(new ConnectCameraResultFactory(sendConnectionMessage, cameraType));
            this.setPanoramaCameraState(CaptureConnectState.Connected);

            if (!afterConnect) {
                this.startBatteryMonitor();
            }

            this.startStatusPolling();
        } else {
            // Only the brand and error code pair tested in isRicohPermissionError sets the
            // permission flag, which travels on the failure effect.
            boolean permissionError = isRicohPermissionError(cameraType, errCode);
            this.sendEffect(new ConnectCameraStatusFactory(permissionError, sendConnectionMessage, cameraType));
            this.setPanoramaCameraState(CaptureConnectState.ConnectFailed);
        }

    }

    /**
     * Ends a capture by sending the success flag, final image path and timing recorder as one
     * effect. The state then drops back to CameraIdle, which setPanoramaCameraState ignores if the
     * camera is already Disconnect.
     */
    private final void onWholeCaptureProcessEnd(CameraCallback.Result result, String finalImgPath, CaptureTraceRecorder captureTimingRecorder) {
        ALog.i(TAG, "onWholeCaptureProcessEnd result:" + result + ", finalImgPath:" + finalImgPath);
        if (this.destroyed) {
            return;
        } else {
            PanoramaCameraContract.PanoramaCameraEffect.WholeCaptureProcessResult processResult = new PanoramaCameraContract.PanoramaCameraEffect.WholeCaptureProcessResult(result.isSuccess(), finalImgPath, captureTimingRecorder);
            this.sendEffect(new WholeCaptureProcessResultFactory(processResult));
            this.setPanoramaCameraState(CaptureConnectState.CameraIdle);
        }
    }

    /**
     * Returns silently without a controller, leaving the state unchanged. Otherwise the state
     * becomes Capturing; onWholeCaptureProcessEnd later replaces it with CameraIdle.
     */
    private final void takePhoto(String outputFilePath, long cloudId, long projectId) {
        ALog.i("VrLite.capture.KeyStep", "PanoramaCameraViewModel.takePhoto() 拍摄");
        PanoramaCamera cameraController = getCameraController();
        if (cameraController == null) {
            return;
        }

        setPanoramaCameraState(CaptureConnectState.Capturing);

        FilePathConfig pathOutputConfig = new FilePathConfig(outputFilePath);
        TrackCameraInfo capture = captureTrace;
        // Without a stored trace, a minimal one is built from the controller's brand alone, so
        // tracking still has a camera type.
        TrackCameraInfo trackInfo = capture != null ? capture : TrackCameraInfo.Companion.create$default(TrackCameraInfo.Companion, cameraController.getCameraType(), null, null, null, 14, null);

        // projectId here receives the event's project creation time, and cloudId is passed on as a
        // string.
        QualityTrackCameraCallback callback = new QualityTrackCameraCallback(projectId, trackInfo, this, String.valueOf(cloudId), traceParams);
        cameraController.open(pathOutputConfig, callback);
    }

    /**
     * Needs an existing session. It sets Connecting, then hands the device's Wi-Fi name, password
     * and brand to WifiConnector, with a callback that also holds the camera, device and flag.
     */
    private final void connectToCamera(boolean flag) {
        CameraSession currentSession = session;
        if (currentSession == null) {
            return;
        }

        CameraDeviceBean device = currentSession.getDevice();
        PanoramaCamera camera = currentSession.getCamera();
        setPanoramaCameraState(CaptureConnectState.Connecting);
        ViewModelConnectCallback connectCallback = new ViewModelConnectCallback(camera, device, this, flag);
        connectCallback.start();
        WifiConnector.instance.connect(device.getSsid(), device.getPwd(), device.getCameraType(), connectCallback);
    }

    private final boolean isRicohPermissionError(CameraBrand cameraType, int errCode) {
        return cameraType == CameraBrand.Ricoh && errCode == 1001;
    }

    /**
     * Same replacement steps as connectDevice, but unsynchronized and ending in connectCamera. The
     * new session is therefore reported connected at once instead of going through the status
     * check.
     */
    private final void switchCamera(CameraDeviceBean device) {
        CameraBrand cameraType = device.getCameraType();
        cancelBatteryMonitor();
        releaseCamera();
        PanoramaSdk sdkInstance = PanoramaSdk.instance;
        PanoramaCamera controller = sdkInstance.getCamera(cameraType);
        controller.setResetListener(this);
        session = new CameraSession(controller, device);
        connectCamera(cameraType);
    }

    public static final void forwardSingleStepTakePhotoSuccess(PanoramaCameraViewModel model) {
        model.onSingleStepTakePhotoSuccess();
    }

    /**
     * delayed false posts the message for immediate handling; true queues it
     * BATTERY_CHECK_INTERVAL_MS ahead. Message.obtain reuses pooled messages.
     */
    private final void scheduleBatteryCheck(boolean delayed) {
        Message msg = Message.obtain();
        msg.what = MSG_BATTERY_MONITOR;
        msg.obj = BATTERY_MONITOR_TOKEN;
        if (delayed) {
            this.getHandler().sendMessageDelayed(msg, BATTERY_CHECK_INTERVAL_MS);
        } else {
            this.getHandler().sendMessage(msg);
        }
    }

    public static final void forwardSingleStepStitchStart(PanoramaCameraViewModel model) {
        model.onSingleStepStitchStart();
    }

    public static final void forwardUpdateBattery(PanoramaCameraViewModel model) {
        model.updateBattery();
    }

    private final Handler getHandler() {
        return (Handler) this.handler$delegate.getValue();
    }

    private final void cancelConnectJob() {
        Job job = mConnectJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        mConnectJob = null;
    }

    /**
     * Clears only the trace identity. The session and controller stay, so a later OnPageFront can
     * reconnect the same device.
     */
    private final void clearCameraState() {
        cameraId = null;
        captureTrace = null;
    }

    private final void startCameraConnection() {
        // In gallery capture mode no camera link is started.
        if (CameraConnectionStatus.INSTANCE.getCaptureFromGallery()) {
            return;
        }

        PanoramaCamera cameraController = getCameraController();
        if (cameraController == null) {
            return;
        }

        CaptureConnectState currentStatus = ((PanoramaCameraContract.PanoramaCameraState) this.getState()).getCameraStatus();
        // Connecting, Connected, Capturing and CameraIdle all return here, so repeated page-front
        // events do not launch overlapping checks.
        if (currentStatus != CaptureConnectState.Disconnect && currentStatus != CaptureConnectState.ConnectFailed) {
            return;
        }

        this.setPanoramaCameraState(CaptureConnectState.Connecting);
        this.cancelStatusJob();
        this.cancelConnectJob();
        // The device description is built before launching. The coroutine therefore works on this
        // session's snapshot even if the session is replaced meanwhile.
        CameraDevice device = getCameraDevice();
        mConnectJob = AsyncHelper.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(),
                (scope, continuation) -> CheckConnectStatusSuspendKt.checkConnectStatus(this, device, continuation));
    }

    private final void onConnectCameraClick() {
        ALog.i("VrLite.capture.KeyStep", "PanoramaCameraViewModel.connectCameraOnClick() 相机连接");
        // Status polling stops on every click. In gallery mode the simulated success below
        // restarts it.
        cancelStatusJob();
        if (CameraConnectionStatus.INSTANCE.getCaptureFromGallery()) {
            PanoramaCamera camera = getCameraController();
            CameraBrand cameraType = camera != null ? camera.getCameraType() : null;
            if (cameraType == null) {
                // Falls back to a fixed brand when no controller exists.
                cameraType = CameraBrand.Ricoh;
            }
            boolean result = true;
            int errorCode = 0;
            String errorMessage = null;
            // With sendConnectionMessage false and afterConnect true, the state goes to Connected
            // and polling restarts. The result effect carries false, and no battery check is
            // queued.
            this.onConnectResult(cameraType, result, false, errorCode, errorMessage, true);
        } else {
            this.emitConnectEffect();
        }

    }

    private final void emitConnectEffect() {
        // The Wi-Fi name is sent only while isCameraConnected holds; otherwise deviceName stays
        // null.
        boolean connected = isCameraConnected();
        String deviceName = null;
        if (connected) {
            CameraSession currentSession = session;
            if (currentSession != null) {
                CameraDeviceBean device = currentSession.getDevice();
                if (device != null) {
                    deviceName = device.getSsid();
                }
            }
        }

        // Progress is passed through as stored; the initial state holds -1.
        float progress = ((PanoramaCameraContract.PanoramaCameraState) this.getState()).getProgress();
        this.sendEffect(new JumpToDeviceEffectFactory(deviceName, progress));
    }

    private final void startStatusPolling() {
        // Cancels any earlier polling, so mStatusJob always refers to the newest job.
        cancelStatusJob();
        mStatusJob = AsyncHelper.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), (scope, continuation) -> AsyncDeviceInfoSuspendKt.asyncGetDeviceInfoAfterConnected(this, continuation));
    }

    private final void onSingleStepTakePhotoSuccess() {
        ALog.d(TAG, "onSingleStepTakePhotoSuccess");
        if (destroyed) return;
        PanoramaCameraContract.PanoramaCameraEffect.SingleStepTakePhotoFinished event = new PanoramaCameraContract.PanoramaCameraEffect.SingleStepTakePhotoFinished();
        sendEffect(new SingleStepTakePhotoFinishedFactory(event));
    }

    private final void onSingleStepStitchStart() {
        ALog.d(TAG, "onSingleStepStitchStart");

        if (destroyed) return;
        // The stitch-start effect is sent only in debug builds; other builds just log.
        if (AppInfoLocator.getAppInfo().isDebug()) {
            PanoramaCameraContract.PanoramaCameraEffect.SingleStepStitchStart event = new PanoramaCameraContract.PanoramaCameraEffect.SingleStepStitchStart();
            sendEffect(new SingleStepStitchStartFactory(event));
        }
    }

    /**
     * Disposes the controller before clearing the session. getCameraController then returns null,
     * so takePhoto and startCameraConnection become no-ops until a new session is set.
     */
    private final synchronized void releaseCamera() {
        PanoramaCamera controller = getCameraController();
        if (controller != null) {
            controller.dispose();
        }

        session = null;
    }

    private final void cancelBatteryMonitor() {
        this.getHandler().removeCallbacksAndMessages(BATTERY_MONITOR_TOKEN);
    }

    /**
     * Must run before setCaptureTrace. If a device was saved earlier, it is restored and a
     * connection check starts right away.
     */
    public final void setup(CameraViewModel qualityTrackViewModel, Map<String, ? extends Object> traceParams) {
        this.qualityTrackViewModel = qualityTrackViewModel;
        this.traceParams = traceParams;

        CameraDeviceBean savedDevice = SavedDeviceManager.INSTANCE.getLatestDevice();
        if (savedDevice != null) {
            this.connectDevice(savedDevice);
        }
    }

    @Override
    public PanoramaCameraContract.PanoramaCameraState createInitialState() {
        return initialState();
    }

    public final String getCameraId() {
        return cameraId;
    }

    public PanoramaCameraContract.PanoramaCameraState initialState() {
        // Starts as Disconnect with progress -1 and no brand, which lets startCameraConnection run
        // on the first page-front event.
        return new PanoramaCameraContract.PanoramaCameraState(CaptureConnectState.Disconnect, -1.0F, null);
    }

    public final CameraSession getSession() {
        return session;
    }

    /** The connected session (camera and saved device), as the Kotlin helpers read it. */
    public final CameraSession getSavedDevice() {
        return session;
    }

    /**
     * The session as the SDK's device description: connected while the phone is on the device's
     * Wi-Fi, its model, Wi-Fi name and serial number; null without a session.
     */
    public final CameraDevice getCameraDevice() {
        // The returned object keeps reading this snapshot even after session changes. isConnected
        // compares Wi-Fi names on each call, so it follows later network changes.
        CameraSession current = session;
        if (current == null) {
            return null;
        }
        return new CameraDevice() {
            public boolean isConnected() { return current.getDevice().getSsid().equals(NetworkUtils.INSTANCE.getWifiSsid()); }
            public CameraBrand cameraModel() { return current.getCamera().getCameraType(); }
            public String deviceName() { return current.getDevice().getSsid(); }
            public String deviceId() { return current.getCamera().getSerialNumber(); }
            public String rtmpUrl() { return null; }
        };
    }

    public final PanoramaCamera getCameraController() {
        CameraSession currentSession = session;
        return currentSession == null ? null : currentSession.getCamera();
    }

    @Override
    public void reset() {
        // Runs when the controller calls its reset listener, or on a ResetDisconnectStatus event.
        // It keeps the session and the connect job, clears trace data, stops polling and battery
        // checks, then sets Disconnect.
        Log.i(TAG, "onDisconnect");
        clearCameraState();

        Job job = mStatusJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }

        mStatusJob = null;
        cancelBatteryMonitor();
        setPanoramaCameraState(CaptureConnectState.Disconnect);
    }

    public final boolean isCameraConnected() {
        // Connected, Capturing and CameraIdle count as connected. Any other status, including
        // Connecting, ConnectFailed and Disconnect, does not.
        CaptureConnectState status = ((PanoramaCameraContract.PanoramaCameraState) this.getState()).getCameraStatus();
        boolean connected;
        switch (status) {
            case Connected:
            case Capturing:
            case CameraIdle:
                connected = true;
                break;
            default:
                connected = false;
        }

        return connected;
    }

    @Override
    protected void onCleared() {
        // Set first so callbacks arriving during teardown are dropped. The battery messages are
        // removed after the camera is released, so no check fires on a cleared model.
        destroyed = true;
        super.onCleared();
        releaseCamera();
        getHandler().removeCallbacksAndMessages(BATTERY_MONITOR_TOKEN);
    }

    @Override
    protected void handleEvent(PanoramaCameraContract.PanoramaCameraEvent event) {
        // Event types not matched below fall through and are ignored.
        if (event instanceof PanoramaCameraContract.PanoramaCameraEvent.ConnectCameraForClick) {
            onConnectCameraClick();
        } else if (event instanceof PanoramaCameraContract.PanoramaCameraEvent.TakePhoto) {
            PanoramaCameraContract.PanoramaCameraEvent.TakePhoto photoEvent = (PanoramaCameraContract.PanoramaCameraEvent.TakePhoto) event;
            takePhoto(photoEvent.getOutputFilePath(), photoEvent.getPointCloudId(), photoEvent.getProjectCreateTime());
        } else if (event instanceof PanoramaCameraContract.PanoramaCameraEvent.Debug) {
            PanoramaCamera camera = getCameraController();
            CameraBrand cameraType = camera == null ? null : camera.getCameraType();
            if (cameraType == null) {
                cameraType = CameraBrand.Ricoh;
            }
            // The Debug event builds a successful result for the current or fallback brand. It
            // then takes the normal capture-end path with the given image path and no timing
            // recorder.
            CameraCallback.Result result = new CameraCallback.Result(cameraType, true, 0, null, 12, null);
            onWholeCaptureProcessEnd(result, ((PanoramaCameraContract.PanoramaCameraEvent.Debug) event).getPath(), null);
        } else if (event instanceof PanoramaCameraContract.PanoramaCameraEvent.OnPageFront) {
            // Returning to the page retries a connection only from Disconnect or ConnectFailed.
            startCameraConnection();
        } else if (event instanceof PanoramaCameraContract.PanoramaCameraEvent.ResetDisconnectStatus) {
            reset();
        } else if (event instanceof PanoramaCameraContract.PanoramaCameraEvent.CameraConnectedFromManagePage) {
            switchCamera(((PanoramaCameraContract.PanoramaCameraEvent.CameraConnectedFromManagePage) event).getDeviceBean());
        }
    }

    /**
     * Has no members; the constructor taking a marker just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
