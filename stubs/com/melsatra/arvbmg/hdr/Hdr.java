// Stand-in for the media engine's native HDR fusion. It checks the bracketed shots as the engine
// does (at least two readable JPEGs of one size) and writes their per-pixel mean as the merged
// JPEG (no tone mapping here). Returns 0 on success, -1 for too few shots, -2 for an unreadable
// shot, -3 for mixed sizes, -4 when the output cannot be written.
package com.melsatra.arvbmg.hdr;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Hdr {
    public static int doHdr(String[] urls, String mediaOffset, String outputPath) {
        if (urls == null || urls.length < 2) {
            return -1;
        }
        BufferedImage[] shots = new BufferedImage[urls.length];
        for (int i = 0; i < urls.length; i++) {
            try {
                shots[i] = urls[i] == null ? null : ImageIO.read(new File(urls[i]));
            } catch (IOException e) {
                shots[i] = null;
            }
            if (shots[i] == null) {
                return -2;
            }
            if (shots[i].getWidth() != shots[0].getWidth() || shots[i].getHeight() != shots[0].getHeight()) {
                return -3;
            }
        }
        int w = shots[0].getWidth();
        int h = shots[0].getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0;
                for (BufferedImage shot : shots) {
                    int rgb = shot.getRGB(x, y);
                    r += (rgb >> 16) & 0xff;
                    g += (rgb >> 8) & 0xff;
                    b += rgb & 0xff;
                }
                int n = shots.length;
                out.setRGB(x, y, (r / n) << 16 | (g / n) << 8 | (b / n));
            }
        }
        try {
            return ImageIO.write(out, "jpg", new File(outputPath)) ? 0 : -4;
        } catch (IOException e) {
            return -4;
        }
    }
}
