/*
 * Adapts a ConverterHolder to Runnable; each run calls execute on the held task.
 */
package app.player.callbacks;

import app.media.trim.ConverterHolder;

public class StabilizerRunnable implements Runnable {

    public final ConverterHolder task;

    public StabilizerRunnable(ConverterHolder task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }

}
