// Stand-in for the camera SDK's camera manager. It talks to the camera over HTTP at a settable
// address (the camera's Wi-Fi address by default; tests and the start command point it at the
// stand-in camera on localhost): GET /info for the camera's state, POST /capture to shoot (the
// answer lists the URLs of the shot files on the camera's file server), POST /delete to remove
// files. A watcher polls /info while the camera is open and reports a lost connection.
package com.melsatra.sdkcamera.camera;

import android.util.Log;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback;
import com.melsatra.sdkcamera.camera.callback.ICameraOperateCallback;
import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener;
import com.melsatra.sdkcamera.camera.callback.IScanBleListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InstaCameraManager {
    public static final int CONNECT_TYPE_USB = 1;
    public static final int CONNECT_TYPE_WIFI = 2;
    public static final int ERROR_CONNECT_FAILED = 4001;

    private static final InstaCameraManager instance = new InstaCameraManager();
    private static volatile String cameraAddress = "192.168.42.1:80";

    private final List<ICameraChangedCallback> changedCallbacks = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile ICaptureStatusListener captureStatusListener;
    private volatile JSONObject info = new JSONObject();
    private volatile int aebCount;
    private volatile float exposureEv;
    private volatile Thread watcher;

    public static InstaCameraManager getInstance() {
        return instance;
    }

    /** Where the camera answers, "host:port". */
    public static void setCameraAddress(String hostAndPort) {
        cameraAddress = hostAndPort;
    }

    public void registerCameraChangedCallback(ICameraChangedCallback callback) {
        if (!changedCallbacks.contains(callback)) {
            changedCallbacks.add(callback);
        }
    }

    public void unregisterCameraChangedCallback(ICameraChangedCallback callback) {
        changedCallbacks.remove(callback);
    }

    /**
     * connectType is ignored: the stub always reaches the camera over HTTP at cameraAddress, while
     * the SDK opens a USB or a Wi-Fi link according to it.
     */
    public void openCamera(final int connectType) {
        worker.execute(() -> {
            try {
                info = request("GET", "/info", null);
                BaseCamera camera = new BaseCamera(BaseCamera.ConnectType.WIFI, cameraAddress);
                camera.setCameraType(info.optString("cameraType"));
                camera.setPowerState(info.optInt("battery"), info.optBoolean("charging"));
                camera.setReady(true);
                CameraManager.getInstance().putCamera(camera);
                startWatcher(camera);
                for (ICameraChangedCallback cb : changedCallbacks) {
                    cb.onCameraStatusChanged(true);
                }
            } catch (Exception e) {
                Log.w("InstaCameraManager", "open camera failed: " + e);
                for (ICameraChangedCallback cb : changedCallbacks) {
                    cb.onCameraConnectError(ERROR_CONNECT_FAILED);
                }
            }
        });
    }

    /** The camera reached over BLE (not connected yet): the one that scans and wakes. */
    private BaseCamera bleCamera() {
        synchronized (CameraManager.getInstance()) {
            BaseCamera camera = CameraManager.getInstance().getCameraByConnectType(BaseCamera.ConnectType.BLE);
            if (camera == null) {
                camera = new BaseCamera(BaseCamera.ConnectType.BLE, null);
                CameraManager.getInstance().putCamera(camera);
            }
            return camera;
        }
    }

    public void setScanBleListener(IScanBleListener listener) {
        bleCamera().setScanListener(listener);
    }

    public void startBleScan(long timeoutMs) {
        bleCamera().startScan(timeoutMs);
    }

    public void stopBleScan() {
        bleCamera().stopScan();
    }

    /** Wakes the sleeping camera with this serial over BLE; the listener hears whether the beacon went out. */
    public void startWakeUpBle(String cameraType, String serial, BaseCamera.IWakeUpListener listener) {
        BaseCamera camera = bleCamera();
        camera.wakeUpListener = listener;
        camera.startWakeUpBle(CameraType.getForType(cameraType), serial, (byte) 1);
    }

    public void stopWakeUpBle() {
        bleCamera().stopWakeUpBle();
    }

    public void closeCamera() {
        Thread w = watcher;
        watcher = null;
        if (w != null) {
            w.interrupt();
        }
        lost();
    }

    private void startWatcher(final BaseCamera camera) {
        Thread w = new Thread(() -> {
            while (watcher == Thread.currentThread()) {
                try {
                    Thread.sleep(1000);
                    info = request("GET", "/info", null);
                    camera.setPowerState(info.optInt("battery"), info.optBoolean("charging"));
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    if (watcher == Thread.currentThread()) {
                        watcher = null;
                        lost();
                    }
                    return;
                }
            }
        }, "InstaCameraWatcher");
        w.setDaemon(true);
        watcher = w;
        w.start();
    }

    private void lost() {
        BaseCamera camera = CameraManager.getInstance().getCameraByConnectType(BaseCamera.ConnectType.WIFI);
        if (camera != null) {
            camera.setReady(false);
            CameraManager.getInstance().removeCamera(BaseCamera.ConnectType.WIFI);
            for (ICameraChangedCallback cb : changedCallbacks) {
                cb.onCameraStatusChanged(false);
            }
        }
    }

    public String getCameraType() {
        return info.optString("cameraType", null);
    }

    public String getCameraSerial() {
        return info.optString("serial", null);
    }

    public String getCameraVersion() {
        return info.optString("version", null);
    }

    public int getCameraCurrentBatteryLevel() {
        return info.optInt("battery", 0);
    }

    public boolean isSdCardEnabled() {
        return info.optBoolean("sdCard", false);
    }

    public void setAEBCaptureNum(int funcMode, int num) {
        // funcMode is ignored, and the count is only kept here for the next startHDRCapture
        // request instead of being set on the camera for that function mode.
        aebCount = num;
    }

    public void setExposureEV(int funcMode, float ev) {
        // As with setAEBCaptureNum, funcMode is ignored and the value is only kept locally until
        // the next HDR capture builds its request.
        exposureEv = ev;
    }

    public void setCaptureStatusListener(ICaptureStatusListener listener) {
        captureStatusListener = listener;
    }

    public void startNormalCapture(boolean withGps) {
        // withGps is ignored here; nothing is done with location data for the shot.
        capture("/capture?count=1");
    }

    public void startHDRCapture(boolean withGps) {
        capture("/capture?count=" + Math.max(1, aebCount) + "&ev=" + exposureEv);
    }

    private void capture(final String path) {
        worker.execute(() -> {
            ICaptureStatusListener listener = captureStatusListener;
            try {
                JSONArray files = request("POST", path, "{}").optJSONArray("files");
                String[] urls = new String[files == null ? 0 : files.length()];
                for (int i = 0; i < urls.length; i++) {
                    urls[i] = "http://" + cameraAddress + files.optString(i);
                }
                if (listener != null) {
                    listener.onCaptureFinish(urls);
                }
            } catch (Exception e) { // a failed capture finishes with no files
                if (listener != null) {
                    listener.onCaptureFinish(new String[0]);
                }
            }
        });
    }

    public void deleteFileList(final List<String> urls, final ICameraOperateCallback callback) {
        worker.execute(() -> {
            try {
                JSONArray paths = new JSONArray();
                for (String url : urls) {
                    paths.put(new URL(url).getPath());
                }
                request("POST", "/delete", new JSONObject().put("files", paths).toString());
                callback.onSuccessful();
            } catch (CameraException e) {
                callback.onFailed();
            } catch (Exception e) {
                callback.onCameraConnectError();
            }
        });
    }

    static final class CameraException extends Exception {
        CameraException(int code, String message) {
            super(code + ": " + message);
        }
    }

    private static JSONObject request(String method, String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + cameraAddress + path).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            InputStream is = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while (is != null && (n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(out.size() == 0 ? "{}" : out.toString("UTF-8"));
            if (status >= 400) {
                throw new CameraException(json.optInt("error", status), json.optString("message"));
            }
            return json;
        } finally {
            conn.disconnect();
        }
    }
}
