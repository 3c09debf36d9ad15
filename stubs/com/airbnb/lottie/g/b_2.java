// Stand-in for the native media engine's b_2 (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.airbnb.lottie.g;

public class b_2 {
}
