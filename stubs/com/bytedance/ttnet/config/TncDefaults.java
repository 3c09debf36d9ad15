// Stand-in for TTNet's TNC defaults: the built-in domain config JSON ({"data": ...}, empty unless
// set) and where a config came from.
package com.bytedance.ttnet.config;

public final class TncDefaults {
    public enum ConfigCacheSource {
        TTSERVER(0), TTCACHE(1), TTTNC(2), TTPOLL(3), PORTRETRY(4);

        public final int mValue;

        ConfigCacheSource(int value) {
            mValue = value;
        }
    }

    private static volatile String domainDefaultJson = "";

    private TncDefaults() {
    }

    public static String getDomainDefaultJson() {
        return domainDefaultJson;
    }

    public static void setDomainDefaultJson(String json) {
        domainDefaultJson = json == null ? "" : json;
    }
}
