/*
 * Wraps a native audio clip for export: the public constructor passes the url, usekey, loop flag
 * and millisecond timings to a native factory and hands the returned handle to the base reference.
 */
package com.melsatra.arvbmg.exporter;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class ExporterAudioClip extends BMGNativeObjectRef {

  protected ExporterAudioClip(long nativeInstance, String name) {
    super(nativeInstance, name);
  }

  public ExporterAudioClip(String url, double usekey, boolean loop,long durationMs,long positionMs,long offsetInSourceMs) {
    this(createNativeWrap(url,usekey,loop,durationMs,positionMs,offsetInSourceMs), "ExporterAudioClip");
  }

  private static native long createNativeWrap(String url, double usekey, boolean loop,long durationMs,long positionMs,long offsetInSourceMs);
}
