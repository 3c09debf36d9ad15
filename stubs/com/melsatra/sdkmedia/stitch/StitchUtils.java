// Stand-in for the media SDK's stitch helpers. HDR goes through the SDK's GenerateHdrRunnable (its
// native fusion is the Hdr stand-in: the per-pixel mean of the bracketed shots); a panorama is the
// sources drawn side by side into a 2:1 JPEG.
package com.melsatra.sdkmedia.stitch;

import com.melsatra.sdkmedia.work.WorkWrapper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public final class StitchUtils {
    private StitchUtils() {
    }

    /** Merges the work's bracketed shots into outputPath through the media SDK's HDR task. */
    public static boolean generateHDR(WorkWrapper work, String outputPath) {
        return new app.work.task.GenerateHdrRunnable(work, outputPath).run() == 0;
    }

    public static boolean joinPanorama(String[] sources, String outputPath) {
        try {
            BufferedImage[] parts = new BufferedImage[sources.length];
            for (int i = 0; i < sources.length; i++) {
                parts[i] = ImageIO.read(new File(sources[i]));
                if (parts[i] == null) {
                    return false;
                }
            }
            int h = parts[0].getHeight();
            BufferedImage pano = new BufferedImage(h * 2, h, BufferedImage.TYPE_INT_RGB);
            int slot = h * 2 / parts.length;
            for (int i = 0; i < parts.length; i++) {
                pano.getGraphics().drawImage(parts[i], i * slot, 0, slot, h, null);
            }
            File out = new File(outputPath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            return ImageIO.write(pano, "jpg", out);
        } catch (Exception e) {
            return false;
        }
    }
}
