/*
 * Wraps a native screen recorder: a constructor creates or adopts the native object and registers
 * callbacks, then `start()` passes a flattened `ScreenRecordOption` to one of four native start
 * methods, picked by whether audio and x264 options are present. `startFilter` and `stopFilter`
 * attach and detach a `ScreenRecordFilter`, and `setRenderFramePts` feeds it frame times. The
 * private `onStart`, `onError`, `onFpsNotify` and setter methods have no Java caller in this
 * class, so they are entry points for the native side; they forward events to the
 * `ScreenRecordCallback` or update the cached record format and size. The record format, width and
 * height are shared state, written both by `startFilter` and by those setters and read by the
 * getters. Callers must call `release()` before the object is collected, because `finalize` throws
 * otherwise.
 */
package com.melsatra.arvbmg.media;

import android.util.Log;

import com.melsatra.arvbmg.render.filter.ScreenRecordFilter;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.insmedia.common.MediaSampleMeta;
import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

/**
 * Owns one native recorder through `BMGNativeObjectRef`; `mReleased` is the guard that both
 * `release()` and `finalize` check.
 */
public class ScreenRecord extends BMGNativeObjectRef {

    private static final String TAG = "ScreenRecord";

    /**
     * Set only at the end of a successful `release()`; once true, later `release()` calls only
     * log.
     */
    protected boolean mReleased;

    /**
     * Receives every forwarded native event; it is not null-checked, so a null callback makes
     * `onStart`, `onError` and `onFpsNotify` throw `NullPointerException`.
     */
    private ScreenRecordCallback mCallback;

    /**
     * Last requested or reported format and size; they stay 0 until `startFilter` or one of the
     * private setters runs.
     */
    private int mRecordFormat;
    private int mRecordWidth;
    private int mRecordHeight;


    /**
     * Shared by both constructors; `mCallback` is assigned before `setupCallback` runs, so an
     * event arriving right after registration finds the callback set.
     */
    protected ScreenRecord(long nativeObj, ScreenRecordCallback callback) {
        super(nativeObj, "ScreenRecord");
        mCallback = callback;

        setupCallback();
    }

    /**
     * Creates a fresh native object with `createNativeWrap()`; it must be paired with `release()`,
     * which calls `free()` explicitly.
     */
    public ScreenRecord(ScreenRecordCallback callback) {
        this(createNativeWrap(), callback);
        setRequireFreeManually();
    }

    private static native long createNativeWrap();

    private native void setupCallback();

    @Override
    protected void finalize() throws Throwable {
        // Any object collected without `release()` throws here, and `super.finalize()` runs only
        // for released objects.
        if (!mReleased) throw new IllegalStateException(getName() + " not release before finalize ");
        super.finalize();
    }

    /**
     * Logs on every call, but `nativeRelease()` and `free()` run only on the first call; native
     * resources are released before `free()`, and the flag is set last.
     */
    public void release() {
        Log.i(TAG, getName() + " release");
        if (mReleased) return;
        nativeRelease();
        free();
        mReleased = true;
    }

    private native void nativeRelease();

    public native void nativeSetDebug();

    public int getRecordFormat() {
        return mRecordFormat;
    }

    public int getRecordHeight() {
        return mRecordHeight;
    }

    public int getRecordWidth() {
        return mRecordWidth;
    }

    /**
     * Hands the presentation time of the frame being rendered for this filter to the native
     * recorder.
     */
    public void setRenderFramePts(ScreenRecordFilter filter, double framePts) {
        nativeSetRenderFramePts(filter, framePts);
    }

    private native void nativeSetRenderFramePts(ScreenRecordFilter filter, double framePts);

    /**
     * 以给定的格式和分辨率启动filter录像
     */
    public void startFilter(ScreenRecordFilter filter, int recordFormat, int recordWidth, int recordHeight) {
        // A repeated start is only logged, not rejected; the native start still runs and the
        // cached values are overwritten.
        if (filter.isRecordStart()) Log.e(TAG, " start record filter twice?");
        nativeStartFilter(filter, recordFormat, recordWidth, recordHeight);
        // Cached only after the native call returns; for example, `startFilter(f, 1, 1920, 1080)`
        // makes `getRecordWidth()` return 1920 and `getRecordHeight()` return 1080.
        mRecordFormat = recordFormat;
        mRecordWidth = recordWidth;
        mRecordHeight = recordHeight;
        // Marks the filter so that a later `startFilter` on it logs the repeat.
        filter.setRecordStart(true);
    }

