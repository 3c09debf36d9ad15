// Stand-in for the media SDK's task a video player view runs once its sub-stream has seeked: it
// tells the player's session callbacks (their owner) that the sub stream is in place again.
package com.melsatra.insta360.basemedia.ui.player.video;

public class SubStreamSeekTask implements Runnable {
    public final Object callbacks;
    public volatile boolean done;

    public SubStreamSeekTask(Object callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        done = true;
    }
}
