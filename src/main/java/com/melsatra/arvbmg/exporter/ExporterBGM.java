/*
 * Builds a native background-music object for export from either a single ExporterAudioClip or a
 * list of clip configs. For a list, it first creates an empty native wrapper of the given
 * duration, then makes one native config call per BgmClipBuildConfig.
 */
package com.melsatra.arvbmg.exporter;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.insmedia.previewer2.BgmClipBuildConfig;

public class ExporterBGM extends BMGNativeObjectRef {

  protected ExporterBGM(long nativeInstance, String name) {
    super(nativeInstance, name);
  }

  public ExporterBGM(ExporterAudioClip exporterAudioClip) {
    this(createNativeWrap2(exporterAudioClip), "ExporterBGM2");
  }

  public ExporterBGM(BgmClipBuildConfig[] exporterBGMLayer, double mDurationMs) {
    this(createNativeWrap(mDurationMs), "ExporterBGM");
    // Runs after this(...) has stored the handle, so each nativeAddConfig targets the new object.
    // Configs are added in array order, and a null array throws NullPointerException.
    for (BgmClipBuildConfig bgmInfo : exporterBGMLayer) {
      nativeAddConfig(bgmInfo.url, bgmInfo.positionInMediaTimeMs,bgmInfo.startSrcTimeMs,bgmInfo.endSrcTimeMs,
              bgmInfo.totalSrcDurationMs,bgmInfo.volume,bgmInfo.afadeInDurationMs,bgmInfo.afadeOutDurationMs);
    }
  }

  private static native long createNativeWrap(double durationMs);
  private static native long createNativeWrap2(ExporterAudioClip audioClip);

  private native void nativeAddConfig(String url, double positionInMediaTimeMs, double startSrcTimeMs, double endSrcTimeMs, double totalSrcDurationMs, double volume, double afadeInDurationMs, double afadeOutDurationMs);

}
