// Stand-in for the media SDK's stitch helpers (HDR fusion is native in the real SDK). Here the
// HDR image is the per-pixel mean of the bracketed shots, and a panorama is the sources drawn
// side by side into a 2:1 JPEG.
package com.melsatra.sdkmedia.stitch;

import com.melsatra.sdkmedia.work.WorkWrapper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public final class StitchUtils {
    private StitchUtils() {
    }

    public static boolean generateHDR(WorkWrapper work, String outputPath) {
        try {
            String[] urls = work.getUrlsForPlay();
            BufferedImage first = ImageIO.read(new File(urls[0]));
            int w = first.getWidth();
            int h = first.getHeight();
            long[] sum = new long[w * h * 3];
            for (String url : urls) {
                BufferedImage img = ImageIO.read(new File(url));
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int rgb = img.getRGB(Math.min(x, img.getWidth() - 1), Math.min(y, img.getHeight() - 1));
                        int i = (y * w + x) * 3;
                        sum[i] += (rgb >> 16) & 0xff;
                        sum[i + 1] += (rgb >> 8) & 0xff;
                        sum[i + 2] += rgb & 0xff;
                    }
                }
            }
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = (y * w + x) * 3;
                    int n = urls.length;
                    out.setRGB(x, y, (int) (sum[i] / n) << 16 | (int) (sum[i + 1] / n) << 8 | (int) (sum[i + 2] / n));
                }
            }
            return ImageIO.write(out, "jpg", new File(outputPath));
        } catch (Exception e) {
            return false;
        }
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
