/*
 * Binds the app process to a camera's Wi-Fi hotspot and releases that binding. The NetworkBinder
 * singleton keeps the application context and the ConnectivityManager. bindCameraNetwork registers
 * a Wi-Fi network request whose BindNetworkCallback checks the current SSID against ServerConfig
 * when a network becomes available. If the name is accepted, the process is bound to that network,
 * the request is unregistered and the outcome is reported once. unbindCameraNetwork drops any
 * pending request and clears the process binding. All failures are reported through the callbacks
 * as the codes defined below.
 */
package com.bralelor.camera.library.cameramanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.response.ServerConfig;

import java.lang.ref.WeakReference;

/**
 * This class is about network and connectivity.
 */
public class HZCameraNetwork {

    /**
     * Holds at most one pending BindNetworkCallback at a time; bind, unbind and the callback
     * itself all clear it through unregisterCallback.
     */
    static class NetworkBinder {

        /**
         * The context passed on the first call is the one that is kept; later contexts are
         * ignored. If that first context was null, this instance can never get a
         * ConnectivityManager, so binding keeps failing with ERROR_CODE_CONTEXTERR.
         */
        private static NetworkBinder instance;

        private BindNetworkCallback networkCallback;
        private ConnectivityManager connectivityManager;
        private Context context;

        /**
         * Only the application context is stored, so a caller's Activity is not retained by the
         * singleton.
         */
        private NetworkBinder(Context context) {

            super();
            if (context != null) {
                this.context = context.getApplicationContext();
                this.initConnectivityManager();
            }
        }

        static NetworkBinder getInstance(Context context) {
            synchronized (NetworkBinder.class) {
                if (instance == null) {
                    instance = new NetworkBinder(context);
                }
            }
            return instance;
        }

        /**
         * Fetches the service lazily and reports whether one is available, so callers can fail
         * with ERROR_CODE_CONTEXTERR instead of dereferencing null.
         */
        private boolean initConnectivityManager() {
            if (this.context != null && this.connectivityManager == null) {
                this.connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            return (this.connectivityManager != null);
        }

        /**
         * networkCallback is cleared only when a manager exists, since there is nothing to
         * unregister from without one.
         */
        private void unregisterCallback() {
            if (this.connectivityManager != null) {
                if (this.networkCallback != null) {
                    this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
                }
                this.networkCallback = null;
            }
        }


        /**
         * A one-shot handler: its first onAvailable call unregisters it and reports a single
         * result.
         */
        private static class BindNetworkCallback extends ConnectivityManager.NetworkCallback {

            private WeakReference<Context> contextRef = null;
            private HZICameraBindNetworkCallback callback = null;

            /**
             * Held weakly so the pending request does not keep the binder alive.
             */
            private WeakReference<NetworkBinder> networkManagerRef = null;

            /**
             * bindCameraNetwork builds this only after initConnectivityManager succeeded, so the
             * context passed in is non-null there.
             */
            BindNetworkCallback(Context context, HZICameraBindNetworkCallback callback, NetworkBinder networkManager) {

                this.contextRef = new WeakReference<Context>(context.getApplicationContext());
                this.callback = callback;
                if (networkManager != null) {
                    this.networkManagerRef = new WeakReference<NetworkBinder>(networkManager);
                }
            }

            /**
             * Unregisters before reporting so the system delivers no further onAvailable calls.
             * errorCode is ignored on success.
             */
            private void notifyBindResult(boolean succeeded, int errorCode) {

                if (this.networkManagerRef != null) {
                    final NetworkBinder manager = this.networkManagerRef.get();
                    if (manager != null) {
                        manager.unregisterCallback();
                    }
                }

                if (this.callback != null) {
                    if (succeeded) {
                        this.callback.onBindNetworkSucceed();
                    } else {
                        this.callback.onBindNetworkFailed(errorCode);
                    }
                }

            }

            /**
             * The SSID comes from WifiManager's current connection, not from the network argument.
             * An empty SSID gives ERROR_CODE_UNKNOWNHOTSPOT, and a name ServerConfig rejects gives
             * ERROR_CODE_INVALIDHOTSOPT. An accepted name leads to a bind attempt whose boolean is
             * the reported result.
             */
            @Override
            public void onAvailable(Network network) {

                // Stays ERROR_CODE_CONTEXTERR only on the path where the context reference is
                // missing or has been collected.
                int resVal = HZCameraNetwork.ERROR_CODE_CONTEXTERR;
                if (this.contextRef != null) {

                    Context ctx = this.contextRef.get();
                    if (ctx != null) {

                        WifiManager wifiManager = (WifiManager)ctx.getSystemService(Context.WIFI_SERVICE);
                        ConnectivityManager manager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

                        ServerConfig server = ServerConfig.getInstance();
                        boolean bindFlag = false;

                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String wifiName = (wifiInfo != null) ? wifiInfo.getSSID() : "";
                        String message = "Network available: " + wifiName;

                        if (!TextUtils.isEmpty(wifiName)) {

                            // Only bind to hotspots that belong to a camera.
                            boolean trustedFlag = server.isTrustedDeviceName(wifiName);
                            if (trustedFlag) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Any earlier process binding is released first, and the
                                    // result of the second call decides success. Before Android M
                                    // the static setProcessDefaultNetwork calls do the same.
                                    manager.bindProcessToNetwork(null);
                                    bindFlag = manager.bindProcessToNetwork(network);

                                } else {
                                    ConnectivityManager.setProcessDefaultNetwork(null);
                                    bindFlag = ConnectivityManager.setProcessDefaultNetwork(network);
                                }
                                Log.w("NetworkManager", "Bind camera network: " + bindFlag);
                                // ERROR_CODE_SYSTEMERR is only passed to the caller when bindFlag
                                // is false.
                                this.notifyBindResult(bindFlag, HZCameraNetwork.ERROR_CODE_SYSTEMERR);

                            } else {

                                resVal = HZCameraNetwork.ERROR_CODE_INVALIDHOTSOPT;
                                this.notifyBindResult(false, resVal);
                            }

                        } else {
                            resVal = HZCameraNetwork.ERROR_CODE_UNKNOWNHOTSPOT;
                            this.notifyBindResult(false, resVal);
                        }

                        // Returning here keeps the fall-through report below for the
                        // missing-context case only, so each path reports exactly once.
                        return;
                    }
                }

                this.notifyBindResult(false, resVal);
            }

        };

