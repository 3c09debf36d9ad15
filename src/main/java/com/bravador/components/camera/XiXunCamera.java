/*
 * Singleton camera for CameraBrand.XiXun, whose business display name is fixed and does not depend
 * on the reported model.
 */
package com.bravador.components.camera;

import com.bravador.components.CameraBrand;

public final class XiXunCamera extends AbstractCamera {

    public static final XiXunCamera INSTANCE = new XiXunCamera();

    private XiXunCamera() {
    }

    @Override
    public CameraBrand getCameraType() {
        return CameraBrand.XiXun;
    }

    @Override
    public String getModelForBiz() {
        return "希迅3D-X1";
    }
}
