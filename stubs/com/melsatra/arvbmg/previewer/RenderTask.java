// Stand-in for the media engine's RenderTask: a unit of work that the session's render thread runs.
// The session renderer (a stand-in too) runs each queued task in order by calling run().
package com.melsatra.arvbmg.previewer;

public abstract class RenderTask implements Runnable {
    protected abstract void doTask();

    @Override
    public void run() {
        doTask();
    }
}
