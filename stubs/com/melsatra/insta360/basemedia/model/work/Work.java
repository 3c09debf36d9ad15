// Stand-in for the media SDK's Work: one captured media item (one or more files of a shot) with
// its camera metadata, read from the first file's asset. Written from its callers.
package com.melsatra.insta360.basemedia.model.work;

import com.melsatra.graphicpath.insmedia.common.IdxTimed;
import com.melsatra.graphicpath.render.source.Asset;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.source.MetadataValue;
import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;

import java.io.File;

import media.core.base.internal.model.work.effect.AssetEffectState;

public class Work {
    public static MediaLogger sLogger = MediaLogger.getLogger(Work.class);

    public final String[] urls;
    public Asset[] assets;
    public boolean[] extraDataLoaded;
    public AssetEffectState[] assetEffectStates;

    public Work(String... urls) {
        this.urls = urls;
        this.assets = new Asset[urls.length];
        this.extraDataLoaded = new boolean[urls.length];
        this.assetEffectStates = new AssetEffectState[urls.length];
    }

    public boolean isValid() {
        return urls.length > 0 && urls[0] != null;
    }

    public String getName() {
        return isValid() ? new File(urls[0]).getName() : null;
    }

    public String[] getRawUrls() {
        return urls;
    }

    public String[] getUrlsForPlay() {
        return urls;
    }

    public int toAssetIndex(int index) {
        return Math.max(0, Math.min(index, urls.length - 1));
    }

    public String getIdenticalKey(int index) {
        return urls[toAssetIndex(index)];
    }

    public Asset createAsset(int index) {
        return new ImageAsset(urls[toAssetIndex(index)]);
    }

    public static Asset getAsset(Work work, int index) {
        int i = work.toAssetIndex(index);
        if (work.assets[i] == null) {
            work.assets[i] = work.createAsset(i);
        }
        return work.assets[i];
    }

    private String meta(String key) {
        Asset asset = getAsset(this, 0);
        MetadataValue value = asset instanceof ImageAsset ? ((ImageAsset) asset).getExtraMetadata(key) : null;
        return value == null ? null : value.getString();
    }

    public String getCameraType() {
        return meta("camera_type");
    }

    public String getOffset() {
        return meta("offset");
    }

    public String getMediaOffset() {
        String mediaOffset = meta("media_offset");
        return mediaOffset != null ? mediaOffset : getOffset();
    }

    public int getCameraLensType() {
        return OffsetUtil.getLensType(getOffset());
    }

    public FileType getFileType() {
        String offset = getOffset();
        if (offset == null) {
            return FileType.UNPANORAMA;
        }
        return offset.startsWith("2_") ? FileType.VR360 : FileType.FISH_EYE;
    }

    public Object getExtraDataConfig() {
        return null;
    }

    public boolean loadExtraData(Asset asset, Object config) {
        return asset instanceof ImageAsset && ((ImageAsset) asset).parse();
    }

    public NativeBuffer loadAAANativeBuffer() {
        return null;
    }

    public IdxTimed mapClipSrcTimeToSegmentSrcTime(double clipSrcTimeMs) {
        return new IdxTimed(0, clipSrcTimeMs);
    }
}
