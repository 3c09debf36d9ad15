// Stand-in for the media engine's ResolveGyroOptions: how gyro data is resolved from an asset.
package com.melsatra.arvbmg.render.gyro;

public class ResolveGyroOptions {
    public boolean load;
    public boolean singleGyroStabilizerMode;
    public int preferredStabType;

    public void setLoad(boolean load) {
        this.load = load;
    }

    public void setPreferredStabType(int stabType) {
        this.preferredStabType = stabType;
    }

    public void setSingleGyroStabilizerMode(boolean singleMode) {
        this.singleGyroStabilizerMode = singleMode;
    }
}
