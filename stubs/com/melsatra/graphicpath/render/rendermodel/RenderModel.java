// Stand-in for the native media engine's RenderModel (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.rendermodel;

public class RenderModel {
    public boolean hasStickerFeature() { return false; }
    /** The sticker at the point, or null: no stickers are drawn by this stand-in. */
    public com.melsatra.graphicpath.render.rendermodel.feature.StickerFeatureState.StickerSetup hitTest(org.joml.Vector2f point) { return null; }
}
