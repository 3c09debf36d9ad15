/*
 * Defines the message types for an MVI loop around point-cloud algorithms: an empty state type,
 * request events and result effects. Each event is built by one constructor call and then only
 * read, carrying image infos, file paths, long ids, int states and float transform arrays. Each
 * effect reports a success flag, most alongside an int originalState, and a few carry output data.
 * Most events and every effect hand-write value semantics in the style of Kotlin data classes,
 * using Kotlin's null-safe Intrinsics.areEqual and the 31-multiplier hash chain. Instances are
 * only created, compared, hashed and printed here, and no field ties an effect to its event except
 * the path that OdometryLoadResult repeats.
 */
package com.f101.vrlite.biz.depend.point_cloud.contract;

import android.graphics.Bitmap;

import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * The interface only namespaces the three families. Member classes of an interface are implicitly
 * public and static, so callers write AlgorithmContract.AlgorithmEvent.Init with no outer
 * instance. AlgorithmState has no fields and no equals of its own, so any two instances compare by
 * identity.
 */
public interface AlgorithmContract {
    //<editor-fold desc="MVI_ViewState">
    class AlgorithmState implements ViewState {}
    //</editor-fold>

    //<editor-fold desc="MVI_ViewEvent">
    class AlgorithmEvent implements ViewEvent {
        /**
         * Request to set up with a camera frame size and an output file path. Like every event and
         * effect below, it is final and extends its family base directly, so a handler can
         * dispatch on the concrete class and no subclass can change its equality.
         */
        static public final class Init extends AlgorithmEvent {
            /**
             * Values are stored exactly as given, with no checks. A zero or negative width or
             * height and a null path are all accepted here, and a null path only fails later, in
             * hashCode.
             */
            public Init(int cameraFrameWidth, int cameraFrameHeight, String outputFilePath) {
                this.cameraFrameWidth = cameraFrameWidth;
                this.cameraFrameHeight = cameraFrameHeight;
                this.outputFilePath = outputFilePath;
            }

            public final int getCameraFrameWidth() {
                return cameraFrameWidth;
            }

            public final int getCameraFrameHeight() {
                return cameraFrameHeight;
            }

            public final String getOutputFilePath() {
                return outputFilePath;
            }

