// Stand-in for the media engine's previewer VideoTimePicker: per source url it keeps the frame
// times of the video (the "full video time cache": big-endian doubles, ms) and gives, for a
// previewer source, one sequence per added url (segment index = order added, with its times).
package com.melsatra.graphicpath.insmedia.previewer2;

import android.media.MediaExtractor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoTimePicker {
    public static class VideoTimeSequence {
        private final int[] segmentIndexList;
        private final double[] segmentSrcTimeMsList;

        public VideoTimeSequence(int[] segmentIndexList, double[] segmentSrcTimeMsList) {
            this.segmentIndexList = segmentIndexList;
            this.segmentSrcTimeMsList = segmentSrcTimeMsList;
        }

        public int[] getSegmentIndexList() {
            return segmentIndexList;
        }

        public double[] getSegmentSrcTimeMsList() {
            return segmentSrcTimeMsList;
        }
    }

    private final Map<String, double[]> timesByUrl = new LinkedHashMap<>();
    private VideoTimeSequence[] result = new VideoTimeSequence[0];

    /** Reads the sample times of the url's first track; null when it cannot be read. */
    public static byte[] buildFullVideoTimeCache(String url) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(url);
            if (extractor.getTrackCount() == 0) {
                return null;
            }
            extractor.selectTrack(0);
            List<Double> times = new ArrayList<>();
            do {
                long timeUs = extractor.getSampleTime();
                if (timeUs < 0) {
                    break;
                }
                times.add(timeUs / 1000.0);
            } while (extractor.advance() && times.size() < 1_000_000);
            ByteBuffer buffer = ByteBuffer.allocate(times.size() * 8);
            for (double t : times) {
                buffer.putDouble(t);
            }
            return buffer.array();
        } catch (Exception e) {
            return null;
        } finally {
            extractor.release();
        }
    }

    /** Adds a cache made by buildFullVideoTimeCache; false when it is malformed. */
    public boolean addFullVideoTimeCache(String url, byte[] cache) {
        if (cache == null || cache.length == 0 || cache.length % 8 != 0) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(cache);
        double[] times = new double[cache.length / 8];
        for (int i = 0; i < times.length; i++) {
            times[i] = buffer.getDouble();
        }
        timesByUrl.put(url, times);
        return true;
    }

    public void calculate(PreviewerSource source) {
        List<VideoTimeSequence> sequences = new ArrayList<>();
        int index = 0;
        for (double[] times : timesByUrl.values()) {
            int[] indexes = new int[times.length];
            java.util.Arrays.fill(indexes, index++);
            sequences.add(new VideoTimeSequence(indexes, times.clone()));
        }
        result = sequences.toArray(new VideoTimeSequence[0]);
    }

    public VideoTimeSequence[] getResult() {
        return result;
    }
}
