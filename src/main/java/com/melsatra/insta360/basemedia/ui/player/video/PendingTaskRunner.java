/*
 * Runs the view's queued tasks. It copies pendingTasks and nulls each slot while holding the
 * list's lock, then runs the copied non-null tasks after releasing it, so the lock is not held
 * while tasks run. Slots are nulled rather than removed, so the list keeps its size.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import java.util.ArrayList;

public class PendingTaskRunner implements Runnable {
    public final VideoPlayerView playerView;

    public PendingTaskRunner(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        ArrayList<Runnable> array = new ArrayList<>();
        synchronized (playerView.pendingTasks) {
            array.addAll(playerView.pendingTasks);
            for (int i = 0; i < playerView.pendingTasks.size(); i++) {
                playerView.pendingTasks.set(i, null);
            }
        }
        for (Runnable r : array) {
            if (r != null) {
                r.run();
            }
        }
    }
}
