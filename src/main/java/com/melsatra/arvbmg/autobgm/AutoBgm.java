/*
 * Binds a native AutoBgm object to this Java wrapper and forwards configuration and frame samples
 * to it. A caller constructs the object, calls init with an AutoBgmCfg, then runs runAutoBgm on
 * arrays of FrameExporterSample with an AutoBgmResult to receive the classifications. The int each
 * native call returns is handed back unchanged, and AutoBgmErrorCode names such codes, with
 * SUCCESS as 0.
 */
package com.melsatra.arvbmg.autobgm;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class AutoBgm extends BMGNativeObjectRef {
    /**
     * Set only after release() has called nativeRelease; finalize reads it so that an object
     * already released explicitly is not released again.
     */
    private boolean mRelease = false;

    public final static class AutoBgmEngineType {
        public static final int AUTO = 0;
        public static final int MNN = 1;
    }

    public final static class AutoBgmErrorCode {
        public static final int SUCCESS = 0;
        public static final int ERROR_CONFIG_CLS = -1001;
        public static final int ERROR_AUTOBMG_EMPTY = -1002;
        public static final int ERROR_IMAGES_EMPTY = -1003;
        public static final int ERROR_RENDER_MAT = -1004;
        public static final int ERROR_INIT = -1010;
        public static final int ERROR_GETRESULT = -1011;
        public static final int ERROR_OBJECT_EMPTY = -1012;
    }

    public final static class AutoBgmCfg {
        public int width = 640;
        public int height = 640;
        public String cacheDir;
        /**
         * Defaults to MNN, value 1, rather than AUTO, value 0.
         */
        public int engineType = AutoBgmEngineType.MNN;
        public boolean debug = false;
        public String modelPath;
        public boolean flowState = false;
        public String offset;
        /**
         * Not read from the config by native code directly: init passes it as its own argument.
         */
        public Stabilizer stabilizer;
    }

    public final static class ClassificationResult {
        public float confidence;
        public String name;
        public boolean binaryFlag;

        public void setBinaryFlag(boolean binaryFlag) {
            this.binaryFlag = binaryFlag;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "ClassificationResult{" +
                    "confidence=" + confidence +
                    ", name='" + name + '\'' +
                    ", binaryFlag=" + binaryFlag +
                    '}';
        }
    }

    public final static class AutoBgmResult {
        public ClassificationResult[] results;

        public void setResults(ClassificationResult[] results) {
            this.results = results;
        }
    }

    /**
     * Creates the native object first and passes its pointer to the superclass together with the
     * tag "AutoBgm".
     */
    public AutoBgm() {
        this(nativeCreateAutoBgm());
    }

    public AutoBgm(long nativePtr) {
        super(nativePtr, "AutoBgm");
    }

    private static native long nativeCreateAutoBgm();

    private native void nativeRelease();

    private native int nativeInitAutoBgm(AutoBgmCfg cfg, Stabilizer stabilizer);

    private native int nativeRunAutoBgm(FrameExporterSample[] samples, AutoBgmResult result);

    @Override
    protected void finalize() throws Throwable {
        // Releases the native side only if no explicit release() happened, then lets the
        // superclass finalize.
        if (!mRelease) {
            release();
        }
        super.finalize();
    }

    public void release() {
        nativeRelease();
        mRelease = true;
    }

    public int init(AutoBgmCfg cfg) {
        // Reads cfg.stabilizer before the native call, so a null cfg throws NullPointerException
        // in Java.
        return nativeInitAutoBgm(cfg, cfg.stabilizer);
    }

    /**
     * The result object is passed in for native code to fill, and the returned int is that code's
     * status.
     */
    public int runAutoBgm(FrameExporterSample[] samples, AutoBgmResult result) {
        return nativeRunAutoBgm(samples, result);
    }

}
