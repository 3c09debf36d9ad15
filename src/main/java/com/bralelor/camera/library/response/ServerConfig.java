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

    private static volatile String host = "192.168.0.100";
    private static volatile int port = 7022;
    private static volatile int rtspPort = 8554;

    /** Points the camera address setting elsewhere (the camera's own address unless set). */
    public static void setServerAddress(String newHost, int newPort) {
        host = newHost;
        port = newPort;
    }

    /** Points the live stream port setting elsewhere (8554, the camera's own, unless set). */
    public static void setRtspPort(int newPort) {
        rtspPort = newPort;
    }

    /**
     * The camera address setting. Each call returns a new object.
     */
    public InetSocketAddress getServerAddress() {
        return new InetSocketAddress(host, port);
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
        return "rtsp://" + host + ":" + rtspPort + "/livestream/1";
    }
}
