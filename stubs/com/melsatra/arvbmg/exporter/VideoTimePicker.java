// Stand-in for the media engine's exporter VideoTimePicker: the source times (ms) of the frames an
// export of [trimStartMs, trimEndMs] shows at 30 fps, where a time scale with factor f plays its
// source f times as long (1 / speed), so the source advances 1 / f times as fast (0 freezes it).
package com.melsatra.arvbmg.exporter;

public class VideoTimePicker {
    private static final double FRAME_MS = 1000.0 / 30;

    public static double[] calculateVideoTime(String url, double trimStartMs, double trimEndMs,
                                              ExporterClip.ExporterTimeScale[] scales) {
        if (url == null || trimEndMs < trimStartMs) {
            return null;
        }
        java.util.List<Double> times = new java.util.ArrayList<>();
        double src = trimStartMs;
        int guard = 0;
        while (src <= trimEndMs && guard++ < 1_000_000) {
            times.add(src);
            double factor = 1.0;
            if (scales != null) {
                for (ExporterClip.ExporterTimeScale scale : scales) {
                    if (src >= scale.startTimeMs && src < scale.endTimeMs) {
                        factor = scale.factor;
                        break;
                    }
                }
            }
            if (factor <= 0) {
                break;
            }
            src += FRAME_MS / factor;
        }
        double[] result = new double[times.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = times.get(i);
        }
        return result;
    }
}
