/*
 * Wraps ImageAsset so that parsing, saving and metadata reads on one file path go through a lock
 * shared by every instance created for that path. Metadata reads return null or false until a
 * parse has succeeded, and a failed parse puts them back to those defaults.
 */
package app.media;

import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.source.MetadataValue;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
* A Thread Safe version of ImageAsset
* */
public class LockedImageAsset extends ImageAsset {

    public LockedImageAsset(String path, String cacheFolder) {
        super(path, cacheFolder);
        this.lock = lockFor(path);
        this.parsed = new AtomicBoolean(false);
    }

    public static HashMap<String, Lock> locks = new HashMap<>();
    /**
     * Synchronized on the class, so lookup and insert happen as one step and a given path always
     * maps to the same ReentrantLock; this class never removes entries, and the map is separate
     * from the one in LockedVideoAsset.
     */
    public static synchronized Lock lockFor(String path) {
        Lock retv = locks.get(path);
        if (retv == null) {
            synchronized (LockedImageAsset.class) {
                retv = locks.get(path);
                if (retv == null) {
                    retv = new ReentrantLock();
                    locks.put(path, retv);
                }
            }
        }
        return retv;
    }

    public final Lock lock;
    public final AtomicBoolean parsed;

    //default to return null unless parsed
    @Override
    public MetadataValue getExtraMetadata(String field) {
        MetadataValue retv = null;

        // parsed is only set inside the lock after the parent parse returns, so a read that starts
        // before the first successful parse returns null without waiting for the lock.
        if (parsed.get()) {
            lock.lock();
            try {
                retv = super.getExtraMetadata(field);
            } finally {
                lock.unlock();
            }
        }

        return retv;
    }

    //default to return false unless parsed
    @Override
    public boolean hasMetadata(String field) {
        boolean retv = false;

        if (parsed.get()) {
            lock.lock();
            try {
                retv = super.hasMetadata(field);
            } finally {
                lock.unlock();
            }
        }

        return retv;
    }

    @Override
    public boolean parse() {
        lock.lock();
        try {
            boolean success = super.parse();
            // A failed reparse clears the flag, so reads fall back to their defaults again.
            parsed.set(success);
            return parsed.get();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean parse(int parseFlag) {
        lock.lock();
        try {
            boolean success = super.parse(parseFlag);
            parsed.set(success);
            return parsed.get();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void save() {
        // Taking the same lock keeps a save from overlapping a parse or metadata read on any
        // instance for this path.
        lock.lock();
        try {
            super.save();
        } finally {
            lock.unlock();
        }
    }

}
