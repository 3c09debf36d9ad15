// Stands for the preload cache SDK's disk store (no registry serves it): each entry is three
// files named by the SHA-256 of its key (headers JSON, body, tag); oldest entries go first when
// the directory grows past its size.
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.Key;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import okio.BufferedSource;
import okio.Okio;

class DiskCacheStore implements CacheStore {
    private final File dir;
    private final long maxSize;

    private DiskCacheStore(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    static DiskCacheStore create(File dir, long maxSize) {
        return new DiskCacheStore(dir, maxSize);
    }

    private String name(Key key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            key.updateDigest(digest);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void put(Key key, PreloadSource value) {
        if (dir == null || value == null) {
            return;
        }
        String n = name(key);
        try {
            value.writeBody(Okio.sink(new File(dir, n + ".h")));
            value.writeBodyWithTag(Okio.sink(new File(dir, n + ".t")));
            value.writeWithLength(Okio.sink(new File(dir, n + ".b")));
        } catch (IOException e) {
            PreloadUtils.log("DiskCacheStore", "put fail " + e);
        }
        trim();
    }

    @Override
    public synchronized PreloadSource get(Key key) {
        if (dir == null) {
            return null;
        }
        String n = name(key);
        File body = new File(dir, n + ".b");
        File head = new File(dir, n + ".h");
        if (!body.exists() || !head.exists()) {
            return null;
        }
        try {
            String headers;
            try (BufferedSource s = Okio.buffer(Okio.source(head))) {
                headers = s.readUtf8();
            }
            String tag = null;
            File tagFile = new File(dir, n + ".t");
            if (tagFile.exists()) {
                try (BufferedSource s = Okio.buffer(Okio.source(tagFile))) {
                    tag = s.readUtf8();
                }
            }
            return new PreloadSource(headers, Okio.source(body), key, tag);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void remove(Key key) {
        if (dir == null) {
            return;
        }
        String n = name(key);
        new File(dir, n + ".h").delete();
        new File(dir, n + ".t").delete();
        new File(dir, n + ".b").delete();
    }

    synchronized void clear() {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
