/*
 * Wraps a native stabilizer handle and hands data loading and stabilization-type changes to native
 * code; the native libraries are loaded when the class initializes.
 */
package com.melsatra.arvbmg.render.gyro;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.util.Stabilizer;

public abstract class BMGStabilizer extends Stabilizer {

    static {
        // This runs before any constructor or native method of this class is used, so the native
        // methods can bind.
        ARVBMGLibsLoader.load();
    }

    /**
     * @param nativeStabilizerPtr native counter part ptr
     */
    public BMGStabilizer(long nativeStabilizerPtr) {
        super(nativeStabilizerPtr);
    }

    private native int nativeLoadData();
    private native void nativeUpdateStabType(int stabType);

    public int startLoadData() {
        return nativeLoadData();
    }

    public void updateStabType(int stabType) {
        nativeUpdateStabType(stabType);
    }
}
