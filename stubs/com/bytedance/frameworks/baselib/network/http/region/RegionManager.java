// Stand-in for the network SDK's region manager: whether region-bound TNC configs are checked, and
// the user's region and its source ("did", "uid" or another).
package com.bytedance.frameworks.baselib.network.http.region;

public final class RegionManager {
    private static final RegionManager INSTANCE = new RegionManager();
    private volatile boolean enabled;
    private volatile String source = "";
    private volatile String region = "";

    private RegionManager() {
    }

    public static RegionManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSource() {
        return source;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region, String source) {
        this.region = region == null ? "" : region;
        this.source = source == null ? "" : source;
    }
}
