/*
 * Static helpers for media handling: little-endian byte packing and unpacking, conversions between
 * quaternions and yaw/pitch/roll key points with time-based interpolation, render-setting
 * validation, factories for locked assets in a shared cache directory, and wrappers that surface
 * callback exceptions on a separate thread. The readers and intToBytes/longToBytes share one byte
 * order. createKeyPoint, interpolate and buildQuaternion rely on the YXZ Euler order of toEulerYXZ
 * and quaternionFromEuler.
 */
package app.media;

import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.Interpolator;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.source.VideoAsset;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.util.FileUtils;

import app.player.callbacks.Computation;
import app.stabilizer.keyframe.model.KeyPoint;

import java.util.Arrays;
import java.util.List;

public class TransformUtils {
    /**
     * Scales dp by the display density; a non-positive result falls back to dp itself, and the
     * cast truncates, so 10 dp at density 2.75 gives 27.5 and then 27.
     */
    public static int dpToPx(float dp) {
        Resources r = MediaModule.getApplication().getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) (px > 0 ? px : dp);
    }

    public static long readLong(byte[] data) {
        return readLongAt(data, 0);
    }
    // little-endian; returns 0 when fewer than 8 bytes are available
    public static long readLongAt(byte[] data, int ci) {
        long retv = 0;
        if (data != null && data.length >= ci + 8) {
            // Walking from the highest byte down and shifting left each time puts data[ci] in the
            // lowest byte, so bytes 01 02 00 00 00 00 00 00 read as 513.
            for (int i = ci + 7; i >= ci; i--) {
                retv <<= 8;
                retv |= (data[i] & 0xff);
            }
        }
        return retv;
    }
    public static int readInt(byte[] data) {
        return readIntAt(data, 0);
    }
    // little-endian; returns 0 when fewer than 4 bytes are available
    public static int readIntAt(byte[] data, int ci) {
        int retv = 0;
        if (data != null && data.length >= ci + 4) {
            for (int i = ci + 3; i >= ci; i--) {
                retv <<= 8;
                // Masking with 0xff stops a negative byte from sign-extending over bits already
                // set; bytes FF 00 00 00 read as 255, not -1.
                retv |= (data[i] & 0xff);
            }
        }
        return retv;
    }
    public static double readDouble(byte[] data) {
        return readDoubleAt(data, 0);
    }
    public static double readDoubleAt(byte[] data, int ci) {
        // Null or empty input gives 0; a short non-empty array also gives 0.0, since readLongAt
        // then returns 0.
        if (data == null || data.length == 0) return 0;
        return Double.longBitsToDouble(readLongAt(data, ci));
    }
    /**
     * Splits the rotation into YXZ Euler angles and keeps roll, unlike createKeyPointYaw.
     */
    public static KeyPoint createKeyPoint(Quaternionf q, float x, float y, float z, double ms, double[] customRotationParams) {
        KeyPoint kp = new KeyPoint();
        kp.timeMs = ms;
        kp.y = y;
        kp.z = z;
        kp.customRotationParams = customRotationParams;
        float[] eulerAngle = toEulerYXZ(q);
        kp.yaw = eulerAngle[0]; kp.pitch = eulerAngle[1]; kp.roll = eulerAngle[2]; kp.x = x;
        return kp;
    }
    public static KeyPoint interpolate(List<KeyPoint> keyPoints, double ms, Interpolator interpolator, boolean slerp) {
        // Expects a non-empty list in ascending time order; an exact hit on the last key returns
        // that same instance, and a time outside the covered span returns null.
        if (ms == keyPoints.get(keyPoints.size() - 1).getTimeMs()) {
            return keyPoints.get(keyPoints.size() - 1);
        }
        KeyPoint retv = null;
        for (int i = 0; i < keyPoints.size() - 1; i ++) {
            KeyPoint k0 = keyPoints.get(i);
            KeyPoint k1 = keyPoints.get(i + 1);
            if (k1 == null) continue;
            // Each segment is half-open, from k0 inclusive to k1 exclusive, which is why the last
            // key's own time is handled above.
            if (ms >= k0.getTimeMs() && ms < k1.getTimeMs()) {
                float per = 1;
                if (k0 != k1) {
                    // E.g. k0 at 100 ms, k1 at 300 ms and ms 150 give per 0.25 before the optional
                    // interpolator reshapes it.
                    per = (float)(ms - k0.getTimeMs()) * 1f / (float)(k1.getTimeMs() - k0.getTimeMs());
                    if (interpolator != null) per = interpolator.getInterpolation(per);
                }
                double tx = k0.getX() + per * (k1.getX() - k0.getX());
                double ty = k0.getY() + per * (k1.getY() - k0.getY());
                double tz = k0.getZ() + per * (k1.getZ() - k0.getZ());
                if (slerp) {
                    // Both keys are turned back into quaternions and blended with slerp; position
                    // still blends linearly.
                    Quaternionf q0 = buildQuaternion(k0);
                    Quaternionf q1 = buildQuaternion(k1);
                    Quaternionf q = q0.slerp(q1, per, new Quaternionf());
                    // without roll on either side only yaw and pitch are kept
                    return (k0.getRoll() != 0.0f || k1.getRoll() != 0.0f)
                            ? createKeyPoint(q, (float)tx, (float)ty, (float)tz, ms, null)
                            : createKeyPointYaw(q, (float)tx, (float)ty, (float)tz, ms, null);
                } else {
                    // Angles blend linearly with no wrap-around, so yaw from 3.0 to -3.0 at per
                    // 0.5 gives 0.
                    float ta = k0.getYaw() + per * (k1.getYaw() - k0.getYaw());
                    float tt = k0.getPitch() + per * (k1.getPitch() - k0.getPitch());
                    float tr = k0.getRoll() + per * (k1.getRoll() - k0.getRoll());
                    retv = new KeyPoint();
                    retv.yaw = ta; retv.pitch = tt; retv.roll = tr; retv.x = (float)tx; retv.y = (float)ty; retv.z = (float)tz; retv.timeMs = ms; retv.customRotationParams = null;
                    break;
                }
            }
        }
        return retv;
    }
    public static void validateRenderModel(ClipRenderInfo renderInfo) {
        // Accepts types 2, 3, 4, 11, 12, 13 and 20; 2, 4, 11 and 13 also need a non-null offset,
        // and any other type throws IllegalArgumentException.
        int modelType = renderInfo.getModelType();
        switch (modelType) {
            case 20: {
                break;
            }
            case 2:
            case 3:
            case 4: {
                if (renderInfo.getOffset() == null && (2 == modelType || 4 == modelType)) {
                    throw new IllegalArgumentException("RenderModelUtil no offset for sphere stitch, offsetV2: " + renderInfo.getOffset2() + ", offsetV3: " + renderInfo.getOffset3());
                }
                break;
            }
            case 11:
            case 13: {
                if (renderInfo.getOffset() == null) {
                    throw new IllegalArgumentException("RenderModelUtil no offset for plane stitch, offsetV2: " + renderInfo.getOffset2() + ", offsetV3: " + renderInfo.getOffset3());
                }
                break;
            }
            case 12: {
                break;
            }
            default: {
                throw new IllegalArgumentException("renderModelUtil no render model for type " + modelType);
            }
        }
        // Checked for every accepted type: a stabilizer without a stabilizing type is rejected.
        if (renderInfo.getStabilizer() != null && renderInfo.getStabilizingType() == null) {
            throw new IllegalArgumentException("stabilizingType null renderModelType " + modelType);
        }
    }
    public static float[] toEulerYXZ(Quaternionf quaternionf) {
        Vector3f vec = quaternionf.getEulerAnglesYXZ(new Vector3f());
        // JOML puts rotation about X in vec.x and about Y in vec.y, so the array is reordered to
        // yaw, pitch, roll.
        return new float[]{vec.y, vec.x, vec.z};
    }
    // yaw and pitch of the rotated forward vector, corrected when the up vector is flipped
    public static float[] getYawPitch(Quaternionf quaternionf) {
        Vector3f forward = new Vector3f(0f, 0f, -1f);
        Vector3f rotatedForward = quaternionf.transform(forward);
        float ratio = 1f;
        // With ratio 1 this is atan2(-x, -z), so an unrotated forward (0, 0, -1) gives yaw 0;
        // pitch is the arcsine of the normalised y component.
        double yaw = Math.atan2((-ratio) * rotatedForward.x, (-ratio) * rotatedForward.z);
        double pitch = Math.asin(rotatedForward.y / rotatedForward.length());
        Vector3f up = new Vector3f(0f, 1f, 0f);
        Vector3f rotatedUp = quaternionf.transform(up);
        // When the rotated up vector points down, pitch is mirrored to PI minus pitch and yaw
        // turned by PI, then each is pulled back below PI; e.g. pitch -0.3 becomes 3.44 and then
        // -2.84.
        if (rotatedUp.y <= 0) {
            pitch = Math.PI - pitch;
            yaw += Math.PI;
            if (pitch >= Math.PI) {
                pitch -= (2 * Math.PI);
            }
            if (yaw >= Math.PI) {
                yaw -= (2 * Math.PI);
            }
        }
        return new float[]{(float) yaw, (float) pitch};
    }
    public static KeyPoint createKeyPointYaw(Quaternionf quaternionf, float x, float y, float z, double ms, double[] customRotationParams) {
        KeyPoint kp = new KeyPoint();
        kp.timeMs = ms;
        kp.y = y;
        kp.z = z;
        kp.customRotationParams = customRotationParams;
        float[] eulerAngle = getYawPitch(quaternionf);
        // Roll is always zero here; only yaw and pitch come from the quaternion.
        kp.yaw = eulerAngle[0]; kp.pitch = eulerAngle[1]; kp.roll = 0.0f; kp.x = x;
        return kp;
    }
    /**
     * Both factories return locked subclasses in the shared asset directory, so assets opened for
     * the same path share one lock.
     */
    public static ImageAsset createImageAsset(String path) {
        return new LockedImageAsset(path, getAssetDirectory());
    }
    public static VideoAsset createVideoAsset(String path) {
        return new LockedVideoAsset(path, getAssetDirectory());
    }
    public static Quaternionf quaternionFromEuler(float yaw, float pitch, float roll) {
        // rotateYXZ applies yaw about Y, then pitch about X, then roll about Z, the order
        // toEulerYXZ reads back.
        return new Quaternionf().rotateYXZ(yaw, pitch, roll);
    }
    public static Quaternionf buildQuaternion(KeyPoint k) {
        Quaternionf q = new Quaternionf();
        // A null key point is logged and yields the identity rotation instead of throwing.
        if (k == null) {
            Log.e("TransformUtils", "buildQuaternion failed! point is null");
            return q;
        }
        return quaternionFromEuler(k.getYaw(), k.getPitch(), k.getRoll());
    }

    public static <T> T runJniCallback(Computation<T> computation) {
        try {
            return computation.run();
        } catch (Exception ex) {
            // rethrow on a separate thread so the exception reaches its uncaught handler
            new Thread(() -> {
                try {
                    throw ex;
                } catch (Exception ex1) {
                    throw sneakyThrow(ex1);
                }
            }).start();
            // Gives the other thread time to raise the exception first; an interrupt only prints
            // its trace and ends the wait early.
            try { Thread.sleep(5000); } catch (InterruptedException ex2) { ex2.printStackTrace(); }
            // The caller never gets a value after a failure, since the original exception is
            // wrapped and thrown here too; Errors are not caught and propagate directly.
            throw new RuntimeException("runJniCallbackWithThrowException2 crash", ex);
        }
    }

    /** The value-returning form of runSafely, as the render callback wrappers call it. */
    public static <T> T runSafely(Computation<T> computation) {
        return runJniCallback(computation);
    }

    public static String getAssetDirectory() {
        return FileUtils.createDirectoryIfNeeded(MediaModule.getCacheFolder() + "asset/");
    }

    public static String stackTraceToString(Throwable t) {
        StringBuilder retv = new StringBuilder();
        String nl = "\n";
        // Each frame is indented four spaces, and the cause chain follows recursively after a
        // "cause: " prefix.
        retv.append(t.toString()).append(nl);
        StackTraceElement[] arr = t.getStackTrace();
        for (StackTraceElement e : arr) {
            retv.append("    ").append(e.toString()).append(nl);
        }
        if (t.getCause() != null) {
            retv.append("cause: ");
            retv.append(stackTraceToString(t.getCause()));
        }
        return retv.toString();
    }
    public static byte[] intToBytes(int val) {
        byte[] retv = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Lowest byte first, the inverse of readIntAt; 513 becomes 01 02 00 00.
            retv[i] = (byte) ((val >> (i * 8)) & 0xff);
        }
        return retv;
    }
    public static byte[] longToBytes(long val) {
        byte[] retv = new byte[8];
        for (int i = 0; i < 8; i++) {
            retv[i] = (byte) ((val >> (i * 8)) & 0xff);
        }
        return retv;
    }
    /**
     * Unlike the Computation form, this returns normally after the five-second wait, so the caller
     * carries on as if the runnable had finished.
     */
    public static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception ex) {
            // rethrow on a separate thread so the exception reaches its uncaught handler
            new Thread(() -> {
                try {
                    throw ex;
                } catch (Exception ex2) {
                    throw sneakyThrow(ex2);
                }
            }).start();
            try { Thread.sleep(5000); } catch (InterruptedException ex2) { ex2.printStackTrace(); }
        }
    }
    public static boolean endsWithIgnoreCase(CharSequence string, CharSequence suffix) {
        if (string == null || suffix == null) {
            // Two nulls match; exactly one null does not.
            return string == suffix;
        } else if (suffix.length() > string.length()) {
            return false;
        } else {
            // E.g. "clip.MP4" with ".mp4" compares from offset 4; Strings use regionMatches, other
            // CharSequences the helper below.
            int strOffset = string.length() - suffix.length();
            int suffixLen = suffix.length();
            return string instanceof String && suffix instanceof String ? ((String)string).regionMatches(true, strOffset, (String)suffix, 0, suffixLen) : regionMatchesIgnoreCase(string, strOffset, suffix, 0, suffixLen);
        }
    }
    private static boolean regionMatchesIgnoreCase(CharSequence cs, int csoffset, CharSequence substring, int substroffset, int length) {
        // Any negative offset or length, or a region past either end, fails before comparing.
        if (csoffset >= 0 && substroffset >= 0 && length >= 0 && csoffset + length <= cs.length() && substroffset + length <= substring.length()) {
            while(true) {
                int len = length;
                --length;
                // len holds the count before the decrement, so the loop returns true after exactly
                // length characters, and a zero length matches at once.
                if (len <= 0) {
                    return true;
                }

                char c1 = cs.charAt(csoffset++);
                char c2 = substring.charAt(substroffset++);
                // Characters match if equal, equal in upper case, or equal in lower case, the same
                // test String.regionMatches uses when ignoring case.
                if (c1 != c2 && Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }
    public static ClipRenderInfo.FilterInfo[] toFilterArray(ClipRenderInfo.FilterInfo filterInfo) {
        // Null yields null rather than an empty array.
        if (filterInfo != null) {
            return new ClipRenderInfo.FilterInfo[]{ filterInfo };
        } else {
            return null;
        }
    }
    public static ClipRenderInfo.FilterInfo[] appendFilters(ClipRenderInfo.FilterInfo[] filterInfos, ClipRenderInfo.FilterInfo... filters) {
        // Copies first so the caller's array is never changed; a null filterInfos throws
        // NullPointerException here.
        ClipRenderInfo.FilterInfo[] retv = Arrays.copyOf(filterInfos, filterInfos.length);
        if (filters != null) {
            for (ClipRenderInfo.FilterInfo filter : filters) {
                // Null filters are skipped and the array grows by one per kept filter, so two
                // existing entries plus (a, null, b) give four.
                if (filter == null) continue;
                retv = Arrays.copyOf(retv, retv.length + 1);
                retv[retv.length - 1] = filter;
            }
        }
        return retv;
    }
    public static boolean isMediaFile(String url) {
        boolean retv = false;
        // Case-insensitive suffix checks; a null url matches none of them and gives false.
        retv |= TransformUtils.endsWithIgnoreCase(url, ".insv");
        retv |= TransformUtils.endsWithIgnoreCase(url, ".lrv");
        retv |= TransformUtils.endsWithIgnoreCase(url, ".mp4");
        return retv;
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable leaves unchanged; callers
        // infer T as RuntimeException, which spares them a throws clause and lets them write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
