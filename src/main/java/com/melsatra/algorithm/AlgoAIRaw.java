/*
 * Bridges Java to a native AI raw routine: both start methods unpack an AIRawParam and hand its
 * fields, together with the input and instance-segmentation paths, to native code, returning the
 * native int result. startAIRaw is static, while startAIRaw2 and cancel() run on the native object
 * that each instance creates through createNativeWrap().
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.ARVBMGLibsLoader;

public class AlgoAIRaw extends BMGNativeObjectRef {

    /**
     * Named result codes: 0 for success, and negative values from -8000 down for the listed cases.
     */
    public static final class AlgoAIRawErrorCode {
        public static final int SUCCESS = 0;
        public static final int CANCEL_SUCCESS = -8000;
        public static final int ERROR_READ_DNG = -8001;
        public static final int ERROR_GET_DNG_PARAM = -8002;
        public static final int ERROR_GET_RUN_DENOISE = -8003;
        public static final int ERROR_WRITE_DNG = -8004;
        public static final int ERROR_LOAD_LUT_FILE = -8005;
        public static final int ERROR_DNG_PARAM_NO_OFFSET = -8006;
        public static final int ERROR_WRITE_JPG = -8007;
        public static final int ERROR_CREATE_AI_DENOISE = -8008;
        public static final int ERROR_OPEN_AI_DENOISE = -8009;
        public static final int ERROR_DEFECT_ISP = -8010;
        public static final int ERROR_RAWCHROMATIC_ISP = -8011;
    }

    public static final class AIRawParam {
        public String rawDenoiseMNNPath;
        public String lutPath;
        public String outputDNGUrl;
        public boolean verbose = false;
        /**
         * Passed unchanged to native code; -1 is the value used when the caller sets none.
         */
        public int computeType = -1;
    }

    static {
        // Runs once when the class is initialized, so the libraries are loaded before any native
        // method here is called.
        ARVBMGLibsLoader.load();
    }

    public AlgoAIRaw() {
        // Creates the native object first and passes its pointer to the protected constructor,
        // which hands it to BMGNativeObjectRef under the name AlgoAIRaw.
        this(createNativeWrap());
    }

    protected AlgoAIRaw(long pointer) {
        super(pointer, "AlgoAIRaw");
    }

    private native void nativeCancel();

    private native int nativeStartAIRaw2(String inputUrl, String inputInstSegUrl, String rawDenoiseMNNPath, String lutPath,
                                         String outputDNGUrl, int computeType, boolean verbose);

    private static native long createNativeWrap();

    private static native int nativeStartAIRaw(String inputUrl, String inputInstSegUrl, String rawDenoiseMNNPath, String lutPath,
                                               String outputDNGUrl, int computeType, boolean verbose);

    /**
     * aiRawParam must not be null, since its fields are read directly.
     */
    public static int startAIRaw(String inputUrl, String inputInstSegUrl, final AIRawParam aiRawParam) {
        return nativeStartAIRaw(inputUrl, inputInstSegUrl, aiRawParam.rawDenoiseMNNPath, aiRawParam.lutPath, aiRawParam.outputDNGUrl,
                aiRawParam.computeType, aiRawParam.verbose);
    }

    public int startAIRaw2(String inputUrl, String inputInstSegUrl, final AIRawParam aiRawParam) {
        return nativeStartAIRaw2(inputUrl, inputInstSegUrl, aiRawParam.rawDenoiseMNNPath, aiRawParam.lutPath, aiRawParam.outputDNGUrl,
                aiRawParam.computeType, aiRawParam.verbose);
    }

    public void cancel() {
        nativeCancel();
    }

}
