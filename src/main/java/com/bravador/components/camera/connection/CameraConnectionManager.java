/*
 * Drives the camera connection for one CameraBrand and reports the outcome to a
 * CameraStateListener. connect finishes at once when the shared connector is already connected;
 * otherwise it connects by Wi-Fi SSID. The connector callback then asks HZCameraEnv to switch to
 * the camera, and SwitchCameraListener and InitProgressListener call back into the package-private
 * start, progress, finish and fail methods. finishConnect and failConnect each clear the listener
 * after use, so later events of the same attempt reach no one. A successful connect also starts a
 * firmware read, and a disconnect releases that data and resets the state listener.
 */
package com.bravador.components.camera.connection;

import com.bralelor.camera.library.cameramanager.HZCameraConnector;
import com.bralelor.camera.library.cameramanager.HZCameraEnv;
import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraStateListener;
import com.bravador.components.base.api.Resettable;
import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.base.network.NetworkUtils;

public final class CameraConnectionManager implements HZCameraConnector.ICallback {
    /**
     * Companion declares no members.
     */
    public static final Companion Companion = new Companion();
    private static final String LOG_TAG = "log_xhw";
    private final CameraBrand cameraType;
    private final HZCameraConnector connector;
    private final FirmwareInfoReader firmwareReader;
    /**
     * stateListener outlives single attempts and is reset when a connected camera disconnects;
     * connectionListener serves only the current connect attempt.
     */
    private volatile Resettable stateListener;
    private volatile CameraStateListener connectionListener;
    /**
     * The SSID passed to connectCamera, kept for the switch in onCameraConnected and cleared
     * together with connectionListener.
     */
    private volatile String pendingSsid;
    /**
     * Written only through the synchronized setConnected; handleDisconnect reads it to reset at
     * most once per connection.
     */
    private volatile boolean connected;

    public CameraConnectionManager(CameraBrand cameraType) {
        super();
        this.cameraType = cameraType;
        this.connector = HZCameraConnector.sharedConnector();
        this.firmwareReader = new FirmwareInfoReader();
        // The connector is shared by the HZ brands; connect takes it back for this manager.
        this.connector.setCallback(this);
    }

    // Camera Connector Callback
    @Override
    public void onCameraConnected() {
        PanoramaLog.info(LOG_TAG, "switch to camera");
        // pendingSsid is read here without a check; it is null if the attempt was already finished
        // or disconnect ran in between.
        HZCameraEnv.sharedEnv().switchToCamera(this.pendingSsid, new SwitchCameraListener(this));
    }

    @Override
    public void onCameraConnectFailed(HZCameraConnector.ErrorType errType) {
        // Code 101 marks a connector-level failure; the message is the error type's text or null.
        failConnect(101, errType != null ? errType.toString() : null);
    }

    @Override
    public void onCameraDisconnected(HZCameraConnector.ErrorType errType) {
        PanoramaLog.info(LOG_TAG, "SDK onCameraDisconnected: errorType: " + (errType));
        handleDisconnect();
    }

    /**
     * Keeps the current SSID only if it has the brand's prefix, otherwise it returns a fixed
     * default for that brand. For XHW, "XHW_1234" is kept, while null or "Home" yields the
     * default. Every brand other than XHW uses the 123KF_ prefix.
     */
    private String resolveSsid(String ssid) {
        PanoramaLog.info(LOG_TAG, "cur ssid: " + (ssid));
        if (this.cameraType == CameraBrand.XHW) {
            return ssid != null && ssid.startsWith("XHW_") ? ssid : "XHW_DBADF0";
        } else {
            return ssid != null && ssid.startsWith("123KF_") ? ssid : "123KF_DBADF0";
        }
    }

    final void failInit(final int sdkErrCode) {
        PanoramaLog.error(LOG_TAG, "Init fail, sdkErrCode: " + (sdkErrCode), null);
        final String msg = "initErrCode:" + sdkErrCode;
        final CameraStateListener listener = this.connectionListener;
        if (listener != null) {
            // The listener first gets onSucceeded with code 300 and the message, for example
            // "initErrCode:5" for SDK code 5. failConnect then sends onFailed with the same code
            // and message.
            listener.onSucceeded(cameraType, 300, msg);
        }
        failConnect(300, msg);
    }

    final void failConnect(final int errCode, final String errMsg) {
        PanoramaLog.error(LOG_TAG, "Connect fail, errCode: " + (errCode) + ", errMsg: " + (errMsg), null);
        // The flag is cleared even when no listener is set.
        setConnected(false);
        CameraStateListener listener = this.connectionListener;
        if (listener != null) {
            // The type is captured and the listener cleared before the call, so a new connect
            // started from inside onFailed keeps the listener it sets.
            final CameraBrand resultType = this.cameraType;
            clearCallbacks();
            listener.onFailed(resultType, errCode, errMsg);
        }
    }

    private synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    final void progressInit(final int percent) {
        final CameraStateListener listener = this.connectionListener;
        if (listener != null) {
            // The percent is forwarded unchanged through onCode.
            listener.onCode(percent);
        }
    }


    final void startInit() {
        PanoramaLog.debug(LOG_TAG, "Init start");
        final CameraStateListener listener = this.connectionListener;
        if (listener != null) {
            listener.onStart();
        }
    }

    final void finishInit() {
        PanoramaLog.debug(LOG_TAG, "Init success");
        final CameraStateListener listener = this.connectionListener;
        if (listener != null) {
            listener.onStop();
        }
        // After init, the connection completes the same way as for a camera that needs no init.
        finishConnect();
    }

    final void finishConnect() {
        PanoramaLog.debug(LOG_TAG, "Connect success");
        setConnected(true);
        // Each successful connect starts a new firmware read, which also lifts the reader's
        // released state.
        this.firmwareReader.refresh();
        final CameraStateListener listener = this.connectionListener;
        if (listener != null) {
            final CameraBrand resultType = this.cameraType;
            clearCallbacks();
            listener.onConnected(resultType);
        }
    }

    private synchronized void handleDisconnect() {
        // Firmware data is dropped on every disconnect event, even when the manager was not marked
        // connected.
        this.firmwareReader.release();
        if (!this.connected) {
            return;
        }
        // setConnected is synchronized on the same monitor; Java locks are reentrant, so this
        // nested call does not block.
        setConnected(false);

        final Resettable it = this.stateListener;
        if (it != null) {
            it.reset();
        }
    }

    private void clearCallbacks() {
        this.connectionListener = null;
        this.pendingSsid = null;
    }

    public final FirmwareInfoReader getFirmwareReader() {
        return this.firmwareReader;
    }

    /**
     * Replaces any listener left from an earlier attempt. That listener receives at most one of
     * onConnected or onFailed, and none if disconnect clears it first.
     */
    public final void connect(CameraStateListener callback) {
        this.connectionListener = callback;
        this.connector.setCallback(this);
        if (this.connector.isConnected()) {
            // run on the current thread
            PanoramaLog.info(LOG_TAG, "connector.isConnected -> true");
            // Already connected, so the switch and init steps are skipped and the result is
            // delivered before connect returns.
            finishConnect();
        } else {
            final String ssid = resolveSsid(NetworkUtils.INSTANCE.getWifiSsid());
            this.pendingSsid = ssid;
            this.connector.connectCamera(ssid);
        }
    }

    public final synchronized void setStateListener(Resettable listener) {
        this.stateListener = listener;
    }

    public synchronized final void disconnect() {
        // No call is made on the connector; the camera link stays as it is, and only this manager
        // stops reporting.
        this.stateListener = null;
        this.firmwareReader.release();
        clearCallbacks();
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
