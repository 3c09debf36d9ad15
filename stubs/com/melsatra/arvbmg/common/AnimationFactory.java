// Stand-in for the native media engine's AnimationFactory (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.common;

public class AnimationFactory {
    public static enum AnimationType {
        AUTO_FIND;
        public String getName() { return name(); }
        public int getType() { return 0; }
    }
}
