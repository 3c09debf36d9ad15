// Stand-in for the native media engine's Matrix4f (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insbase.joml;

public class Matrix4f {
}
