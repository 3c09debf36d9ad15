package com.bralelor.camera.library.response;

import java.net.InetSocketAddress;

/**
 * 服务器信息。
 */

public class ServerConfig {
    private static ServerConfig instance;

    /**
     * Created lazily under the class lock. The instance holds no state.
     */
    public static ServerConfig getInstance () {
        synchronized (ServerConfig.class) {
            if (instance == null) {
                instance = new ServerConfig();
            }
        }
        return instance;
    }

    private ServerConfig () {

    }

    /**
     * Fixed address. Each call returns a new object.
     */
    public InetSocketAddress getServerAddress() {
        return new InetSocketAddress("192.168.0.100", 7022);
    }

    /**
     * Accepts names starting with one of the listed prefixes, with or without a leading double
     * quote. Matching is case-sensitive.
     */
    public boolean isTrustedDeviceName(String deviceName) {
        if (deviceName == null) {
            return false;
        }

        String[] devices = new String[] {"XHW", "123KF", "trisio"};
        for (String device : devices) {
            // 兼容以引号开头的设备名
            String specialDevice = "\""+ device;

            if (deviceName.startsWith(device) || deviceName.startsWith(specialDevice)) {
                return true;
            }
        }
        return false;
    }

    public String getRtspUrl() {
        return "rtsp://192.168.0.100:8554/livestream/1";
    }
}
