// Stand-in for the native stitching library behind TemplateBlender's native methods (the engine is
// not to be had here). A blender is a handle to its state; init accepts a valid offset; a blend
// decodes the fisheye image(s) and draws them into a width x height JPEG (two files side by side,
// or one file scaled), returning 0, or -1 before init or when a file can't be read or written.
package com.melsatra.algorithm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.melsatra.graphicpath.render.util.OffsetUtil;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class TemplateBlenderNative {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, String> offsets = new ConcurrentHashMap<>();

    private TemplateBlenderNative() {
    }

    public static long create(int method) {
        return nextHandle.getAndIncrement();
    }

    public static int init(long handle, String offset) {
        if (!OffsetUtil.isValid(offset)) {
            return -1;
        }
        offsets.put(handle, offset);
        return 0;
    }

    public static void cancel(long handle) {
        offsets.remove(handle);
    }

    public static int blend(long handle, String[] inputs, String out, int width, int height) {
        if (!offsets.containsKey(handle) || width <= 0 || height <= 0) {
            return -1;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int part = width / inputs.length;
        for (int i = 0; i < inputs.length; i++) {
            Bitmap fisheye = BitmapFactory.decodeFile(inputs[i]);
            if (fisheye == null) {
                return -1;
            }
            canvas.drawBitmap(fisheye, null, new Rect(i * part, 0, (i + 1) * part, height), null);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            return result.compress(Bitmap.CompressFormat.JPEG, 90, stream) ? 0 : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
