// Stand-in for the native media engine's ConverterHolder (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.trim;

public class ConverterHolder {
    public app.media.trim.ConverterHolder.ProgressListener progressListener;
    public void execute() {}
    public static class ProgressListener {
    }
}
