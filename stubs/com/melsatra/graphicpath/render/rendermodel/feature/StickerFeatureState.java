// Stand-in for the native media engine's StickerFeatureState (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.rendermodel.feature;

public class StickerFeatureState {
    public static class StickerSetup {
    }
}
