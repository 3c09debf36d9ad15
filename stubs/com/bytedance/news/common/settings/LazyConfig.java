package com.bytedance.news.common.settings;

/** Stand-in for the remote settings SDK: settings options read late (the update version code). */
public class LazyConfig {
    final String updateVersionCode;

    LazyConfig(String updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public String getUpdateVersionCode() {
        return updateVersionCode;
    }

    public static class Builder {
        private String updateVersionCode;

        public Builder updateVersionCode(String code) {
            this.updateVersionCode = code;
            return this;
        }

        public LazyConfig build() {
            return new LazyConfig(updateVersionCode);
        }
    }
}