        /**
         * Below Lollipop the call fails with ERROR_CODE_APINOTSUPPORT, and without a
         * ConnectivityManager it fails with ERROR_CODE_CONTEXTERR. Otherwise the outcome arrives
         * later through onAvailable; if no Wi-Fi network ever becomes available, this code never
         * calls back.
         */
        void bindCameraNetwork(final HZICameraBindNetworkCallback callback) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                if (this.initConnectivityManager()) {

                    NetworkRequest.Builder builder = new NetworkRequest.Builder();
                    builder.addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);

                    // A second call with the same callback object is ignored. A different callback
                    // replaces the pending request, and its callback is never notified.
                    if (this.networkCallback != null) {
                        if (this.networkCallback.callback != null && this.networkCallback.callback == callback) {
                            Log.w("NetworkManager", "Network callback already registered.");
                            return;
                        }

                        this.unregisterCallback();
                    }

                    this.networkCallback = new BindNetworkCallback(this.context, callback, this);
                    this.connectivityManager.requestNetwork(builder.build(), this.networkCallback);
                    return;
                }

                if (callback != null) {
                    callback.onBindNetworkFailed(ERROR_CODE_CONTEXTERR);
                }
                return;
            }

            // Not supported
            if (callback != null) {
                callback.onBindNetworkFailed(ERROR_CODE_APINOTSUPPORT);
            }
        }


        /**
         * Always drops a pending bind request first, and that request's callback gets no result.
         * The log line at the end runs on every path.
         */
        void unbindCameraNetwork(final HZICameraUnbindNetworkCallback callback) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                this.unregisterCallback();

                if (!this.initConnectivityManager()) {
                    if (callback != null) {
                        callback.onUnbindNetworkFailed(ERROR_CODE_CONTEXTERR);
                    }
                    return;
                }

                boolean unbindFlag = false;
                // Passing null clears the process binding; the returned flag chooses between the
                // success and the ERROR_CODE_SYSTEMERR callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    unbindFlag = this.connectivityManager.bindProcessToNetwork(null);
                } else {
                    unbindFlag = ConnectivityManager.setProcessDefaultNetwork(null);
                }
                if (callback != null) {
                    if (unbindFlag) {
                        callback.onUnbindNetworkSucceed();
                    } else {
                        callback.onUnbindNetworkFailed(ERROR_CODE_SYSTEMERR);
                    }
                }

            } else {

                if (callback != null) {
                    callback.onUnbindNetworkFailed(ERROR_CODE_APINOTSUPPORT);
                }
            }

            Log.w("NetworkManager", "Unbind camera network.");
        }

    }


    /**
     * Receives one outcome per accepted bind request, with one of the error codes defined below on
     * failure.
     */
    public interface HZICameraBindNetworkCallback {

        void onBindNetworkSucceed();

        void onBindNetworkFailed(int errorCode);
    }

    /**
     * Receives the outcome of unbindCameraNetwork, with one of the error codes defined below on
     * failure.
     */
    public interface HZICameraUnbindNetworkCallback {

        void onUnbindNetworkSucceed();

        void onUnbindNetworkFailed(int errorCode);
    }

    /**
     * Error : the context or connectivity service is unavailable.
     */
    public static final int ERROR_CODE_CONTEXTERR         = 4001;
    /**
     * Error : binding the process to the network failed.
     */
    public static final int ERROR_CODE_SYSTEMERR          = 4002;
    /**
     * Error : the hotspot is not a camera hotspot.
     */
    public static final int ERROR_CODE_INVALIDHOTSOPT     = 4003;
    /**
     * Error : the Wifi SSID is empty.
     */
    public static final int ERROR_CODE_UNKNOWNHOTSPOT     = 4004;
    /**
     * Error : the API level is not supported.
     */
    public static final int ERROR_CODE_APINOTSUPPORT      = 4005;
}
