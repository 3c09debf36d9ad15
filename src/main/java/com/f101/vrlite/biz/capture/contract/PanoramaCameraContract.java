/*
 * Defines the state, events and effects linking the panoramic camera view with its view model on
 * the MVI base types. The state holds a connection status, a float progress and a camera brand.
 * copy builds a new state in which each null argument keeps the current value. Events carry
 * clicks, a return to the foreground, a device chosen on the management page, and photo requests.
 * Effects report device details, connection results, navigation, and capture steps. TakePhoto is
 * the only class here that defines value equality; every other event and effect, and the state,
 * compare by identity.
 */
package com.f101.vrlite.biz.capture.contract;

import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean;
import com.f101.vrlite.biz.depend.point_cloud.trace.CaptureTraceRecorder;
import com.bravador.components.CameraBrand;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PanoramaCameraContract {
    final class PanoramaCameraState implements ViewState {

        private final CaptureConnectState cameraStatus;
        /**
         * Although not final, progress is private and only assigned in the constructor, so states
         * still behave as immutable values. copy is how a new progress is produced.
         */
        private float progress;
        private final CameraBrand cameraType;

        public PanoramaCameraState(CaptureConnectState cameraStatus, float progress, CameraBrand cameraType) {
            this.cameraStatus = cameraStatus;
            this.progress = progress;
            this.cameraType = cameraType;
        }

        @NotNull
        public final PanoramaCameraState copy(CaptureConnectState cameraStatus, Float progress, CameraBrand cameraType) {
            // A null argument means keep the current value, so copy(null, 0.5f, null) keeps status
            // and brand and sets only progress to 0.5. It also means copy cannot reset cameraType
            // back to null.
            if (cameraStatus == null) cameraStatus = this.cameraStatus;
            // The ternary mixes float and Float, so a non-null progress is unboxed. A null one is
            // never unboxed because that branch picks this.progress instead.
            return new PanoramaCameraState(cameraStatus, progress == null ? this.progress : progress,
                    cameraType == null ? this.cameraType : cameraType);
        }

        @NotNull
        public final CaptureConnectState getCameraStatus () {
            return this.cameraStatus;
        }

        public final float getProgress() {
            return this.progress;
        }

        @Nullable
        public final CameraBrand getCameraType() {
            return this.cameraType;
        }
    }

    abstract class PanoramaCameraEvent implements ViewEvent {
        /**
         * The private constructor closes the hierarchy to the events nested here, but the nested
         * classes themselves have public constructors.
         */
        private PanoramaCameraEvent() {

        }

        public final static class Debug extends PanoramaCameraEvent {
            private final String path;

            public Debug(@NotNull String path) {
                this.path = path;
            }

            @NotNull
            public final String getPath() {
                return path;
            }
        }

        /**
         * ResetDisconnectStatus is not a singleton and has no equals override, so each dispatch
         * creates a new instance. Handlers should therefore match on type rather than equality.
         */
        public final static class ResetDisconnectStatus extends PanoramaCameraEvent {

        }

        /**
         * 用户点击连接相机逻辑
         **/
        public final static class ConnectCameraForClick extends PanoramaCameraEvent {

        }

        /**
         * 页面回到前台
         **/
        public final static class OnPageFront extends PanoramaCameraEvent {

        }

        /**
         * 从设备管理页面连接到连接的
         **/
        public final static class CameraConnectedFromManagePage extends PanoramaCameraEvent {
            /**
             * deviceBean is held by reference and has no equals or hashCode wrapper, so the event
             * compares by identity.
             */
            private final CameraDeviceBean deviceBean;
            public CameraConnectedFromManagePage(@NotNull CameraDeviceBean deviceBean) {
                this.deviceBean = deviceBean;
            }

            @NotNull
            public final CameraDeviceBean getDeviceBean() {
                return deviceBean;
            }
        }

        /**
         * 开始拍照
         **/
        public final static class TakePhoto extends PanoramaCameraEvent {
            /**
             * The output path and the two long ids together make up the request, and equals,
             * hashCode and toString cover all three.
             */
            private final String outputFilePath;
            private final long pointCloudId;
            private final long projectCreateTime;

            public TakePhoto(String outputFilePath, long pointCloudId, long projectCreateTime) {
                this.outputFilePath = outputFilePath;
                this.pointCloudId = pointCloudId;
                this.projectCreateTime = projectCreateTime;
            }

            @NotNull
            public final String getOutputFilePath() {
                return outputFilePath;
            }

            public final long getPointCloudId() {
                return pointCloudId;
            }

            public final long getProjectCreateTime() {
                return projectCreateTime;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof TakePhoto)) return false;

                TakePhoto castOther = (TakePhoto) obj;
                // areEqual tolerates a null path when comparing, but hashCode below dereferences
                // it, so hashing needs a non-null outputFilePath.
                if (!Intrinsics.areEqual(this.outputFilePath, castOther.outputFilePath)) return false;
                if (this.pointCloudId != castOther.pointCloudId) return false;
                return this.projectCreateTime == castOther.projectCreateTime;
            }

            @Override
            public int hashCode() {
                int result = this.outputFilePath.hashCode();
                // With a path hash h, a pointCloudId of 7 and a projectCreateTime of 9, the result
                // is (h * 31 + 7) * 31 + 9.
                result = 31 * result + Long.hashCode(this.pointCloudId);
                result = 31 * result + Long.hashCode(this.projectCreateTime);
                return result;
            }

            @NotNull
            @Override
            public String toString() {
                return "TakePhoto(outputFilePath=" +
                        this.outputFilePath +
                        ", pointCloudId=" +
                        this.pointCloudId +
                        ", " +
                        "projectCreateTime=" +
                        this.projectCreateTime +
                        ")";
            }
        }
    }

    abstract class PanoramaCameraEffect implements ViewEffect {
        /**
         * The private constructor limits effects to the classes nested in this contract.
         */
        private PanoramaCameraEffect() {

        }

        /**
         * CameraInit carries no data, and each instance is distinct because there is no singleton
         * or equals override.
         */
        public final static class CameraInit extends PanoramaCameraEffect {

        }

        public final static class CameraDeviceInfo extends PanoramaCameraEffect {
            private final CameraBrand cameraType;
            private final String deviceName;
            private final String deviceId;

            public CameraDeviceInfo(@NotNull CameraBrand cameraType,
                                    String deviceName,
                                    String deviceId) {
                this.cameraType = cameraType;
                this.deviceName = deviceName;
                this.deviceId = deviceId;
            }

            @NotNull
            public final CameraBrand getCameraType() {
                return cameraType;
            }

            public final String getDeviceName() {
                return deviceName;
            }

            public final String getDeviceId() {
                return deviceId;
            }
        }

        public final static class JumpToDeviceManagePage extends PanoramaCameraEffect {
            private final String deviceId;
            /**
             * This effect pairs a device id with a float offset for the target page. Neither value
             * is validated here.
             */
            private final float pageOffset;

            public JumpToDeviceManagePage(String deviceId, float pageOffset) {
                this.deviceId = deviceId;
                this.pageOffset = pageOffset;
            }

            public final String getDeviceId() {
                return deviceId;
            }

            public final float getPageOffset() {
                return pageOffset;
            }
        }

        public final static class ConnectCameraResult extends PanoramaCameraEffect {
            private final boolean isConnected;
            private final boolean isCameraReady;
            private final boolean isPhotoSupported;
            private final CameraBrand cameraType;

            public ConnectCameraResult(boolean isConnected,
                                       boolean isCameraReady,
                                       boolean isPhotoSupported,
                                       @NotNull CameraBrand cameraType) {
                this.isConnected = isConnected;
                this.isCameraReady = isCameraReady;
                this.isPhotoSupported = isPhotoSupported;
                this.cameraType = cameraType;
            }

            public final boolean isConnected() {
                return isConnected;
            }

            public final boolean isCameraReady() {
                return isCameraReady;
            }

            public final boolean isPhotoSupported() {
                return isPhotoSupported;
            }

            @NotNull
            public final CameraBrand getCameraType() {
                return cameraType;
            }
        }

        public final static class WholeCaptureProcessResult extends PanoramaCameraEffect {
            private final boolean isSuccess;
            private final String message;
            private final CaptureTraceRecorder result;

            public WholeCaptureProcessResult(boolean isSuccess,
                                             String message,
                                             CaptureTraceRecorder result) {
                this.isSuccess = isSuccess;
                this.message = message;
                this.result = result;
            }

            public final boolean isSuccess() {
                return isSuccess;
            }

            public final String getMessage() {
                return message;
            }

            @Nullable
            public final CaptureTraceRecorder getResult() {
                return result;
            }
        }

        /**
         * SingleStepTakePhotoFinished carries no data, so the effect type itself is the whole
         * message, and each instance is distinct.
         */
        public final static class SingleStepTakePhotoFinished extends PanoramaCameraEffect {

        }

        /**
         * SingleStepStitchStart is likewise empty, and handlers tell it apart from the
         * photo-finished effect only by type.
         */
        public final static class SingleStepStitchStart extends PanoramaCameraEffect {

        }
    }
}
