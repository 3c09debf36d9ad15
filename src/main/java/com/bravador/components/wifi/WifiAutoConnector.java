/*
 * Brings the phone onto a camera's Wi-Fi network and then hands the caller's callback to that
 * camera. connect takes one of three paths: with the DISABLE strategy, or when already on the
 * target SSID, it finishes at once. Otherwise it signals onConnecting and submits a
 * ConnectWifiRunnable to the IO executor, whose WifiAutoConnectListener reports the result and
 * finishes through the static accessors only on success. Finishing is onConnected followed by
 * registering the callback as the camera's state listener.
 */
package com.bravador.components.wifi;

import com.bravador.components.CameraBrand;
import com.bravador.components.CaptureSettings;
import com.bravador.components.PanoramaSdk;
import com.bravador.components.executors.IoExecutor;
import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.base.network.NetworkUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * wifi 自动链接
 *
 */
public final class WifiAutoConnector {

    public static final Companion Companion = new Companion(null);

    private final CameraBrand cameraType;
    private final ConnectCallback connectCallback;

    public WifiAutoConnector(CameraBrand cameraType,
                             ConnectCallback wrapperCallback) {
        {
            Intrinsics.checkNotNullParameter(cameraType, "cameraType");
            Intrinsics.checkNotNullParameter(wrapperCallback, "wrapperCallback");
            this.cameraType = cameraType;
            this.connectCallback = wrapperCallback;
        }

    }

    /**
     * Static accessors let WifiAutoConnectListener reach the private fields and finishConnect.
     */
    public static final ConnectCallback getConnectCallback(WifiAutoConnector connector) {
        return connector.connectCallback;
    }

    public static final CameraBrand getCameraType(WifiAutoConnector connector) {
        return connector.cameraType;
    }

    public static final void callFinishConnect(WifiAutoConnector connector) {
        connector.finishConnect();
    }


    /**
     * 连接 Wifi.
     * 已连上目标 wifi 或自动连接被禁用时直接完成连接，否则在后台线程中连接
     */
    public final void connect(String ssid, String pwd) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        AutoConnectStrategy wifiAutoConnectStrategy = CaptureSettings.instance.getMode();

        if (wifiAutoConnectStrategy == AutoConnectStrategy.DISABLE) {
            PanoramaLog.info(TAG, "wifiAutoConnectStrategy is DISABLE");
            this.finishConnect();

        } else if (NetworkUtils.INSTANCE.isWifiEnabled()
                && NetworkUtils.INSTANCE.hasWifiTransport()
                && Intrinsics.areEqual(ssid, NetworkUtils.INSTANCE.getWifiSsid())) {

            // All three checks must hold: Wi-Fi switched on but on a different or unknown SSID
            // still goes to the background join.
            PanoramaLog.info(TAG, "target wifi has connected");
            this.finishConnect();

        } else {

            this.connectCallback.onConnecting();

            // 连接 Wifi
            ConnectWifiRunnable connectWifiRunnable = new ConnectWifiRunnable(ssid, pwd, new WifiAutoConnectListener(this), wifiAutoConnectStrategy);
            PanoramaLog.info(TAG, "submit ConnectWifiRunnable");
            // connect returns right after submitting; the outcome arrives later through the
            // listener.
            IoExecutor.instance.getExecutor().submit(connectWifiRunnable);

        }
    }

    private final void finishConnect() {
        this.connectCallback.onConnected();
        // Goes through AbstractCamera.setStateListener, which calls the connection manager's
        // connect, so the camera connection starts only after the network step is done.
        PanoramaSdk.instance.getCamera(this.cameraType).setStateListener(this.connectCallback);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private static final String TAG = "WifiAutoConnector";
}
