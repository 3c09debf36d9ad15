// Stand-in for the media SDK's ProgressListener of loads (e.g. a stabilizer's data): loaded of total.
package app.common;

public interface ProgressListener {
    void onProgress(long loaded, long total);
}
