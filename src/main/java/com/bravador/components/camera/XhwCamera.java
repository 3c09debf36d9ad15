/*
 * Singleton camera for CameraBrand.XHW, whose business display name depends on the model the
 * firmware reader reports.
 */
package com.bravador.components.camera;

import com.bravador.components.CameraBrand;

import kotlin.jvm.internal.Intrinsics;

/**
 * 小红屋
 *
 */
public final class XhwCamera extends AbstractCamera {

    public static final XhwCamera INSTANCE = new XhwCamera();

    private XhwCamera() {
    }


    @Override
    public CameraBrand getCameraType() {
        return CameraBrand.XHW;
    }

    @Override
    public String getModelForBiz() {
        String displayName = "小红屋 S8";
        // Any other model, including null before firmware info is read, keeps the default name.
        if (Intrinsics.areEqual(this.getModel(), "xiaohongwu linglong2")) {
            displayName = "小红屋 玲珑2";
        }
        return displayName;
    }

}
