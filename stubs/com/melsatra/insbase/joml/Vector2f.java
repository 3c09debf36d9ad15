// Stand-in for the native media engine's Vector2f (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insbase.joml;

public class Vector2f {
}