    private native void nativeStartFilter(ScreenRecordFilter filter, int recordFormat, int recordWidth, int recordHeight);

    /**
     * Only forwards to native code; the cached format and size keep their last values.
     */
    public void stopFilter(ScreenRecordFilter filter) {
        nativeStopFilter(filter);
    }

    private native void nativeStopFilter(ScreenRecordFilter filter);

    /**
     * Picks a native entry point from two tests: whether `audioEncodeOption` is null, and whether
     * `mX264EncodeOption` is null. For example, with no audio options and x264 options set, the
     * call goes to `nativeStart3`. `option` and `videoEncodeOption` are dereferenced on every
     * path, so neither may be null.
     */
    public void start(ScreenRecordOption option) {
        // The loop flag is pushed before any start call, so the native start sees the chosen mode.
        nativeSetLoopRecord(option.loopRecord);

        if (option.audioEncodeOption != null) {
            // 保存音视频
            if (option.videoEncodeOption.mX264EncodeOption != null) {
                // Audio with x264: all video fields, then the three x264 strings, then the four
                // audio fields.
                nativeStart(
                        option.outputUrl,
                        option.videoEncodeOption.videoFormat,
                        option.videoEncodeOption.fileType,
                        option.videoEncodeOption.mediaFileSize,
                        option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width,
                        option.videoEncodeOption.height,
                        option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.inputVideoFps,
                        option.videoEncodeOption.outputVideoFps,
                        option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709,
                        option.videoEncodeOption.metadataMake,
                        option.videoEncodeOption.metadataModel,
                        option.videoEncodeOption.metadataComment,
                        option.videoEncodeOption.mX264EncodeOption.x264Preset,
                        option.videoEncodeOption.mX264EncodeOption.videoEncoderProfile,
                        option.videoEncodeOption.mX264EncodeOption.videoEncodeTune,
                        option.audioEncodeOption.audioBitrate,
                        option.audioEncodeOption.sampleRate,
                        option.audioEncodeOption.nbSample,
                        option.audioEncodeOption.channelLayout
                );
            } else {
                // Audio without x264 options: the same video and audio fields, without the preset,
                // profile and tune strings.
                nativeStart2(
                        option.outputUrl,
                        option.videoEncodeOption.videoFormat,
                        option.videoEncodeOption.fileType,
                        option.videoEncodeOption.mediaFileSize,
                        option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width,
                        option.videoEncodeOption.height,
                        option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.inputVideoFps,
                        option.videoEncodeOption.outputVideoFps,
                        option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709,
                        option.videoEncodeOption.metadataMake,
                        option.videoEncodeOption.metadataModel,
                        option.videoEncodeOption.metadataComment,
                        option.audioEncodeOption.audioBitrate,
                        option.audioEncodeOption.sampleRate,
                        option.audioEncodeOption.nbSample,
                        option.audioEncodeOption.channelLayout
                );
            }

        } else {
            // 不保存音频
            if (option.videoEncodeOption.mX264EncodeOption != null) {
                // Video only with x264: the video fields plus the three x264 strings, and no audio
                // fields.
                nativeStart3(
                        option.outputUrl,
                        option.videoEncodeOption.videoFormat,
                        option.videoEncodeOption.fileType,
                        option.videoEncodeOption.mediaFileSize,
                        option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width,
                        option.videoEncodeOption.height,
                        option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.inputVideoFps,
                        option.videoEncodeOption.outputVideoFps,
                        option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709,
                        option.videoEncodeOption.metadataMake,
                        option.videoEncodeOption.metadataModel,
                        option.videoEncodeOption.metadataComment,
                        option.videoEncodeOption.mX264EncodeOption.x264Preset,
                        option.videoEncodeOption.mX264EncodeOption.videoEncoderProfile,
                        option.videoEncodeOption.mX264EncodeOption.videoEncodeTune
                );
            } else {
                // Video only without x264 options: the shortest parameter list, video fields only.
                nativeStart4(
                        option.outputUrl,
                        option.videoEncodeOption.videoFormat,
                        option.videoEncodeOption.fileType,
                        option.videoEncodeOption.mediaFileSize,
                        option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width,
                        option.videoEncodeOption.height,
                        option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.inputVideoFps,
                        option.videoEncodeOption.outputVideoFps,
                        option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709,
                        option.videoEncodeOption.metadataMake,
                        option.videoEncodeOption.metadataModel,
                        option.videoEncodeOption.metadataComment
                );

            }
        }
    }