            /**
             * These fields are not final, but only the constructor writes them and there are no
             * setters, so an Init keeps its values for its whole life.
             */
            private int cameraFrameWidth;
            private int cameraFrameHeight;
            private String outputFilePath;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof Init)) return false;
                Init init = (Init) o;
                if (cameraFrameWidth != init.cameraFrameWidth) return false;
                if (cameraFrameHeight != init.cameraFrameHeight) return false;
                if (!Intrinsics.areEqual(outputFilePath, init.outputFilePath))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                // Hashing follows the 31-multiplier chain in field order. For a 1920 by 1080
                // frame, Integer.hashCode(1920) is 1920, then 31 * 1920 + 1080 = 60600, and then
                // 31 * 60600 = 1878600 is added to the path's hash. Int overflow wraps silently.
                int result = Integer.hashCode(cameraFrameWidth);
                result = 31 * result + Integer.hashCode(cameraFrameHeight);
                // Unlike equals, this line calls hashCode on the path directly. outputFilePath
                // must therefore be non-null before an Init goes into a HashMap, a HashSet or
                // anything else that hashes it, or this line throws NullPointerException.
                result = 31 * result + outputFilePath.hashCode();
                return result;
            }
            @Override
            public String toString() {
                // The text follows the Kotlin data-class layout, so logs look the same across the
                // typed events. A null path prints as "null" through string concatenation rather
                // than failing.
                return "Init(cameraFrameWidth=" + cameraFrameWidth + ", cameraFrameHeight=" + cameraFrameHeight + ", outputFilePath=" + outputFilePath + ")";
            }
        }

        /**
         * Request to estimate depth for one panorama, naming the path for the output image. The
         * fields sit below the methods but follow the same rule as Init's: they are set once in
         * the constructor and have no setters.
         */
        static public final class PanoDepthEstimateDepth extends AlgorithmEvent {
            public PanoDepthEstimateDepth(PanoramaImageInfo panoramaImageInfo, String outputImagePath) {
                this.panoramaImageInfo = panoramaImageInfo;
                this.outputImagePath = outputImagePath;
            }

            public final PanoramaImageInfo getPanoramaImageInfo() {
                return panoramaImageInfo;
            }

            public final String getOutputImagePath() {
                return outputImagePath;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PanoDepthEstimateDepth)) return false;
                PanoDepthEstimateDepth that = (PanoDepthEstimateDepth) o;
                // Whether two panoramas match is decided by PanoramaImageInfo.equals. Two events
                // built from distinct but identical info objects are equal only if that class
                // compares by content.
                if (!Intrinsics.areEqual(panoramaImageInfo, that.panoramaImageInfo))
                    return false;
                if (!Intrinsics.areEqual(outputImagePath, that.outputImagePath))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                // Both fields are hashed with no null guard. panoramaImageInfo and outputImagePath
                // must be non-null for hashing, even though equals tolerates a null in either.
                int result = panoramaImageInfo.hashCode();
                result = 31 * result + outputImagePath.hashCode();
                return result;
            }
            @Override
            public String toString() {
                return "PanoDepthEstimateDepth(panoramaImageInfo=" + panoramaImageInfo + ", outputImagePath=" + outputImagePath + ")";
            }

            private PanoramaImageInfo panoramaImageInfo;
            private String outputImagePath;
        }

        /**
         * Request that carries a panorama, its depth info and two destination paths, outputPlyPath
         * and outputPreviewPlyPath. The two paths are separate strings, and nothing here checks
         * that they differ or that either is non-empty.
         */
        static public final class OdometryGenerate extends AlgorithmEvent {
            public OdometryGenerate(PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String outputPlyPath, String outputPreviewPlyPath) {
                this.panoramaImageInfo = panoramaImageInfo;
                this.depthImageInfo = depthImageInfo;
                this.outputPlyPath = outputPlyPath;
                this.outputPreviewPlyPath = outputPreviewPlyPath;
            }

            public final PanoramaImageInfo getPanoramaImageInfo() {
                return panoramaImageInfo;
            }

            public final DepthImageInfo getDepthImageInfo() {
                return depthImageInfo;
            }

            public final String getOutputPlyPath() {
                return outputPlyPath;
            }
            public final String getOutputPreviewPlyPath() {
                return outputPreviewPlyPath;
            }

            @Override
            public boolean equals(Object o) {
                // The four fields are compared in declaration order, and the method returns at the
                // first mismatch. A difference in the panorama info skips the depth and path
                // comparisons entirely.
                if (this == o) return true;
                if (!(o instanceof OdometryGenerate)) return false;
                OdometryGenerate that = (OdometryGenerate) o;
                if (!Intrinsics.areEqual(panoramaImageInfo, that.panoramaImageInfo))
                    return false;
                if (!Intrinsics.areEqual(depthImageInfo, that.depthImageInfo))
                    return false;
                if (!Intrinsics.areEqual(outputPlyPath, that.outputPlyPath))
                    return false;
                if (!Intrinsics.areEqual(outputPreviewPlyPath, that.outputPreviewPlyPath))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                // With four fields the chain expands to 31^3*a + 31^2*b + 31*c + d modulo 2^32,
                // where a to d are the field hashes in order. Swapping the two path values changes
                // the hash unless their hashes are equal. Every field must be non-null here.
                int result = panoramaImageInfo.hashCode();
                result = 31 * result + depthImageInfo.hashCode();
                result = 31 * result + outputPlyPath.hashCode();
                result = 31 * result + outputPreviewPlyPath.hashCode();
                return result;
            }
            @Override
            public String toString() {
                return "OdometryGenerate(panoramaImageInfo=" + panoramaImageInfo + ", depthImageInfo=" + depthImageInfo + ", outputPlyPath=" + outputPlyPath + ", outputPreviewPlyPath=" + outputPreviewPlyPath + ")";
            }

            private PanoramaImageInfo panoramaImageInfo;
            private DepthImageInfo depthImageInfo;
            private String outputPlyPath;
            private String outputPreviewPlyPath;
        }

        /**
         * Request naming a file to read, plus two long ids. The ids are plain longs, so zero and
         * negative values pass through unchecked.
         */
        static public final class OdometryLoad extends AlgorithmEvent {
            public OdometryLoad(String inputPlyPath, long pointCloudId, long floorId) {
                this.inputPlyPath = inputPlyPath;
                this.pointCloudId = pointCloudId;
                this.floorId = floorId;
            }

            public final String getInputPlyPath() {
                return inputPlyPath;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final long getFloorId() {
                return floorId;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryLoad)) return false;
                OdometryLoad that = (OdometryLoad) o;
                if (!Intrinsics.areEqual(inputPlyPath, that.inputPlyPath))
                    return false;
                // The primitive ids are compared with != directly. Only the path needs the
                // null-safe helper.
                if (pointCloudId != that.pointCloudId) return false;
                if (floorId != that.floorId) return false;
                return true;
            }
            @Override
            public int hashCode() {
                int result = inputPlyPath.hashCode();
                // Long.hashCode folds the value as (int)(value ^ (value >>> 32)), so ids that fit
                // in 32 bits hash to themselves. pointCloudId 5 gives 5, while 1L << 32 gives 1,
                // the same as id 1, before floorId is mixed in.
                result = 31 * result + Long.hashCode(pointCloudId);
                result = 31 * result + Long.hashCode(floorId);
                return result;
            }
            @Override
            public String toString() {
                // Longs print in decimal, so an id logged here can be matched against other logs
                // of the same id.
                return "OdometryLoad(inputPlyPath=" + inputPlyPath + ", pointCloudId=" + pointCloudId + ", floorId=" + floorId + ")";
            }

            private String inputPlyPath;
            private long pointCloudId;
            private long floorId;
        }

        /**
         * Request carrying a point-cloud id and a float transform array. The constructor stores
         * the caller's array reference, not a copy, and the getter returns that same array. A
         * later write to the array by either side therefore shows up inside the event.
         */
        static public final class OdometryAddEstimate extends AlgorithmEvent {
            public OdometryAddEstimate(long pointCloudId, float[] transformArray) {
                this.pointCloudId = pointCloudId;
                this.transformArray = transformArray;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final float[] getTransformArray() {
                return transformArray;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryAddEstimate)) return false;
                OdometryAddEstimate that = (OdometryAddEstimate) o;

                if (pointCloudId != that.pointCloudId) return false;
                // Intrinsics.areEqual takes Objects here, and arrays inherit Object.equals, so the
                // transforms match only when both events hold the very same array. Two events with
                // equal contents in separate arrays compare unequal.
                if (!Intrinsics.areEqual(transformArray, that.transformArray))
                    return false;

                return true;
            }
            @Override
            public int hashCode() {
                int result = Long.hashCode(pointCloudId);
                // Arrays.hashCode hashes by content and returns 0 for null. With pointCloudId 5
                // and transform {1.0f}: 31 + floatToIntBits(1.0f) = 31 + 1065353216 = 1065353247,
                // and the result is 31 * 5 + 1065353247 = 1065353402. Equal events share one
                // array, so they still hash alike.
                result = 31 * result + Arrays.hashCode(transformArray);
                return result;
            }
            @Override
            public String toString() {
                // Arrays.toString prints the elements, as in [1.0, 0.0], where plain concatenation
                // would print only the array type and an identity hash. A null array prints as
                // "null".
                return "OdometryAddEstimate(pointCloudId=" + pointCloudId + ", transformArray=" + Arrays.toString(transformArray) + ")";
            }

            private long pointCloudId;
            private float[] transformArray;
        }

        /**
         * Same shape as OdometryAddEstimate but a separate final class. An OdometryAdd never
         * equals an OdometryAddEstimate, even with the same id and array, because each equals
         * rejects any object that is not an instance of its own class.
         */
        static public final class OdometryAdd extends AlgorithmEvent {
            public OdometryAdd(long pointCloudId, float[] transformArray) {
                this.pointCloudId = pointCloudId;
                this.transformArray = transformArray;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final float[] getTransformArray() {
                return transformArray;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryAdd)) return false;
                OdometryAdd that = (OdometryAdd) o;

                if (pointCloudId != that.pointCloudId) return false;
                // As in OdometryAddEstimate, the array is matched by reference here, while
                // hashCode below hashes its contents.
                if (!Intrinsics.areEqual(transformArray, that.transformArray))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                int result = Long.hashCode(pointCloudId);
                result = 31 * result + Arrays.hashCode(transformArray);
                return result;
            }

            @Override
            public String toString() {
                return "OdometryAdd(pointCloudId=" + pointCloudId + ", transformArray=" + Arrays.toString(transformArray) + ")";
            }

            private long pointCloudId;
            private float[] transformArray;
        }

        /**
         * Request identified by pointCloudId alone. Equality and hash depend only on that id, so
         * two removals of the same cloud are equal and collapse to one entry in a set.
         */
        static public final class OdometryRemove extends AlgorithmEvent {
            public OdometryRemove(long pointCloudId) {
                this.pointCloudId = pointCloudId;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryRemove)) return false;
                OdometryRemove that = (OdometryRemove) o;
                // With a single primitive field there is no null case, and the comparison reduces
                // to one long check.
                return pointCloudId == that.pointCloudId;
            }
            @Override
            public int hashCode() {
                // An id of 42 hashes to 42. For ids beyond 32 bits, the high and low halves are
                // XOR-ed together first.
                return Long.hashCode(pointCloudId);
            }
            @Override
            public String toString() {
                return "OdometryRemove(pointCloudId=" + pointCloudId + ")";
            }

            private long pointCloudId;
        }

        /**
         * Carries a new transform for one point cloud. The array is kept by reference, so
         * overwriting it after construction changes what any later reader of this event sees.
         */
        static public final class OdometryUpdatePointCloudPose extends AlgorithmEvent {
            public OdometryUpdatePointCloudPose(long pointCloudId, float[] transformArray) {
                this.pointCloudId = pointCloudId;
                this.transformArray = transformArray;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final float[] getTransformArray() {
                return transformArray;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryUpdatePointCloudPose)) return false;
                OdometryUpdatePointCloudPose that = (OdometryUpdatePointCloudPose) o;

                if (pointCloudId != that.pointCloudId) return false;
                if (!Intrinsics.areEqual(transformArray, that.transformArray))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                int result = Long.hashCode(pointCloudId);
                result = 31 * result + Arrays.hashCode(transformArray);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryUpdatePointCloudPose(pointCloudId=" + pointCloudId + ", transformArray=" + Arrays.toString(transformArray) + ")";
            }

            private long pointCloudId;
            private float[] transformArray;
        }

        /**
         * Same id-plus-array layout as the point-cloud pose event, but a distinct type. Handlers
         * can tell viewport updates from point-cloud updates by class alone, since no field
         * distinguishes them.
         */
        static public final class OdometryUpdateViewportPose extends AlgorithmEvent {
            public OdometryUpdateViewportPose(long pointCloudId, float[] transformArray) {
                this.pointCloudId = pointCloudId;
                this.transformArray = transformArray;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final float[] getTransformArray() {
                return transformArray;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryUpdateViewportPose)) return false;
                OdometryUpdateViewportPose that = (OdometryUpdateViewportPose) o;

                if (pointCloudId != that.pointCloudId) return false;
                if (!Intrinsics.areEqual(transformArray, that.transformArray))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                int result = Long.hashCode(pointCloudId);
                result = 31 * result + Arrays.hashCode(transformArray);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryUpdateViewportPose(pointCloudId=" + pointCloudId + ", transformArray=" + Arrays.toString(transformArray) + ")";
            }

            private long pointCloudId;
            private float[] transformArray;
        }

        /**
         * Carries two longs only. It is the one event whose fields are declared final, and it
         * holds no array, so nothing about it can change after construction.
         */
        static public final class OdometryUpdateFloor extends AlgorithmEvent {
            public OdometryUpdateFloor(final long pointCloudId, final long floorId) {
                this.pointCloudId = pointCloudId;
                this.floorId = floorId;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final long getFloorId() {
                return floorId;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryUpdateFloor)) return false;
                OdometryUpdateFloor that = (OdometryUpdateFloor) o;
                if (pointCloudId != that.pointCloudId) return false;
                if (floorId != that.floorId) return false;
                return true;
            }
            @Override
            public int hashCode() {
                // With pointCloudId 5 and floorId 2 the hash is 31 * 5 + 2 = 157. Swapping the
                // values gives 31 * 2 + 5 = 67, so the order of the two ids matters to the hash.
                int result = Long.hashCode(pointCloudId);
                result = 31 * result + Long.hashCode(floorId);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryUpdateFloor(pointCloudId=" + pointCloudId + ", floorId=" + floorId + ")";
            }

            private final long pointCloudId;
            private final long floorId;
        }

        /**
         * The pose-estimation events, this one included, define no equals, hashCode or toString,
         * so they use Object identity. Two requests with the same values are different keys in a
         * set or map, and logs show the class name with an identity hash instead of the field
         * values.
         */
        static public final class PoseEstimationAddEstimate extends AlgorithmEvent {
            public PoseEstimationAddEstimate(long pointCloudId, long floorId, PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String outputPlyPath) {
                this.pointCloudId = pointCloudId;
                this.floorId = floorId;
                this.panoramaImageInfo = panoramaImageInfo;
                this.depthImageInfo = depthImageInfo;
                this.outputPlyPath = outputPlyPath;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }
            public final long getFloorId() {
                return floorId;
            }
            public final PanoramaImageInfo getPanoramaImageInfo() {
                return panoramaImageInfo;
            }
            public final DepthImageInfo getDepthImageInfo() {
                return depthImageInfo;
            }
            public final String getOutputPlyPath() {
                return outputPlyPath;
            }

            private long pointCloudId;
            private long floorId;
            private PanoramaImageInfo panoramaImageInfo;
            private DepthImageInfo depthImageInfo;
            private String outputPlyPath;
        }

        static public final class PoseEstimationAdd extends AlgorithmEvent {
            /**
             * Carries everything the add-estimate request carries plus a transform array and an
             * int odometryState, all stored unchecked. The array is kept by reference, like the
             * other transform arrays.
             */
            public PoseEstimationAdd(long pointCloudId, long floorId, PanoramaImageInfo panoramaImageInfo, DepthImageInfo depthImageInfo, String outputPlyPath, float[] transformArray, int odometryState) {
                this.pointCloudId = pointCloudId;
                this.floorId = floorId;
                this.panoramaImageInfo = panoramaImageInfo;
                this.depthImageInfo = depthImageInfo;
                this.outputPlyPath = outputPlyPath;
                this.transformArray = transformArray;
                this.odometryState = odometryState;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }
            public final long getFloorId() {
                return floorId;
            }
            public final PanoramaImageInfo getPanoramaImageInfo() {
                return panoramaImageInfo;
            }
            public final DepthImageInfo getDepthImageInfo() {
                return depthImageInfo;
            }
            public final String getOutputPlyPath() {
                return outputPlyPath;
            }
            public final float[] getTransformArray() {
                return transformArray;
            }
            public final int getOdometryState() {
                return odometryState;
            }

            private long pointCloudId;
            private long floorId;
            private PanoramaImageInfo panoramaImageInfo;
            private DepthImageInfo depthImageInfo;
            private String outputPlyPath;
            private float[] transformArray;
            /**
             * odometryState is a bare int with no range check, so this class places no limit on
             * its values.
             */
            private int odometryState;
        }

        /**
         * Removal request keyed by one long id. Because it has no equals, two removals of the same
         * id are distinct objects to any collection.
         */
        static public final class PoseEstimationRemove extends AlgorithmEvent {
            public PoseEstimationRemove(long pointCloudId) {
                this.pointCloudId = pointCloudId;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            private long pointCloudId;
        }

        /**
         * Pose update holding an id and a transform array by reference, so the event reflects any
         * later writes to that array.
         */
        static public final class PoseEstimationUpdatePose extends AlgorithmEvent {
            public PoseEstimationUpdatePose(long pointCloudId, float[] transformArray) {
                this.pointCloudId = pointCloudId;
                this.transformArray = transformArray;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final float[] getTransformArray() {
                return transformArray;
            }

            private long pointCloudId;
            private float[] transformArray;
        }

        /**
         * Pairs a point-cloud id with a new int odometryState. Both are primitives copied in, so
         * unlike the events that carry arrays, this one cannot change after construction.
         */
        static public final class PoseEstimationUpdateOdometryState extends AlgorithmEvent {
            public PoseEstimationUpdateOdometryState(long pointCloudId, int odometryState) {
                this.pointCloudId = pointCloudId;
                this.odometryState = odometryState;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final int getOdometryState() {
                return odometryState;
            }

            private long pointCloudId;
            private int odometryState;
        }
    }
    //</editor-fold>

    //<editor-fold desc="MVI_ViewEffect">
    class AlgorithmEffect implements ViewEffect {
        /**
         * Effect reporting one success flag. The hash is 1 for true and 0 for false, so every
         * successful InitResult equals every other one and hashes alike.
         */
        static public final class InitResult extends AlgorithmEffect {
            public InitResult(final boolean successful) {
                this.successful = successful;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof InitResult)) return false;
                InitResult that = (InitResult) o;
                // The flag is the only field, so it alone decides equality.
                return successful == that.successful;
            }
            @Override
            public int hashCode() {
                return successful ? 1 : 0;
            }
            @Override
            public String toString() {
                return "InitResult(successful=" + successful + ")";
            }
        }

        /**
         * Result holding a success flag, a PNG path and a Bitmap. equals checks them in that order
         * through the null-safe helper, so whether two Bitmaps match is decided by Bitmap.equals.
         */
        static public final class JpgToPngResult extends AlgorithmEffect {
            private boolean successful;
            private String pngImagePath;
            private Bitmap bitmap;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof JpgToPngResult)) return false;
                JpgToPngResult that = (JpgToPngResult) o;
                if (successful != that.successful) return false;
                if (!Intrinsics.areEqual(pngImagePath, that.pngImagePath))
                    return false;
                if (!Intrinsics.areEqual(bitmap, that.bitmap))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                // The hash starts from 1 or 0 for the flag and then mixes in the path and bitmap
                // hashes. Both hashes are called directly, so both fields must be non-null when
                // the result is hashed.
                int result = successful ? 1 : 0;
                result = 31 * result + pngImagePath.hashCode();
                result = 31 * result + bitmap.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "JpgToPngResult(successful=" + successful + ", pngImagePath=" + pngImagePath + ", bitmap=" + bitmap + ")";
            }
        };

        //<editor-fold desc="PanoDepth">
        static public final class PanoDepthCreateInstanceResult extends AlgorithmEffect {
            /**
             * Reports whether a depth instance was created, as a single final flag with the same
             * 1-or-0 hash as InitResult. It carries no originalState, unlike the odometry and
             * pose-estimation results.
             */
            public PanoDepthCreateInstanceResult(final boolean successful) {
                this.successful = successful;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PanoDepthCreateInstanceResult)) return false;
                PanoDepthCreateInstanceResult that = (PanoDepthCreateInstanceResult) o;
                return successful == that.successful;
            }
            @Override
            public int hashCode() {
                return successful ? 1 : 0;
            }
            @Override
            public String toString() {
                return "PanoDepthCreateInstanceResult(successful=" + successful + ")";
            }
        }

        static public final class PanoDepthReleaseInstanceResult extends AlgorithmEffect {
            private boolean successful;

            /**
             * Equality rests on the flag alone, so any two instances with the same flag are equal
             * and hash to the same 1 or 0.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PanoDepthReleaseInstanceResult)) return false;
                PanoDepthReleaseInstanceResult that = (PanoDepthReleaseInstanceResult) o;
                return successful == that.successful;
            }
            @Override
            public int hashCode() {
                return successful ? 1 : 0;
            }
            @Override
            public String toString() {
                return "PanoDepthReleaseInstanceResult(successful=" + successful + ")";
            }
        }

        /**
         * Pairs a success flag with the produced DepthImageInfo. equals accepts a null
         * depthImageInfo, but hashCode calls it directly, so a result built with null can be
         * compared but throws NullPointerException once hashed.
         */
        static public final class PanoDepthEstimateDepthResult extends AlgorithmEffect {
            public PanoDepthEstimateDepthResult(final boolean successful, final DepthImageInfo depthImageInfo) {
                this.successful = successful;
                this.depthImageInfo = depthImageInfo;
            }

            public final boolean getSuccessful() {
                return successful;
            }
            public final DepthImageInfo getDepthImageInfo() {
                return depthImageInfo;
            }

            private final boolean successful;
            private final DepthImageInfo depthImageInfo;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PanoDepthEstimateDepthResult)) return false;
                PanoDepthEstimateDepthResult that = (PanoDepthEstimateDepthResult) o;
                // The cheap boolean check runs first, so a failed result and a successful one are
                // told apart without touching the depth info.
                if (successful != that.successful)  return false;
                if (!Intrinsics.areEqual(depthImageInfo, that.depthImageInfo))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + depthImageInfo.hashCode();
                return result;
            }
            @Override
            public String toString() {
                return "PanoDepthEstimateDepthResult(successful=" + successful + ", depthImageInfo=" + depthImageInfo + ")";
            }
        }
        //</editor-fold>

        //<editor-fold desc="Odometry">
        static public final class OdometryCreateInstanceResult extends AlgorithmEffect {
            /**
             * Result pairing the success flag with an int originalState that is passed through
             * unchanged. With true and state 3 the hash is 31 * 1 + 3 = 34, and with false and
             * state 3 it is 3.
             */
            public OdometryCreateInstanceResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryCreateInstanceResult)) return false;
                OdometryCreateInstanceResult that = (OdometryCreateInstanceResult) o;
                if (successful != that.successful) return false;
                // Both fields must match: the same flag with a different originalState is a
                // different result.
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryCreateInstanceResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Same two-field layout and hashing as the create result. The separate class lets a
         * handler tell a release result from a create result by type, even when both fields match.
         */
        static public final class OdometryReleaseInstanceResult extends AlgorithmEffect {
            public OdometryReleaseInstanceResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryReleaseInstanceResult)) return false;
                OdometryReleaseInstanceResult that = (OdometryReleaseInstanceResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryReleaseInstanceResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Generation result with the flag and originalState only. The output paths from the
         * request are not echoed back, so a receiver that needs them must keep them from the event
         * it sent.
         */
        static public final class OdometryGenerateResult extends AlgorithmEffect {
            public OdometryGenerateResult(boolean successful, int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }
            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryGenerateResult)) return false;
                OdometryGenerateResult that = (OdometryGenerateResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryGenerateResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * The only effect that repeats part of its request, the input path, next to the flag and
         * originalState. Equality needs all three to match, and hashCode needs the path to be
         * non-null.
         */
        static public final class OdometryLoadResult extends AlgorithmEffect {
            public OdometryLoadResult(boolean successful, int originalState, String inputPlyPath) {
                this.successful = successful;
                this.originalState = originalState;
                this.inputPlyPath = inputPlyPath;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;
            private final String inputPlyPath;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryLoadResult)) return false;
                OdometryLoadResult that = (OdometryLoadResult) o;
                if (successful != that.successful) return false;
                if (originalState != that.originalState) return false;
                if (!Intrinsics.areEqual(inputPlyPath, that.inputPlyPath))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                // The path comes last in the chain. For true, state 0 and path hash h, the result
                // is 31 * 31 + h = 961 + h.
                result = 31 * result + inputPlyPath.hashCode();
                return result;
            }
            @Override
            public String toString() {
                return "OdometryLoadResult(successful=" + successful + ", originalState=" + originalState + ", inputPlyPath=" + inputPlyPath + ")";
            }
        }

        /**
         * Adds the output transform to the flag and originalState. The array is stored and
         * returned by reference; equals matches it by identity through Intrinsics.areEqual, while
         * hashCode and toString go by its contents.
         */
        static public final class OdometryAddEstimateResult extends AlgorithmEffect {
            public OdometryAddEstimateResult(final boolean successful, final int originalState, final float[] outTransformArray) {
                this.successful = successful;
                this.originalState = originalState;
                this.outTransformArray = outTransformArray;
            }

            public final boolean getSuccessful() {
                return successful;
            }
            public final int getOriginalState() {
                return originalState;
            }
            public final float[] getOutTransformArray() {
                return outTransformArray;
            }

            private final boolean successful;
            private final int originalState;
            private final float[] outTransformArray;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryAddEstimateResult)) return false;
                OdometryAddEstimateResult that = (OdometryAddEstimateResult) o;
                if (successful != that.successful) return false;
                if (originalState != that.originalState) return false;
                if (!Intrinsics.areEqual(outTransformArray, that.outTransformArray))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                // A null outTransformArray hashes as 0 here, so a failed result without a
                // transform can still be hashed, unlike results whose object fields are hashed
                // directly.
                result = 31 * result + Arrays.hashCode(outTransformArray);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryAddEstimateResult(successful=" + successful + ", originalState=" + originalState + ", outTransformArray=" + Arrays.toString(outTransformArray) + ")";
            }
        }

        /**
         * Result holding the flag and originalState. Besides the flag, it offers getOriginalState
         * so receivers can read the state directly.
         */
        static public final class OdometryAddResult extends AlgorithmEffect {
            public OdometryAddResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }
            public final int getOriginalState() {
                return originalState;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryAddResult)) return false;
                OdometryAddResult that = (OdometryAddResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryAddResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Removal result holding the flag and originalState, with the same equality and 31-chain
         * hash as the other two-field results.
         */
        static public final class OdometryRemoveResult extends AlgorithmEffect {
            public OdometryRemoveResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryRemoveResult)) return false;
                OdometryRemoveResult that = (OdometryRemoveResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryRemoveResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Result for a point-cloud pose update. It holds the same two fields as the viewport
         * result below, so only the class tells the two apart.
         */
        static public final class OdometryUpdatePointCloudPoseResult extends AlgorithmEffect {
            public OdometryUpdatePointCloudPoseResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryUpdatePointCloudPoseResult)) return false;
                OdometryUpdatePointCloudPoseResult that = (OdometryUpdatePointCloudPoseResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryUpdatePointCloudPoseResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Result for a viewport pose update holding the flag and originalState. Its equals accepts
         * only this class, so it never equals a point-cloud pose result with the same values.
         */
        static public final class OdometryUpdateViewportPoseResult extends AlgorithmEffect {
            public OdometryUpdateViewportPoseResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryUpdateViewportPoseResult)) return false;
                OdometryUpdateViewportPoseResult that = (OdometryUpdateViewportPoseResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryUpdateViewportPoseResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Floor-update result whose only state is the flag and originalState. Both fields feed
         * equals, hashCode and toString.
         */
        static public final class OdometryUpdateFloorResult extends AlgorithmEffect {
            public OdometryUpdateFloorResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof OdometryUpdateFloorResult)) return false;
                OdometryUpdateFloorResult that = (OdometryUpdateFloorResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "OdometryUpdateFloorResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }
        //</editor-fold>

        //<editor-fold desc="PoseEstimation">
        static public final class PoseEstimationCreateInstanceResult extends AlgorithmEffect {
            /**
             * Pose-estimation create result with the flag and originalState. Unlike the
             * pose-estimation events, every pose-estimation effect has value equality, so results
             * with identical values compare equal.
             */
            public PoseEstimationCreateInstanceResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PoseEstimationCreateInstanceResult)) return false;
                PoseEstimationCreateInstanceResult that = (PoseEstimationCreateInstanceResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "PoseEstimationCreateInstanceResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Pose-estimation estimate result holding the flag, originalState and an output transform
         * kept by reference. As in OdometryAddEstimateResult, hashing goes by content and equality
         * by array identity. For true, state 0 and a null array, the hash is 31 * (31 * 1 + 0) + 0
         * = 961.
         */
        static public final class PoseEstimationAddEstimateResult extends AlgorithmEffect {
            public PoseEstimationAddEstimateResult(final boolean successful, final int originalState, final float[] outTransformArray) {
                this.successful = successful;
                this.originalState = originalState;
                this.outTransformArray = outTransformArray;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            public final float[] getOutTransformArray() {
                return outTransformArray;
            }

            private final boolean successful;
            private final int originalState;
            private final float[] outTransformArray;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PoseEstimationAddEstimateResult)) return false;
                PoseEstimationAddEstimateResult that = (PoseEstimationAddEstimateResult) o;
                if (successful != that.successful) return false;
                if (originalState != that.originalState) return false;
                if (!Intrinsics.areEqual(outTransformArray, that.outTransformArray))
                    return false;
                return true;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                result = 31 * result + Arrays.hashCode(outTransformArray);
                return result;
            }
            @Override
            public String toString() {
                return "PoseEstimationAddEstimateResult(successful=" + successful + ", originalState=" + originalState + ", outTransformArray=" + Arrays.toString(outTransformArray) + ")";
            }
        }

        /**
         * Add result holding the flag and originalState. Its equality and hash follow the shared
         * two-field pattern, so true with state 0 hashes to 31.
         */
        static public final class PoseEstimationAddResult extends AlgorithmEffect {
            public PoseEstimationAddResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PoseEstimationAddResult)) return false;
                PoseEstimationAddResult that = (PoseEstimationAddResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "PoseEstimationAddResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Removal result for pose estimation. It matches only another PoseEstimationRemoveResult
         * with the same flag and state, never the odometry removal result.
         */
        static public final class PoseEstimationRemoveResult extends AlgorithmEffect {
            public PoseEstimationRemoveResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PoseEstimationRemoveResult)) return false;
                PoseEstimationRemoveResult that = (PoseEstimationRemoveResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "PoseEstimationRemoveResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Pose-update result holding the flag and originalState. false with state 7 hashes to 7,
         * and true with state 7 hashes to 38.
         */
        static public final class PoseEstimationUpdatePoseResult extends AlgorithmEffect {
            public PoseEstimationUpdatePoseResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PoseEstimationUpdatePoseResult)) return false;
                PoseEstimationUpdatePoseResult that = (PoseEstimationUpdatePoseResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "PoseEstimationUpdatePoseResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }

        /**
         * Result for an odometry-state update in pose estimation. Like the other result types
         * here, equality and hashing use the flag first and then originalState.
         */
        static public final class PoseEstimationUpdateOdometryStateResult extends AlgorithmEffect {
            public PoseEstimationUpdateOdometryStateResult(final boolean successful, final int originalState) {
                this.successful = successful;
                this.originalState = originalState;
            }

            public final boolean getSuccessful() {
                return successful;
            }

            private final boolean successful;
            private final int originalState;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PoseEstimationUpdateOdometryStateResult)) return false;
                PoseEstimationUpdateOdometryStateResult that = (PoseEstimationUpdateOdometryStateResult) o;
                if (successful != that.successful) return false;
                return originalState == that.originalState;
            }
            @Override
            public int hashCode() {
                int result = successful ? 1 : 0;
                result = 31 * result + Integer.hashCode(originalState);
                return result;
            }
            @Override
            public String toString() {
                return "PoseEstimationUpdateOdometryStateResult(successful=" + successful + ", originalState=" + originalState + ")";
            }
        }
        //</editor-fold>
    }
    //</editor-fold>
}
