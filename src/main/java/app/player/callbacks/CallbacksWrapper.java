/*
 * Forwards each BMGSessionRender.Callbacks event to a wrapped delegate, passing the arguments
 * unchanged. Every method runs its delegate call as a lambda inside runSafely rather than calling
 * it directly. The class holds no state besides the delegate, so call order and threading are
 * those of whoever fires the callbacks.
 */
package app.player.callbacks;

import com.melsatra.arvbmg.previewer.BMGSessionRender;

import static app.media.TransformUtils.runSafely;

public class CallbacksWrapper implements BMGSessionRender.Callbacks {

    /**
     * Set once by the constructor and never reassigned. It is not null-checked, so a null delegate
     * only shows up when a callback lambda runs inside runSafely.
     */
    public final BMGSessionRender.Callbacks delegate;

    public CallbacksWrapper(BMGSessionRender.Callbacks callbacks) {
        delegate = callbacks;
    }


    @Override
    public void onComplete(int i) {
        // The lambda captures the arguments and reads delegate at run time, so the call happens
        // inside runSafely. Every method below follows this same pattern.
        runSafely(() -> delegate.onComplete(i));
    }

    @Override
    public void onDecodeReport(int i, int i1) {
        runSafely(() -> delegate.onDecodeReport(i, i1));
    }

    @Override
    public void onFail(int i, String s, String s1) {
        runSafely(() -> delegate.onFail(i, s, s1));
    }

    @Override
    public void onFpsNotify(double v) {
        runSafely(() -> delegate.onFpsNotify(v));
    }

    @Override
    public void onPrepareCacheProgress(int i) {
        runSafely(() -> delegate.onPrepareCacheProgress(i));
    }

    @Override
    public void onPrepared() {
        runSafely(() -> delegate.onPrepared());
    }

    @Override
    public void onReBuffer(int i, int i1) {
        runSafely(() -> delegate.onReBuffer(i, i1));
    }

    @Override
    public void onReload(int i, int i1) {
        runSafely(() -> delegate.onReload(i, i1));
    }

    @Override
    public void onSeek(int i, int i1, String s, String s1) {
        runSafely(() -> delegate.onSeek(i, i1, s, s1));
    }

    @Override
    public void onStartLoading() {
        runSafely(() -> delegate.onStartLoading());
    }

    @Override
    public void onStopLoading() {
        runSafely(() -> delegate.onStopLoading());
    }

    @Override
    public void onSubPrepareCacheProgress(int i) {
        // Sub-stream events go to the delegate's separate onSub* methods. They are never routed to
        // the main-stream handlers above.
        runSafely(() -> delegate.onSubPrepareCacheProgress(i));
    }

    @Override
    public void onSubReload(int i, int i1) {
        runSafely(() -> delegate.onSubReload(i, i1));
    }

    @Override
    public void onSubStreamDecodeReport(int i, int i1) {
        runSafely(() -> delegate.onSubStreamDecodeReport(i, i1));
    }

    @Override
    public void onSubStreamFail(int i, String s, String s1) {
        runSafely(() -> delegate.onSubStreamFail(i, s, s1));
    }

    @Override
    public void onSubStreamPrepared() {
        runSafely(() -> delegate.onSubStreamPrepared());
    }

    @Override
    public void onSubStreamReBuffer(int i, int i1) {
        runSafely(() -> delegate.onSubStreamReBuffer(i, i1));
    }

    @Override
    public void onSubStreamSeek(int i, int i1, String s, String s1) {
        runSafely(() -> delegate.onSubStreamSeek(i, i1, s, s1));
    }
}
