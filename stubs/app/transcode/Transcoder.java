// Part of the media SDK's transcoder: a time-scaled section of the source (start and end in us,
// and the speed scale applied to it). The section's time is its start.
package app.transcode;

public class Transcoder {
    public static class Sample {
        private final long startTime;
        private final long endTime;
        private final double scale;

        public Sample(long startTime, long endTime, double scale) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.scale = scale;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public double getScale() {
            return scale;
        }

        public long getTimeUs() {
            return startTime;
        }
    }
}
