/*
 * Wraps a native render-export clip object built from a RenderModel and per-clip settings. The
 * public constructor hands every argument to the native factory, which returns a handle. The
 * protected constructor then passes that handle, with the name "RenderExportClipInfo", to
 * BMGNativeObjectRef.
 */
package com.melsatra.arvbmg.exporter;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class RenderExportClipInfo extends BMGNativeObjectRef {

    protected RenderExportClipInfo(long nativeRef) {
        super(nativeRef, "RenderExportClipInfo");
    }

    public RenderExportClipInfo(RenderModel renderModel, int gphoId, boolean isSpherical, boolean isMirrored,
                                float horizonLevelRotation, float horizonLevelRotationZ, boolean forcePano, float panoViewRotation,
                                int formatType, boolean popPatchSphere, boolean setSense0Flat, boolean speedNeverChange) {
        // The factory must run inside this(...) because Java needs the delegating call first, so
        // the native handle exists before BMGNativeObjectRef's constructor sees it and no
        // half-built Java object ever holds an empty handle.
        this(createNativeWrap(renderModel, gphoId, isSpherical, isMirrored, horizonLevelRotation,
                horizonLevelRotationZ, forcePano, panoViewRotation, formatType, popPatchSphere,
                setSense0Flat, speedNeverChange));
    }

    private static native long createNativeWrap(RenderModel _renderModel, int _gphoId, boolean _isSpherical,
                                                boolean _isMirrored, float _horizonLevelRotation, float _horizonLevelRotationZ,
                                                boolean _forcePano, float _panoViewRotation, int _formatType, boolean _popPatchSphere, boolean _setSense0Flat,
                                                boolean _speedNeverChange);
}
