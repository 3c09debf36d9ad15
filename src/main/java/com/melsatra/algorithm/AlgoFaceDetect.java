/*
 * Wraps a native face detector held by BMGNativeObjectRef. The constructor creates the native
 * object, Init hands it a FaceDetectConfig, processImage runs it on an image file path with a
 * FaceDetectResult the caller supplies, and release frees the native side. Init and processImage
 * return the native int status unchanged. FaceDetectResult holds an array of FaceDetectAttr, and
 * the setters on both classes are not called from this Java code.
 */
package com.melsatra.algorithm;

import android.graphics.PointF;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

import java.util.Arrays;

public class AlgoFaceDetect extends BMGNativeObjectRef {

    public AlgoFaceDetect() {
        super(nativeCreateFaceObject(), "AlgoFaceDetect");
    }

    private static native long nativeCreateFaceObject();

    private native int nativeInit(FaceDetectConfig config);

    private native void nativeRelease();

    private native int nativeProcessImage(String imagePath, FaceDetectResult result);

    /**
     * Passes the FaceDetectConfig object itself, not copies of its fields, to native code.
     */
    public int Init(FaceDetectConfig cfg) {
        return nativeInit(cfg);
    }

    /**
     * Returns only the native int status, so detections can reach the caller only through the
     * passed result object.
     */
    public int processImage(String fileName, FaceDetectResult result) {
        return nativeProcessImage(fileName, result);
    }

    public void release(){
        nativeRelease();
    }

    public static class FaceDetectConfig {
        public String detectModel;
        public String landmarksModel;
        public String ageGenderModel;
        public String expressionModel;
        public String beautyModel;
        /**
         * Default threshold carried in the config when the caller leaves it unchanged.
         */
        public float detectThresh = 0.65f;
        public String cacheDir;
        public boolean debug = false;
    }

    public static class FaceDetectAttr {

        public PointF nosePoint;
        public float age;
        public float beauty;
        public float confidence;
        public float expressionConfidence;
        public int gender;
        public String expression;
        public PointF[] noseEndPoint2D;
        public PointF[] landmarks;
        /**
         * Stored as given by setBbox, with no length check.
         */
        public double[] bbox;

        public void setAge(float age) {
            this.age = age;
        }

        public void setBeauty(float beauty) {
            this.beauty = beauty;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public void setExpressionConfidence(float expressionConfidence) {
            this.expressionConfidence = expressionConfidence;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }


        public void setLandmarks(PointF[] landmarks) {
            this.landmarks = landmarks;
        }

        public void setNoseEndPoint2D(PointF[] noseEndPoint2D) {
            this.noseEndPoint2D = noseEndPoint2D;
        }


        public void setBbox(double[] bbox) {
            this.bbox = bbox;
        }

        public void setNosePoint(PointF nosePoint) {
            this.nosePoint = nosePoint;
        }

        @Override
        public String toString() {
            // Arrays.toString prints array contents and prints null for a null array, so partly
            // filled attributes still format without throwing.
            return "FaceDetectAttr{" +
                    "age=" + age +
                    ", beauty=" + beauty +
                    ", confidence=" + confidence +
                    ", expressionConfidence=" + expressionConfidence +
                    ", gender=" + gender +
                    ", expression='" + expression + '\'' +
                    ", landmarks=" + Arrays.toString(landmarks) +
                    ", noseEndPoint2D=" + Arrays.toString(noseEndPoint2D) +
                    ", bbox=" + Arrays.toString(bbox) +
                    ", nosePoint=" + nosePoint +
                    '}';
        }
    }

    public static class FaceDetectResult {
        /**
         * Null until setAttrs is called; toString then shows attrs=null.
         */
        public FaceDetectAttr[] attrs;

        public FaceDetectResult() {
        }

        public void setAttrs(FaceDetectAttr[] attrs) {
            this.attrs = attrs;
        }


        @Override
        public String toString() {
            return "FaceDetectResult{" +
                    "attrs=" + Arrays.toString(attrs) +
                    '}';
        }
    }
}
