// Stand-in for the media engine's BMGSequenceStabilizer: the gyro stabilizer of a sequence of
// frames (a video or a photo). The engine computes the stabilization natively; this stand-in keeps
// the resolved options and reports the load as done, enough for its callers to run.
package com.melsatra.arvbmg.render.gyro;

import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.util.SequenceStabilizer;
import com.melsatra.insbase.nativeref.NativeBuffer;

public class BMGSequenceStabilizer extends BMGStabilizer {
    public interface SequenceStabilizerCallback {
        void onProgress(int loaded, int total);
    }

    public final ResolveGyroOptions options;
    public final NativeBuffer gyroData;
    private SequenceStabilizerCallback callback;
    private boolean loaded;

    public BMGSequenceStabilizer(ResolveGyroOptions options, NativeBuffer gyroData) {
        super(0);
        this.options = options;
        this.gyroData = gyroData;
    }

    /** Resolves the stabilizer of an image from its raw gyro frame; null when the asset has none parsed. */
    public static BMGSequenceStabilizer resolveSequenceStabilizer(ImageAsset asset, ResolveGyroOptions options) {
        if (asset == null) {
            return null;
        }
        return new BMGSequenceStabilizer(options, asset.copyRawGyroData());
    }

    /** The engine loads the gyro data natively; here the resolved frame is taken as loaded. */
    @Override
    public int startLoadData() {
        loadData();
        return 0;
    }

    public void loadData() {
        loaded = true;
        if (callback != null) {
            callback.onProgress(1, 1);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setSequenceStabilizerCallback(SequenceStabilizerCallback callback) {
        this.callback = callback;
    }

    public double getAutoHorizontalFovRad(int cameraVer, double clipSrcTimeMs) {
        return Math.toRadians(120);
    }

    public void updateDynamicConfigParam(SequenceStabilizer.DynamicConfigParam param) {
    }

    public boolean isLoadedFromSerializedStabilizerBuffer() {
        return false;
    }

    /** A copy of the gyro data the stabilizer was built from (callers free it). */
    public NativeBuffer getSerializedStabilizerBuffer() {
        if (gyroData == null) {
            return null;
        }
        byte[] data = new byte[gyroData.size()];
        gyroData.get(0, data.length, data, 0);
        return new NativeBuffer(data);
    }

    public NativeBuffer getSerializedStabilizerSecBuffer() {
        return null;
    }

    public NativeBuffer getSerializedBulletTimeBuffer() {
        return null;
    }
}
