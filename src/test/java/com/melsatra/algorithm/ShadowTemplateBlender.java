package com.melsatra.algorithm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.graphicpath.render.util.Stabilizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the native stitching library behind TemplateBlender's native methods: init accepts
 * a valid offset; a blend decodes the fisheye image(s) and draws them into a width x height JPEG
 * (two files side by side, or one file scaled), returning 0, or -1 when a file can't be read.
 */
@Implements(TemplateBlender.class)
public class ShadowTemplateBlender {
    @Implementation
    protected static long nativeCreateObj(int method) {
        return 1;
    }

    @Implementation
    protected int nativeInit(String offset) {
        return OffsetUtil.isValid(offset) ? 0 : -1;
    }

    @Implementation
    protected void nativeSetFisheye2SphereMapForFlowState(Stabilizer stabilizer, String offset, int width, int height) {
    }

    @Implementation
    protected int nativeBlendImage(String src, String out, int width, int height) {
        return blend(new String[]{src}, out, width, height);
    }

    @Implementation
    protected int nativeBlendImage2(String a, String b, String out, int width, int height) {
        return blend(new String[]{a, b}, out, width, height);
    }

    private static int blend(String[] inputs, String out, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int part = width / inputs.length;
        for (int i = 0; i < inputs.length; i++) {
            Bitmap fisheye;
            try {
                byte[] data = Files.readAllBytes(new File(inputs[i]).toPath());
                fisheye = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IOException e) {
                fisheye = null;
            }
            if (fisheye == null) {
                return -1;
            }
            canvas.drawBitmap(fisheye, null, new Rect(i * part, 0, (i + 1) * part, height), null);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
