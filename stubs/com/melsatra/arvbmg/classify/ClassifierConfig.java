// Stand-in for the native media engine's ClassifierConfig (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.classify;

public class ClassifierConfig {
    public com.melsatra.graphicpath.render.util.Stabilizer stabilizer;
}
