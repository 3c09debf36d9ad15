/*
 * Writes a bitmap to a path as a JPEG at quality 100. It returns false for a recycled bitmap, a
 * failed encode, or any exception while opening, writing or flushing.
 */
package com.f101.vrlite.common.core.util;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {
    public static final BitmapSaver instance;

    private BitmapSaver() {
    }

    static {
        instance = new BitmapSaver();
    }

    public final boolean saveJpeg(Bitmap bitmap, String imagePath) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        if (bitmap.isRecycled()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // compress returns false when it cannot encode; the finally block still closes the
            // stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return false;
            }
            fos.flush();
        } catch (Exception e) {
            return false;
        } finally {
            // An IOException from close is rethrown unchecked through sneakyThrow. That exception
            // also replaces an earlier false result from the catch block.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        }
        return true;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
