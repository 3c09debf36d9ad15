/*
 * Wraps VideoAsset with the same per-path locking and parsed gating as LockedImageAsset, using its
 * own map of locks. The flagged parse adds a check: a successful parse that reports a zero video
 * duration is logged, the file's local cache is removed and the asset is treated as unparsed.
 */
package app.media;

import com.melsatra.graphicpath.insmedia.utils.DiskCacheSetting;
import com.melsatra.graphicpath.render.source.MetadataValue;
import com.melsatra.graphicpath.render.source.VideoAsset;
import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
 * A Thread Safe version of VideoAsset
 * */
public class LockedVideoAsset extends VideoAsset {

    /**
     * Kept so parse(int) can pass both to the cache cleanup.
     */
    public String path, cacheFolder;

    public static MediaLogger logger = MediaLogger.getLogger(LockedVideoAsset.class);

    public LockedVideoAsset(String path, String cacheFolder) {
        super(path, cacheFolder);
        this.path = path;
        this.cacheFolder = cacheFolder;
        this.lock = lockFor(path);
        this.parsed = new AtomicBoolean(false);
    }

    public LockedVideoAsset(String path, String cacheFolder, long fps) {
        super(path, cacheFolder, fps);
        this.path = path;
        this.cacheFolder = cacheFolder;
        this.lock = lockFor(path);
        this.parsed = new AtomicBoolean(false);
    }

    public static HashMap<String, Lock> locks = new HashMap<>();
    /**
     * Class-synchronized lookup that gives every instance for one path the same ReentrantLock;
     * entries are never removed here.
     */
    public static synchronized Lock lockFor(String path) {
        Lock retv = locks.get(path);
        if (retv == null) {
            synchronized (LockedVideoAsset.class) {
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

        // A read before the first successful parse, or after a failed one, returns null without
        // taking the lock.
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
            // Stored then read back so the return value always matches the flag that readers
            // check.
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
            // Runs only when parsing succeeded and the flags include this bit; e.g. flags
            // 0x0001_0001 pass the mask, while 0x0000_0001 skip the duration check.
            if (parsed.get() && (parseFlag & 0x0001_0000) != 0) {
                if (videoDurationS() == 0) {
                    logger.t(new RuntimeException("parse success but duration is 0"));
                    DiskCacheSetting.RemoveLocalCache(cacheFolder, 2, path, false);//清理缓存文件
                    // Reset after the cache cleanup so this call returns false and metadata reads
                    // keep their defaults.
                    parsed.set(false);
                }
            }
            return parsed.get();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void save() {
        // Shares the path lock so a save cannot interleave with a parse or read of the same file.
        lock.lock();
        try {
            super.save();
        } finally {
            lock.unlock();
        }
    }

}