    /**
     * 设定循环录像
     */
    private native void nativeSetLoopRecord(boolean loopRecord);

    /**
     * 启动录像器，保存音视频数据到文件
     *
     * @param outputPath              输出的文件路径
     * @param videoFormat             视频输入帧的格式
     * @param fileType                输出格式
     * @param mjpegDownloadSampling   下采样系数
     * @param width                   输出视频宽度
     * @param height                  输出视频高度
     * @param bitrate                 输出视频比特率
     * @param inputVideoFps           输入视频的fps
     * @param outputVideoFps          输出视频的fps
     * @param isSpherical             是否是球面视频
     * @param support709              是否支持709的色彩空间
     * @param metadataMake            元数据厂商信息
     * @param metadataModel           元数据机型信息
     * @param metadataComment         元数据comment信息
     * @param audioBitrate            音频码率
     * @param sampleRate              音频采样率
     * @param nbSample                音频每帧采样数
     * @param channelLayout           音频的声道数
     */
    private native void nativeStart(String outputPath, int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling, int width, int height, int bitrate, double inputVideoFps, double outputVideoFps, boolean isSpherical, boolean support709, String metadataMake, String metadataModel, String metadataComment, String x264Preset, String videoEncoderProfile, String videoEncodeTune, int audioBitrate, int sampleRate, int nbSample, int channelLayout);



    /**
     * 启动录像器，保存视频数据到文件
     *
     * @param outputPath              输出的文件路径
     * @param videoFormat             视频输入帧的格式
     * @param fileType                输出格式
     * @param mjpegDownloadSampling   下采样系数
     * @param width                   输出视频宽度
     * @param height                  输出视频高度
     * @param bitrate                 输出视频比特率
     * @param inputVideoFps           输入视频的fps
     * @param outputVideoFps          输出视频的fps
     * @param isSpherical             是否是球面视频
     * @param support709              是否支持709的色彩空间
     * @param metadataMake            元数据厂商信息
     * @param metadataModel           元数据机型信息
     * @param metadataComment         元数据comment信息
     * @param x264Preset              x264压制速度预设
     * @param videoEncoderProfile     视频编码profile
     * @param videoEncodeTune         视频编码tune
     */
    private native void nativeStart3(String outputPath, int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling, int width, int height, int bitrate, double inputVideoFps, double outputVideoFps, boolean isSpherical, boolean support709, String metadataMake, String metadataModel, String metadataComment, String x264Preset, String videoEncoderProfile, String videoEncodeTune);



    /**
     * Same argument order as `nativeStart`, minus the three x264 strings; used when audio is
     * present but `mX264EncodeOption` is null.
     */
    private native void nativeStart2(String outputPath, int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling, int width, int height, int bitrate, double inputVideoFps, double outputVideoFps, boolean isSpherical, boolean support709, String metadataMake, String metadataModel, String metadataComment, int audioBitrate, int sampleRate, int nbSample, int channelLayout);

    /**
     * Same argument order as `nativeStart3`, minus the three x264 strings; used when both audio
     * and x264 options are absent.
     */
    private native void nativeStart4(String outputPath, int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling, int width, int height, int bitrate, double inputVideoFps, double outputVideoFps, boolean isSpherical, boolean support709, String metadataMake, String metadataModel, String metadataComment);

    /**
     * Public native entry for pushing audio samples with their per-sample metadata; nothing in
     * this class calls it.
     */
    public native void nativePutAudio(VideoSampleGroup videoSampleGroup, MediaSampleMeta[] audioSampleMeta);

    /**
     * Forwards a native frame-rate report unchanged to the callback.
     */
    private void onFpsNotify(double fps) {
        mCallback.onScreenRecordFpsNotify(fps);
    }

    /**
     * 录像成功开始
     */
    private void onStart() {
        // Forwards native start success to the callback; it has no Java caller here.
        mCallback.onScreenRecordStart();
    }

