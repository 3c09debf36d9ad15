/*
 * Runnable that loads an asset's extra data once and records the outcome in successFlags[0] and in
 * its Work's per-asset arrays. An invalid work reports failure, and an asset already marked loaded
 * reports success. Otherwise a fresh asset is created, loaded with the work's extra-data config
 * and timed, then installed in work.assets together with a new AssetEffectState.
 */
package com.melsatra.insta360.basemedia.model.work;

import media.core.base.internal.model.work.effect.AssetEffectState;

import android.os.SystemClock;

import com.melsatra.graphicpath.render.source.Asset;

public class ExtraDataLoadTask implements Runnable {
    public final Work work;
    public final int index;
    public final boolean[] successFlags;

    public ExtraDataLoadTask(Work work, boolean[] successFlags, int index) {
        this.work = work;
        this.successFlags = successFlags;
        this.index = index;
    }

    @Override
    public void run() {
        if (!work.isValid()) {
            successFlags[0] = false;
            return;
        }

        // Extra data is loaded only once per asset; later calls report the cached success
        if (work.extraDataLoaded[work.toAssetIndex(index)]) {
            successFlags[0] = true;
            return;
        }
        Work.sLogger.d("loadExtraDataInner " + index + " before " + work.getIdenticalKey(index));
        // uptimeMillis gives the elapsed time for the log line, e.g. readings of 1200 and 1350
        // yield a cost of 150ms.
        long time = SystemClock.uptimeMillis();
        Asset asset = work.createAsset(index);
        successFlags[0] = work.loadExtraData(asset, work.getExtraDataConfig());
        long cost = SystemClock.uptimeMillis() - time;
        Work.sLogger.d("loadExtraDataInner " + index + " after " + work.getIdenticalKey(index));
        Work.sLogger.i("loadExtraDataInner " + index + (successFlags[0] ? " success" : " fail") + ", cost time " + cost + "ms");
        // The new asset is stored even when loading failed; extraDataLoaded then stays false, so a
        // later run tries again with another fresh asset.
        work.assets[work.toAssetIndex(index)] = asset;
        work.assetEffectStates[work.toAssetIndex(index)] = new AssetEffectState();
        work.extraDataLoaded[work.toAssetIndex(index)] = successFlags[0];
    }
}
