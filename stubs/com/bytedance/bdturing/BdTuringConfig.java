// Stand-in for the captcha SDK (server-side challenge service, not to be had here):
// its configuration.
package com.bytedance.bdturing;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdturing.twiceverify.TwiceVerifyDepend;

import org.json.JSONObject;

public class BdTuringConfig {
    public interface EventClient {
        void onEvent(String event, JSONObject params);
    }

    public interface BdTuringDepend {
        Activity getActivity();
    }

    String appId;
    String appName;
    String appVersion;
    String language;
    String channel;
    String deviceId;
    String installId;
    int challengeCode;
    EventClient eventClient;
    BdTuringDepend depend;
    TwiceVerifyDepend twiceVerifyDepend;
    Context context;

    public BdTuringConfig setDeviceId(String id) {
        this.deviceId = id;
        return this;
    }

    public BdTuringConfig setInstallId(String id) {
        this.installId = id;
        return this;
    }

    public BdTuringConfig setChallengeCode(int code) {
        this.challengeCode = code;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChallengeCode() {
        return challengeCode;
    }

    public static class Builder {
        private final BdTuringConfig config = new BdTuringConfig();

        public Builder appId(String v) { config.appId = v; return this; }

        public Builder appName(String v) { config.appName = v; return this; }

        public Builder appVersion(String v) { config.appVersion = v; return this; }

        public Builder language(String v) { config.language = v; return this; }

        public Builder channel(String v) { config.channel = v; return this; }

        public Builder deviceId(String v) { config.deviceId = v; return this; }

        public Builder installId(String v) { config.installId = v; return this; }

        public Builder eventClient(EventClient v) { config.eventClient = v; return this; }

        public Builder bdTuringDepend(BdTuringDepend v) { config.depend = v; return this; }

        public Builder twiceVerifyDepend(TwiceVerifyDepend v) { config.twiceVerifyDepend = v; return this; }

        public BdTuringConfig build(Context context) {
            config.context = context;
            return config;
        }
    }
}
