// Stand-in for the native media engine's PreviewSession (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.engine.core.algorithm.stabilizer.preview.session;

public class PreviewSession {
}
