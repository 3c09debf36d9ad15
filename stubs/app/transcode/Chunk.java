// Stand-in for the native media engine's Chunk (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.transcode;

public class Chunk {
    public Object buffer;
    public Object keyFrame;
    public Object size;
    public Object timeUs;
}
