/*
 * Runnable that reads an asset's thumbnail and its extension data from native buffers and hands
 * both back as a pair in results[0]. Each buffer is copied into a new byte array and freed at
 * once.
 */
package com.melsatra.insta360.basemedia.model.work;

import com.melsatra.graphicpath.render.source.Asset;
import com.melsatra.insbase.nativeref.NativeBuffer;

public class ThumbnailLoadTask implements Runnable {
    public final Work work;
    public final int index;
    public final Object[] results;

    public ThumbnailLoadTask(Work work, int index, Object[] results) {
        this.work = work;
        this.index = index;
        this.results = results;
    }

    @Override
    public void run() {
        Asset asset = Work.getAsset(work, index);
        byte[] thumbBuffer = null;
        NativeBuffer nativeBuffer = asset.copyThumbnailData();
        if (nativeBuffer != null) {
            thumbBuffer = nativeBuffer.get(0, (int) nativeBuffer.size(), new byte[(int) nativeBuffer.size()], 0);
            nativeBuffer.free();
        }
        // The extension data is optional and stays null in the pair when copyThumbnailExtData
        // returns nothing.
        byte[] thumbExtData = null;
        nativeBuffer = asset.copyThumbnailExtData();
        if (nativeBuffer != null) {
            thumbExtData = nativeBuffer.get(0, (int) nativeBuffer.size(), new byte[(int) nativeBuffer.size()], 0);
            nativeBuffer.free();
        }
        // Without the main thumbnail the whole result is null, even if extension data was read.
        if (thumbBuffer == null) {
            results[0] = null;
        } else {
            results[0] = new byte[][]{thumbBuffer, thumbExtData};
        }
    }
}
