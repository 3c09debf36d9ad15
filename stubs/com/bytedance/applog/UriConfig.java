package com.bytedance.applog;

/** Stand-in for the AppLog analytics SDK: where device registration and events are sent. */
public class UriConfig {
    private final String registerUri;
    private final String[] sendUris;

    public UriConfig(String registerUri, String[] sendUris) {
        this.registerUri = registerUri;
        this.sendUris = sendUris;
    }

    public String getRegisterUri() {
        return registerUri;
    }

    public String[] getSendUris() {
        return sendUris;
    }
}
