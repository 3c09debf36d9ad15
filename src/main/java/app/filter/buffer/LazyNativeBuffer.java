/*
 * Defers producing a NativeBuffer until ensureLoaded runs, then keeps it. fromWork builds one
 * whose loader reads from a Work, and getBuffer returns null until a load has finished.
 */
package app.filter.buffer;

import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.model.work.Work;

public class LazyNativeBuffer {

    public interface Loader {
        public NativeBuffer load();
    }

    public static LazyNativeBuffer fromWork(Work work) {
        return new LazyNativeBuffer(() -> work.loadAAANativeBuffer());
    }

    public final Loader loader;
    public LazyNativeBuffer(Loader loader) {
        this.loader = loader;
    }

    public boolean loaded;
    public NativeBuffer buffer;
    public void ensureLoaded() {
        synchronized (loader) {
            synchronized (this) {
                if (loaded)
                    return;
            }
            // Loading holds only the loader's monitor, so getBuffer is not blocked meanwhile; if
            // load throws, loaded stays false and a later call retries.
            NativeBuffer buffer = loader.load();
            synchronized (this) {
                this.loaded = true;
                this.buffer = buffer;
            }
        }
    }
    public synchronized NativeBuffer getBuffer() {
        return buffer;
    }

}
