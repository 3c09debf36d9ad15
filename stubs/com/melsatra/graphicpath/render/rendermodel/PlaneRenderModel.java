// Stand-in for the native media engine's PlaneRenderModel (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.render.rendermodel;

public class PlaneRenderModel extends RenderModel {
}
