/*
 * Wraps a native blending object identified by a long handle. The public constructor asks
 * TemplateBlenderNative.create for a handle from a method number, hands it to BMGNativeObjectRef
 * with the class's simple name, and keeps it for later calls. init, both blendImage overloads and
 * cancelBlend forward to TemplateBlenderNative with that handle and return its result, so each
 * call acts on the same native state. The remaining public setters pass their arguments to the
 * private native-prefixed methods of this class.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class TemplateBlender extends BMGNativeObjectRef {
    // The native object's handle, which the stand-in engine (TemplateBlenderNative) keys its state by.
    private final long handle;

    /**
     * Static because it runs inside the this(...) call of the public constructor, before any
     * instance field exists.
     */
    private static long nativeCreateObj(int method) {
        return TemplateBlenderNative.create(method);
    }
    private int nativeInit(String assetPath) {
        return TemplateBlenderNative.init(handle, assetPath);
    }
    private void nativeSetFisheye2SphereMap(String bitmap) {
    }
    private void nativeSetFisheye2SphereMapForFlowState(Stabilizer stabilizer, String bitmap, int width, int height) {
    }
    private void nativeSetFisheyeArrangment(int arrangment) {
    }
    private void nativeSetMapSize(int width, int height) {
    }
    private int nativeBlendImage(String fileA, String fileB, int bleedMarginA, int bleedMarginB) {
        // fileA alone becomes the input array, and fileB goes in the argument slot that
        // nativeBlendImage2 fills with the mask file.
        return TemplateBlenderNative.blend(handle, new String[]{fileA}, fileB, bleedMarginA, bleedMarginB);
    }
    private int nativeBlendImage2(String fileA, String fileB, String superSampleMaskFile, int bleedMarginA, int bleedMarginB) {
        // Both images go in the input array and the mask file takes the single-file slot, while
        // the bleed margins pass through in the same order.
        return TemplateBlenderNative.blend(handle, new String[]{fileA, fileB}, superSampleMaskFile, bleedMarginA, bleedMarginB);
    }
    private void nativeCancelBlend() {
        TemplateBlenderNative.cancel(handle);
    }
    private void nativeSetBlendUsingFisheyeAlpha(boolean bBlendUsingFisheyeAlpha) {
    }
    private void nativeSetBlendUsingFisheyeMask(boolean bBlendUsingFisheyeMask) {
    }
    private void nativeSetBlendAngle(float angle) {
    }
    private void nativeSetColorAdjustment(boolean apply) {
    }

    public TemplateBlender(int method) {
        this(nativeCreateObj(method));
    }

    /**
     * Protected so that a subclass can wrap a handle it already has; the handle is kept here as
     * well as in the base class because every forwarding call reads this field.
     */
    protected TemplateBlender(long nativeInstance) {
        super(nativeInstance, TemplateBlender.class.getSimpleName());
        handle = nativeInstance;
    }

    public int init(String assetPath) {
        return nativeInit(assetPath);
    }

    public void setFisheye2SphereMapForFlowState(Stabilizer stabilizer, String bitmap, int width, int height) {
        nativeSetFisheye2SphereMapForFlowState(stabilizer, bitmap, width, height);
    }

    public void setFisheyeArrangement(int arrangement) {
        nativeSetFisheyeArrangment(arrangement);
    }

    public void setMapSize(int width, int height) {
        nativeSetMapSize(width, height);
    }

    public int blendImage(String fileA, String fileB, int bleedMarginA, int bleedMarginB) {
        return nativeBlendImage(fileA, fileB, bleedMarginA, bleedMarginB);
    }

    public int blendImage(String fileA, String fileB, String superSampleMaskFile, int bleedMarginA, int bleedMarginB) {
        return nativeBlendImage2(fileA, fileB, superSampleMaskFile, bleedMarginA, bleedMarginB);
    }

    public void cancelBlend() {
        nativeCancelBlend();
    }

    public void setBlendUsingFisheyeAlpha(boolean bBlendUsingFisheyeAlpha) {
        nativeSetBlendUsingFisheyeAlpha(bBlendUsingFisheyeAlpha);
    }

    public void setBlendUsingFisheyeMask(boolean bBlendUsingFisheyeMask) {
        nativeSetBlendUsingFisheyeMask(bBlendUsingFisheyeMask);
    }

    public void setBlendAngle(float angle) {
        nativeSetBlendAngle(angle);
    }

    public void setColorAdjustment(boolean apply) {
        nativeSetColorAdjustment(apply);
    }
}
