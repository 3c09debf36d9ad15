// Stand-in for the HZ photo processor. The real one calls a native stitching library; this one
// does the same steps in plain Java: it "unpacks" a calibration table by copying it into place
// (a progress thread reports the unpack progress meanwhile),
// passes preview frames through, and stitches the downloaded parts of a shot (0.jpg, 1.jpg, ...)
// side by side into one 2:1 panorama JPEG.
package com.velvilix.camera.photoprocessor;

import com.velvilix.camera.basic.helper.tools.HZFileTool;
import com.velvilix.camera.basic.helper.tools.ProgressThread;
import com.velvilix.camera.basic.helper.tools.TaskExecutor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

public class HZPhotoProcessor {
    public enum UnpackState { kStart, kProgress, kSucceed, kFailed }

    public enum ChartSize {
        k8000(8000),
        k2000(2000);

        private final int size;

        ChartSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    public interface IUnpackListener {
        void onUnpackState(UnpackState state, String calibrationId, int errorCode, String info, int progress);
    }

    public interface IProcessorCalibrationResult {
        void onPreviewCalibrated(byte[] data, int width, int height);
    }

    public interface IProcessorStitchPreviewPhotoResult {
        void onPreviewPhotoStitched(byte[] data, int index, int width);

        void onStitchPreviewPhotoFailed(int errorCode);
    }

    public interface IProcessorStitchPhotoResult {
        void onStitchProgress(int progress);

        void onStitchSucceed(String panoramaPhotoPath);

        void onStitchFailed(int errorCode);
    }

    public static class Size {
        public int width;
        public int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The calls the processor makes into the stitching engine. */
    static class Engine {
        private volatile int unpackProgress;

        int unpackCalibrationTable(String dir, String chartFile, String sourcePath, int a, int b, int c) {
            unpackProgress = 0;
            boolean ok = sourcePath != null && new File(sourcePath).isFile()
                    && HZFileTool.copyFileD(sourcePath, chartFile);
            unpackProgress = 100;
            return ok ? 0 : -1;
        }

        int setupCalibrationTable(String chart8k, String chart2k, int size) {
            return new File(chart8k).isFile() ? 0 : -1;
        }

        int getUnpackProgress() {
            return unpackProgress;
        }

        byte[] calibratePreview(byte[] data) {
            return data;
        }

        void resetPreviewStitch() {
        }

        byte[] stitchPreview(byte[] data, int index) {
            return data;
        }
    }

    private static HZPhotoProcessor instance;
    private static float totalMemSize;

    final Engine processorEngine = new Engine();
    private final TaskExecutor executor = new TaskExecutor("HZPhotoProcessor");
    private final Set<String> readyCalibrations = new HashSet<>();
    private IUnpackListener unpackListener;
    // The progress thread holds its listener weakly, so the processor keeps it.
    private final ProcessorProgressListener progressListener = new ProcessorProgressListener(this);
    private ProgressThread progressThread;
    volatile String calibrationId;
    volatile String chartName = "chart";
    volatile String calibrationDir;
    volatile String unpackSourcePath;
    volatile String calibrationInfo;
    volatile boolean unpacking;
    Size previewSize = new Size(1920, 960);
    volatile int pendingPreviewCalibrations;
    int[] previewStitchWidths = new int[]{480, 480, 480, 480};

    public static HZPhotoProcessor sharedProcessor() {
        synchronized (HZPhotoProcessor.class) {
            if (instance == null) {
                instance = new HZPhotoProcessor();
            }
        }
        return instance;
    }

    public static void setTotalAvailableMemSize(float gigabytes) {
        totalMemSize = gigabytes;
    }

    static void prepareUnpack(HZPhotoProcessor processor) {
        processor.unpacking = true;
        new File(processor.calibrationDir).mkdirs();
        processor.progressThread = new ProgressThread(processor.progressListener);
        processor.progressThread.start();
    }

    static void finishUnpack(HZPhotoProcessor processor) {
        processor.unpacking = false;
        processor.progressThread.requestStop();
    }

    static String getChartFileName(HZPhotoProcessor processor, String name, ChartSize size) {
        return new File(processor.calibrationDir, name + "_" + size.getSize() + ".chart").getAbsolutePath();
    }

    static boolean preparePreviewStitch(HZPhotoProcessor processor) {
        return processor.calibrationId != null && processor.isCalibrationReady(processor.calibrationId);
    }

    void notifyUnpackState(UnpackState state, String id, int errorCode, String info, int progress) {
        if (state == UnpackState.kSucceed) {
            synchronized (readyCalibrations) {
                readyCalibrations.add(id);
            }
        }
        IUnpackListener listener = unpackListener;
        if (listener != null) {
            listener.onUnpackState(state, id, errorCode, info, progress);
        }
    }

    public boolean isCalibrationReady(String id) {
        synchronized (readyCalibrations) {
            return readyCalibrations.contains(id);
        }
    }

    public void unpackCalibrationTable(String id, String dir, String sourcePath, IUnpackListener listener) {
        calibrationId = id;
        calibrationDir = dir;
        unpackSourcePath = sourcePath;
        calibrationInfo = id;
        unpackListener = listener;
        executor.execute(new CalibrationUnpackTask(this));
    }

    public void calibratePreview(byte[] data, IProcessorCalibrationResult callback) {
        pendingPreviewCalibrations++;
        executor.execute(new PreviewCalibrationTask(this, data, callback));
    }

    public void stitchPreviewPhoto(int index, byte[] data, IProcessorStitchPreviewPhotoResult callback) {
        executor.execute(new PreviewStitchTask(this, index, callback, data));
    }

    /** Stitches the parts in dir (named 0.jpg, 1.jpg, ...) into dir/panorama.jpg. */
    public void genPanoramaPhoto(final String dir, final IProcessorStitchPhotoResult callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File folder = dir == null ? null : new File(dir);
                if (folder == null || !folder.isDirectory()) {
                    callback.onStitchFailed(3012);
                    return;
                }
                List<BufferedImage> parts = new ArrayList<>();
                try {
                    for (int i = 0; new File(folder, i + ".jpg").isFile(); i++) {
                        BufferedImage part = ImageIO.read(new File(folder, i + ".jpg"));
                        if (part == null) {
                            callback.onStitchFailed(3011);
                            return;
                        }
                        parts.add(part);
                        callback.onStitchProgress(50 * (i + 1) / 4);
                    }
                    if (parts.isEmpty()) {
                        callback.onStitchFailed(3011);
                        return;
                    }
                    int height = parts.get(0).getHeight();
                    int width = height * 2;
                    BufferedImage pano = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                    int slot = width / parts.size();
                    for (int i = 0; i < parts.size(); i++) {
                        pano.getGraphics().drawImage(parts.get(i), i * slot, 0, slot, height, null);
                    }
                    File out = new File(folder, "panorama.jpg");
                    if (!ImageIO.write(pano, "jpg", out)) {
                        callback.onStitchFailed(3003);
                        return;
                    }
                    callback.onStitchProgress(100);
                    callback.onStitchSucceed(out.getAbsolutePath());
                } catch (Exception e) {
                    callback.onStitchFailed(3004);
                }
            }
        });
    }
}