    /**
     * 录像出错
     */
    private void onError(int nativeErrCode, String message, String info) {
        // Passes the native error code, message and extra info unchanged to the callback.
        mCallback.onScreenRecordError(nativeErrCode, message, info);
    }

    /**
     * These three setters have no Java caller here; they update the same cached values that
     * `startFilter` writes and the getters return.
     */
    private void setRecordFormat(int recordFormat) {
        mRecordFormat = recordFormat;
    }

    private void setRecordWidth(int recordWidth) {
        mRecordWidth = recordWidth;
    }

    private void setRecordHeight(int recordHeight) {
        mRecordHeight = recordHeight;
    }

    public interface ScreenRecordCallback {
        void onScreenRecordStart();

        void onScreenRecordError(int nativeErrCode, String message, String info);

        void onScreenRecordFpsNotify(double fpsDbl);
    }

    /**
     * Filter start and stop errors use small negative codes, while `ERROR_NO_AUDIO_INPUT` is
     * offset from `ERROR_BASE`: -1000 - 1 = -1001.
     */
    public final class ErrorCode {
        public static final int ERROR_BASE = -1000;
        public static final int ERROR_START_NO_SCREEN_RECORD_FILTER = -1;
        public static final int ERROR_STOP_NO_SCREEN_RECORD_FILTER = -2;
        public static final int ERROR_NO_AUDIO_INPUT = ERROR_BASE - 1;
    }

    /**
     * Mutable option holder that `start()` reads field by field; `videoEncodeOption` is required,
     * and a null `audioEncodeOption` selects the video-only paths.
     */
    public static final class ScreenRecordOption {

        public static final class VideoEncodeOption {

            public static final class FileType {
                /**
                 * String values for `fileType`, passed as they are to native code.
                 */
                public static final String MJPEG = "mjpeg";
                public static final String MP4 = "mp4";
            }

            public static final class X264EncodeOption {
                /**
                 * Defaults apply when a caller attaches a new `X264EncodeOption` without changes;
                 * attaching the object at all is what switches `start()` to `nativeStart` or
                 * `nativeStart3`.
                 */
                public String x264Preset = "veryfast";
                public String videoEncoderProfile = "baseline";
                public String videoEncodeTune = "zerolatency";
            }

            /**
             * These defaults are passed unchanged to native code; width, height and bitrate stay 0
             * unless the caller sets them.
             */
            public int videoFormat = 0;
            public String fileType = FileType.MP4;
            /**
             * No initializer, so it defaults to 0L.
             */
            public long mediaFileSize;
            /**
             * Default sampling factor of 4, forwarded as `mjpegDownloadSampling`.
             */
            public int mjpegDownloadSampling = 4;
            public int width = 0;
            public int height = 0;
            public int bitrate = 0;
            /**
             * Input and output rates both default to 30, so by default no rate change is
             * requested.
             */
            public double inputVideoFps = 30;
            public double outputVideoFps = 30;
            public boolean isSpherical = false;
            public boolean support709 = false;
            /**
             * These may stay null; `start()` forwards them without checks.
             */
            public String metadataMake;
            public String metadataModel;
            public String metadataComment;

            public X264EncodeOption mX264EncodeOption;
        }

        public static final class AudioEncodeOption {

            public static final class ChannelLayout {
                public static final int MONO = 1;
                public static final int STEREO = 2;
            }

            /**
             * Defaults of 128000 bit/s at 48000 Hz with 1024 samples per frame give 1024 / 48000 ≈
             * 21.3 ms of audio per frame.
             */
            public int audioBitrate = 128000;
            public int sampleRate = 48000;
            public int nbSample = 1024;
            /**
             * Holds a `ChannelLayout` constant, where 1 is mono and 2 is stereo; the default is 2.
             */
            public int channelLayout = ChannelLayout.STEREO;
        }

        /**
         * Read first by `start()` and sent with `nativeSetLoopRecord` before recording begins.
         */
        public boolean loopRecord;
        /**
         * Passed as the output path argument of every native start variant.
         */
        public String outputUrl;
        public VideoEncodeOption videoEncodeOption;
        /**
         * Null selects one of the two video-only start methods.
         */
        public AudioEncodeOption audioEncodeOption;
    }
}
