// Stand-in for the native library "algorithm-bridge" (libalgorithm-bridge.so: image loader, panorama depth
// model, odometry, pose estimation, event report and stdout redirect) behind the app's classes in
// com.f101.vrlite.biz.center.algorithm. It keeps its "native" objects in a handle table and does simple real
// work on the inputs: images are decoded with ImageIO, a depth map is made from the panorama's brightness,
// a point cloud is projected from panorama + depth and written as PLY, and poses are kept per point cloud id.
// States follow the app's enums: 0 success, 1 failure.
package standin.algorithm;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public final class AlgorithmBridge {
    private AlgorithmBridge() { }

    /** A decoded image: ARGB pixels for a panorama, depth in metres for a depth map. */
    public static final class Image {
        public final int width, height;
        public final int[] argb;
        public final float[] depth;
        Image(int width, int height, int[] argb, float[] depth) { this.width = width; this.height = height; this.argb = argb; this.depth = depth; }
    }

    /** What the odometry / pose estimator keeps per point cloud id. */
    public static final class Cloud {
        public final float[] transform = identity();
        public long floorId;
        public int odometryState;
        public String plyPath;
    }

    private static final Map<Long, Image> IMAGES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);
    public static final Map<Long, Cloud> ODOMETRY = new ConcurrentHashMap<>();
    public static final Map<Long, Cloud> POSES = new ConcurrentHashMap<>();
    private static volatile boolean depthModel, odometry, poseEstimation;
    public static volatile boolean reportRegistered;

    public static void loadLibrary(String name) {
        // Nothing to load: this class is the library.
    }

    static float[] identity() { return new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}; }

    public static Image image(long handle) { return IMAGES.get(handle); }

    // ---- image loader
    public static long loadPanoramaImage(String path, int width, int height) {
        try {
            BufferedImage img = ImageIO.read(new File(path));
            if (img == null) return 0L;
            int w = img.getWidth(), h = img.getHeight();
            long handle = NEXT.getAndIncrement();
            IMAGES.put(handle, new Image(w, h, img.getRGB(0, 0, w, h, null, 0, w), null));
            return handle;
        } catch (IOException | RuntimeException e) {
            return 0L;
        }
    }

    /** A depth image is a grey PNG: grey level g stands for g / 32 metres. */
    public static long loadDepthImage(String path, int width, int height) {
        try {
            BufferedImage img = ImageIO.read(new File(path));
            if (img == null) return 0L;
            int w = img.getWidth(), h = img.getHeight();
            float[] depth = new float[w * h];
            for (int i = 0; i < depth.length; i++) depth[i] = (img.getRGB(i % w, i / w) & 0xFF) / 32f;
            long handle = NEXT.getAndIncrement();
            IMAGES.put(handle, new Image(w, h, null, depth));
            return handle;
        } catch (IOException | RuntimeException e) {
            return 0L;
        }
    }

    public static void releaseImage(long handle) { IMAGES.remove(handle); }

    // ---- panorama depth
    public static int panoDepthCreateInstance(String modelPath, int inW, int inH, int outW, int outH) {
        depthModel = true;
        return 0;
    }

    /** Depth from brightness: bright pixels are near (1 m), dark ones far (up to 7 m). */
    public static long panoDepthEstimate(long panoramaHandle, int width, int height, int outW, int outH) {
        Image pano = IMAGES.get(panoramaHandle);
        if (!depthModel || pano == null || pano.argb == null) return 0L;
        float[] depth = new float[outW * outH];
        for (int y = 0; y < outH; y++) {
            for (int x = 0; x < outW; x++) {
                int p = pano.argb[(y * pano.height / outH) * pano.width + x * pano.width / outW];
                float lum = (0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF)) / 255f;
                depth[y * outW + x] = 1f + 6f * (1f - lum);
            }
        }
        long handle = NEXT.getAndIncrement();
        IMAGES.put(handle, new Image(outW, outH, null, depth));
        return handle;
    }

    public static int panoDepthSaveImage(long depthHandle, String savePath) {
        Image d = IMAGES.get(depthHandle);
        if (d == null || d.depth == null) return 1;
        BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_BYTE_GRAY);
        for (int i = 0; i < d.depth.length; i++) {
            int g = Math.min(255, Math.round(d.depth[i] * 32f));
            img.setRGB(i % d.width, i / d.width, 0xFF000000 | g << 16 | g << 8 | g);
        }
        try {
            File f = new File(savePath);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            return ImageIO.write(img, "png", f) ? 0 : 1;
        } catch (IOException e) {
            return 1;
        }
    }

    public static void panoDepthReleaseInstance() { depthModel = false; }

    // ---- odometry
    public static int odometryCreateInstance(String cameraParamPath) {
        odometry = cameraParamPath != null && new File(cameraParamPath).isFile();
        return odometry ? 0 : 1;
    }

    /**
     * Projects each sampled panorama pixel along its viewing ray by its depth and writes the points as the
     * binary PLY the app reads (big-endian int 255, version, count, then x y z floats and r g b bytes);
     * the preview holds every fourth point.
     */
    public static int odometryGeneratePointCloud(long panoramaHandle, long depthHandle, String plyPath, String previewPlyPath) {
        Image pano = IMAGES.get(panoramaHandle), depth = IMAGES.get(depthHandle);
        if (!odometry || pano == null || depth == null || pano.argb == null || depth.depth == null) return 1;
        int step = Math.max(1, depth.width / 128);
        int cols = depth.width / step, rows = depth.height / step;
        float[] pts = new float[cols * rows * 3];
        int[] rgb = new int[cols * rows];
        int n = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int x = c * step, y = r * step;
                float d = depth.depth[y * depth.width + x];
                double lon = ((x + 0.5) / depth.width - 0.5) * 2 * Math.PI, lat = (0.5 - (y + 0.5) / depth.height) * Math.PI;
                pts[n * 3] = (float) (d * Math.cos(lat) * Math.sin(lon));
                pts[n * 3 + 1] = (float) (d * Math.sin(lat));
                pts[n * 3 + 2] = (float) (-d * Math.cos(lat) * Math.cos(lon));
                rgb[n] = pano.argb[(y * pano.height / depth.height) * pano.width + x * pano.width / depth.width];
                n++;
            }
        }
        try {
            writePly(plyPath, pts, rgb, n, 1);
            writePly(previewPlyPath, pts, rgb, n, 4);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    private static void writePly(String path, float[] pts, int[] rgb, int n, int every) throws IOException {
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)))) {
            int count = (n + every - 1) / every;
            out.writeInt(255);
            out.writeInt(1);
            out.writeInt(count);
            for (int i = 0; i < n; i += every) {
                out.writeFloat(pts[i * 3]);
                out.writeFloat(pts[i * 3 + 1]);
                out.writeFloat(pts[i * 3 + 2]);
                out.writeByte((rgb[i] >> 16) & 0xFF);
                out.writeByte((rgb[i] >> 8) & 0xFF);
                out.writeByte(rgb[i] & 0xFF);
            }
        }
    }

    public static int odometryLoadPointCloud(String plyPath, long id, long floorId, boolean oldFormat) {
        if (!odometry || plyPath == null || !new File(plyPath).isFile()) return 1;
        Cloud c = new Cloud();
        c.floorId = floorId;
        c.plyPath = plyPath;
        ODOMETRY.put(id, c);
        return 0;
    }

    /** Registration keeps the given pose (the stand-in has no scan matcher) and hands it back in out. */
    public static int odometryAddPointCloud(long id, boolean enableRegistration, float[] in, float[] out) {
        Cloud c = ODOMETRY.get(id);
        if (c == null) return 1;
        float[] pose = in != null && in.length >= 16 ? in : c.transform;
        System.arraycopy(pose, 0, c.transform, 0, 16);
        if (out != null) System.arraycopy(c.transform, 0, out, 0, Math.min(16, out.length));
        return 0;
    }

    public static int odometrySetPose(long id, float[] transform) {
        Cloud c = ODOMETRY.get(id);
        if (c == null || transform == null || transform.length < 16) return 1;
        System.arraycopy(transform, 0, c.transform, 0, 16);
        return 0;
    }

    public static int odometryUpdateFloor(long id, long floorId) {
        Cloud c = ODOMETRY.get(id);
        if (c == null) return 1;
        c.floorId = floorId;
        return 0;
    }

    /** Afterwards the cloud is out of the odometry, whether or not it was in (an unlock has taken it out already). */
    public static int odometryRemovePointCloud(long id) {
        ODOMETRY.remove(id);
        return 0;
    }

    public static boolean odometryHasLoaded(long id) { return ODOMETRY.containsKey(id); }

    /** Frees the instance only: loaded clouds stay (the app loads a first cloud, then releases and recreates). */
    public static int odometryReleaseInstance() {
        odometry = false;
        return 0;
    }

    // ---- pose estimation
    public static int poseCreateInstance(String paramFilePath, String odometryPath) {
        poseEstimation = paramFilePath != null && new File(paramFilePath).isFile();
        return poseEstimation ? 0 : 1;
    }

    /**
     * Adds a cloud and estimates its pose: the first cloud of a floor sits at the origin, a later one takes
     * the pose of the latest cloud already on that floor (the stand-in has no feature matcher).
     */
    public static int poseAddAndEstimate(long id, long floorId, long panoramaHandle, long depthHandle, String featurePath, float[] out) {
        if (!poseEstimation || IMAGES.get(panoramaHandle) == null || IMAGES.get(depthHandle) == null) return 1;
        Cloud c = new Cloud();
        c.floorId = floorId;
        for (Map.Entry<Long, Cloud> e : POSES.entrySet()) {
            if (e.getValue().floorId == floorId && e.getKey() < id) System.arraycopy(e.getValue().transform, 0, c.transform, 0, 16);
        }
        POSES.put(id, c);
        if (out != null) System.arraycopy(c.transform, 0, out, 0, Math.min(16, out.length));
        return 0;
    }

    public static int poseAdd(long id, long floorId, long panoramaHandle, long depthHandle, String featurePath, float[] transform, int mode) {
        if (!poseEstimation) return 1;
        Cloud c = new Cloud();
        c.floorId = floorId;
        c.odometryState = mode;
        if (transform != null && transform.length >= 16) System.arraycopy(transform, 0, c.transform, 0, 16);
        POSES.put(id, c);
        return 0;
    }

    public static int poseUpdatePose(long id, float[] transform) {
        Cloud c = POSES.get(id);
        if (c == null || transform == null || transform.length < 16) return 1;
        System.arraycopy(transform, 0, c.transform, 0, 16);
        return 0;
    }

    public static int poseUpdateOdometryState(long id, int mode) {
        Cloud c = POSES.get(id);
        if (c == null) return 1;
        c.odometryState = mode;
        return 0;
    }

    /** Afterwards the cloud is out of the estimator, whether or not it was in (a restored unlocked cloud never joined it). */
    public static int poseRemove(long id) {
        POSES.remove(id);
        return 0;
    }

    public static void poseReleaseInstance() {
        POSES.clear();
        poseEstimation = false;
    }

    public static void redirectStdToLogcat() {
        // The JVM's stdout already reaches the log.
    }
}
