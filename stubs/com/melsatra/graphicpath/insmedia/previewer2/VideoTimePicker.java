// Stand-in for the native media engine's VideoTimePicker (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.graphicpath.insmedia.previewer2;

public class VideoTimePicker {
}
