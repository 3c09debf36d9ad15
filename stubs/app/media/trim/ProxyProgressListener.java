// Stand-in for the native media engine's ProxyProgressListener (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.trim;

public class ProxyProgressListener {
    public void onProxyProgress(float p0) {}
}
