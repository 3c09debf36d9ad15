/*
 * Runs a native reverse-export job and relays its events to a caller-supplied callback. The
 * constructor creates the native handle and calls setRequireFreeManually, which makes release()
 * the path that calls free(). start() picks one of four native entry points from which option
 * groups are set in PrepareOption. The private on... methods forward to the callback given at
 * construction, and onGetClipRenderModel also turns the callback's ClipRenderInfo into a root
 * RenderModel. Callers must call release() before the object becomes unreachable, or finalize
 * throws.
 */
package com.melsatra.arvbmg.exporter;

import android.util.Log;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class VideoReverse extends BMGNativeObjectRef {

    private static final String TAG = "VideoReverse";
    /**
     * Set only by release(). It makes a second release() a no-op and is checked by finalize.
     */
    protected boolean mReleased;
    /**
     * Assigned once in the constructor and never null-checked, so with a null callback each
     * forwarding method throws NullPointerException when invoked.
     */
    private VideoReverseCallback mVideoReverseCallback;

    private static native long createNativeWrap();

    private native void nativeCancel();

    private native void nativeRelease();

    /**
     * Full variant carrying both the x264 string settings and the four audio settings. The other
     * three variants drop one or both of these trailing groups and share every leading parameter.
     */
    private native void nativeStart(String[] inputUrls, String outputUrl, double startSrcTimeMs, double endSrcTimeMs,
                                    int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling, int width, int height, int bitrate, double fps, boolean isSpherical, boolean support709, String metadataMake, String metadataModel, String metadataComment,
                                    String x264Preset, String videoEncoderProfile, String videoEncodeTune,
                                    int audioBitrate, int sampleRate, int nbSample, int channelLayout);

    /**
     * Audio settings but no x264 strings; used when mX264EncodeOption is null and
     * audioEncodeOption is set.
     */
    private native void nativeStart2(String[] inputUrls, String outputUrl, double startSrcTimeMs, double endSrcTimeMs,
                                     int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling, int width, int height, int bitrate, double fps, boolean isSpherical, boolean support709, String metadataMake, String metadataModel, String metadataComment,
                                     int audioBitrate, int sampleRate, int nbSample, int channelLayout);

    /**
     * x264 strings but no audio settings; used when audioEncodeOption is null.
     */
    private native void nativeStart3(String[] inputUrls, String outputUrl, double startSrcTimeMs, double endSrcTimeMs,
                                     int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling, int width, int height, int bitrate, double fps, boolean isSpherical, boolean support709, String metadataMake, String metadataModel, String metadataComment,
                                     String x264Preset, String videoEncoderProfile, String videoEncodeTune);

    /**
     * Neither x264 nor audio groups; used when both optional options are null.
     */
    private native void nativeStart4(String[] inputUrls, String outputUrl, double startSrcTimeMs, double endSrcTimeMs,
                                     int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling, int width, int height, int bitrate, double fps, boolean isSpherical, boolean support709, String metadataMake, String metadataModel, String metadataComment);

    private void onCancel() {
        mVideoReverseCallback.onCancel();
    }

    private void onError(int errorCode, String inputUrl, String outputUrl) {
        mVideoReverseCallback.onError(errorCode, inputUrl, outputUrl);
    }

    private void onFinish() {
        mVideoReverseCallback.onFinish();
    }

    private void onFrameRender(double srcTimeMs){
        mVideoReverseCallback.onFrameRender(srcTimeMs);
    }

    /**
     * Builds a root RenderModel from the callback's ClipRenderInfo with FILTER_MODE_SET_ALL and
     * null for the other two arguments. A non-null multi-view info is only logged, and the model
     * is still built from the same info. A null ClipRenderInfo throws NullPointerException at
     * getMultiViewInfo.
     */
    private RenderModel onGetClipRenderModel() {
        ClipRenderInfo clipRenderInfo = mVideoReverseCallback.onGetClipRenderInfo();

        if (clipRenderInfo.getMultiViewInfo() != null) {
            Log.e(TAG, " video reverse  multiview? ");
        }
        return RenderModelUtil.createRootRenderModel(clipRenderInfo, null, RenderModelUtil.FilterMode. FILTER_MODE_SET_ALL, null);
    }

    private void onProgress(double srcTimeMs){
        mVideoReverseCallback.onProgress(srcTimeMs);
    }

    public VideoReverse(VideoReverseCallback videoReverseCallback) {
        super(createNativeWrap(), "VideoReverse");
        mVideoReverseCallback = videoReverseCallback;
        // Paired with the free() call in release(). Together with the check in finalize, this
        // means each instance must be released explicitly.
        setRequireFreeManually();
    }

    /**
     * Forwards straight to native code. It does not consult mReleased.
     */
    public void cancel() {
        nativeCancel();
    }

    @Override
    protected void finalize() throws Throwable {
        if (!mReleased) {
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        super.finalize();
    }

    /**
     * Idempotent: the log line prints on every call, but native release and free() happen only
     * once. nativeRelease runs before free(), and mReleased is set last, so if either call throws,
     * the flag stays false and a later release() retries.
     */
    public void release() {
        Log.i(TAG, getName() + " release");
        if (mReleased) {
            return;
        }
        nativeRelease();
        free();
        mReleased = true;
    }

    /**
     * Dispatch on two null checks. For example, audio set with x264 set calls nativeStart, and
     * audio set with x264 null calls nativeStart2. Audio null with x264 set calls nativeStart3,
     * and both null calls nativeStart4. Every branch dereferences videoEncodeOption, so it must be
     * non-null, and inputUrls and outputUrl are passed through unchecked.
     */
    public void start(PrepareOption prepareOption) {
        if (prepareOption.audioEncodeOption != null) {
            if (prepareOption.videoEncodeOption.mX264EncodeOption != null) {
                nativeStart(prepareOption.inputUrls, prepareOption.outputUrl, prepareOption.startSrcTimeMs, prepareOption.endSrcTimeMs,
                        prepareOption.videoEncodeOption.videoFormat, prepareOption.videoEncodeOption.fileType, prepareOption.videoEncodeOption.mediaFileSize, prepareOption.videoEncodeOption.mjpegDownloadSampling, prepareOption.videoEncodeOption.width,
                        prepareOption.videoEncodeOption.height, prepareOption.videoEncodeOption.bitrate, prepareOption.videoEncodeOption.fps, prepareOption.videoEncodeOption.isSpherical, prepareOption.videoEncodeOption.support709, prepareOption.videoEncodeOption.metadataMake, prepareOption.videoEncodeOption.metadataModel, prepareOption.videoEncodeOption.metadataComment,
                        prepareOption.videoEncodeOption.mX264EncodeOption.x264Preset, prepareOption.videoEncodeOption.mX264EncodeOption.videoEncoderProfile, prepareOption.videoEncodeOption.mX264EncodeOption.videoEncodeTune,
                        prepareOption.audioEncodeOption.audioBitrate, prepareOption.audioEncodeOption.sampleRate, prepareOption.audioEncodeOption.nbSample, prepareOption.audioEncodeOption.channelLayout);
            } else {
                nativeStart2(prepareOption.inputUrls, prepareOption.outputUrl, prepareOption.startSrcTimeMs, prepareOption.endSrcTimeMs,
                        prepareOption.videoEncodeOption.videoFormat, prepareOption.videoEncodeOption.fileType, prepareOption.videoEncodeOption.mediaFileSize, prepareOption.videoEncodeOption.mjpegDownloadSampling, prepareOption.videoEncodeOption.width,
                        prepareOption.videoEncodeOption.height, prepareOption.videoEncodeOption.bitrate, prepareOption.videoEncodeOption.fps,  prepareOption.videoEncodeOption.isSpherical, prepareOption.videoEncodeOption.support709,  prepareOption.videoEncodeOption.metadataMake,  prepareOption.videoEncodeOption.metadataModel,  prepareOption.videoEncodeOption.metadataComment,
                        prepareOption.audioEncodeOption.audioBitrate, prepareOption.audioEncodeOption.sampleRate, prepareOption.audioEncodeOption.nbSample, prepareOption.audioEncodeOption.channelLayout);
            }
        } else {
            if (prepareOption.videoEncodeOption.mX264EncodeOption != null) {
                nativeStart3(prepareOption.inputUrls, prepareOption.outputUrl, prepareOption.startSrcTimeMs, prepareOption.endSrcTimeMs,
                        prepareOption.videoEncodeOption.videoFormat, prepareOption.videoEncodeOption.fileType, prepareOption.videoEncodeOption.mediaFileSize, prepareOption.videoEncodeOption.mjpegDownloadSampling, prepareOption.videoEncodeOption.width,
                        prepareOption.videoEncodeOption.height, prepareOption.videoEncodeOption.bitrate, prepareOption.videoEncodeOption.fps, prepareOption.videoEncodeOption.isSpherical, prepareOption.videoEncodeOption.support709, prepareOption.videoEncodeOption.metadataMake, prepareOption.videoEncodeOption.metadataModel, prepareOption.videoEncodeOption.metadataComment,
                        prepareOption.videoEncodeOption.mX264EncodeOption.x264Preset, prepareOption.videoEncodeOption.mX264EncodeOption.videoEncoderProfile, prepareOption.videoEncodeOption.mX264EncodeOption.videoEncodeTune);
            } else {
                nativeStart4(prepareOption.inputUrls, prepareOption.outputUrl, prepareOption.startSrcTimeMs, prepareOption.endSrcTimeMs,
                        prepareOption.videoEncodeOption.videoFormat, prepareOption.videoEncodeOption.fileType, prepareOption.videoEncodeOption.mediaFileSize, prepareOption.videoEncodeOption.mjpegDownloadSampling, prepareOption.videoEncodeOption.width,
                        prepareOption.videoEncodeOption.height, prepareOption.videoEncodeOption.bitrate, prepareOption.videoEncodeOption.fps, prepareOption.videoEncodeOption.isSpherical, prepareOption.videoEncodeOption.support709, prepareOption.videoEncodeOption.metadataMake, prepareOption.videoEncodeOption.metadataModel, prepareOption.videoEncodeOption.metadataComment);
            }
        }
    }

    /**
     * Event sink for one job. onGetClipRenderInfo must return a non-null ClipRenderInfo, because
     * onGetClipRenderModel dereferences it immediately.
     */
    public interface VideoReverseCallback {

        void onCancel();

        void onError(int errorCode, String inputUrl, String outputUrl);

        void onFinish();

        void onFrameRender(double srcTimeMs);

        ClipRenderInfo onGetClipRenderInfo();

        void onProgress(double srcTimeMs);
    }

    /**
     * Mutable holder read field by field in start(). Set videoEncodeOption before calling start().
     * Leaving audioEncodeOption null selects a variant with no audio settings.
     */
    public static final class PrepareOption {

        public AudioEncodeOption audioEncodeOption;
        public double endSrcTimeMs;
        public String[] inputUrls;
        public String outputUrl;
        public double startSrcTimeMs;
        public VideoEncodeOption videoEncodeOption;

        public static final class AudioEncodeOption {

            /**
             * Audio defaults: bitrate 128000, sampleRate 48000, nbSample 1024, mono layout. They
             * reach native code only when audioEncodeOption is non-null.
             */
            public int audioBitrate = 128000;
            public int channelLayout = ChannelLayout.MONO;
            public int nbSample = 1024;
            public int sampleRate = 48000;

            /**
             * Values for the channelLayout int field: MONO is 1 and STEREO is 2.
             */
            public static final class ChannelLayout {

                public static final int MONO = 1;
                public static final int STEREO = 2;
            }
        }

        public static final class VideoEncodeOption {

            public int bitrate;
            public int width;
            public int height;
            public double fps;
            public boolean isSpherical;
            public boolean support709;
            public String metadataMake;
            public String metadataModel;
            public String metadataComment;
            /**
             * Default "mp4"; the FileType constants are the two string values defined for this
             * field.
             */
            public String fileType = FileType.MP4;
            /**
             * Default 4, passed unchanged to every native variant, including those used for MP4
             * output.
             */
            public int mjpegDownloadSampling = 4;
            /**
             * Passed as a long to all four variants. It has no default, so it is 0 unless the
             * caller sets it.
             */
            public long mediaFileSize;
            /**
             * Defaults to YUV_I420, the constant 0. Any VideoFormat constant is passed through as
             * a plain int.
             */
            public int videoFormat = VideoFormat.YUV_I420;
            /**
             * Null by default, so start() uses nativeStart2 or nativeStart4 unless the caller sets
             * this.
             */
            public X264EncodeOption mX264EncodeOption;

            public static final class FileType {

                public static final String MJPEG = "mjpeg";
                public static final String MP4 = "mp4";
            }

            public static final class VideoFormat {

                public static final int YUV_I420 = 0;
                public static final int YUV_J420 = 12;
                public static final int YUV_NV12 = 23;
            }

            public static final class X264EncodeOption {

                /**
                 * Default preset "veryfast", profile "baseline" and tune "zerolatency". These
                 * strings are sent only through nativeStart or nativeStart3.
                 */
                public String x264Preset = "veryfast";
                public String videoEncoderProfile = "baseline";
                public String videoEncodeTune = "zerolatency";
            }
        }
    }
}
