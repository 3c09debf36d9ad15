// Stand-in for the gecko SDK's offline resource access: a channel directory holds manifest.json
// ({"files": {"<path>": {"md5": "<hex>"}}}) and the files it lists; a file is served only when it is
// listed and its md5 matches the manifest.
package com.bytedance.geckox;

import com.bytedance.geckox.model.GeckoManifest;
import com.bytedance.geckox.model.GeckoMd5Check;
import com.bytedance.geckox.utils.Md5Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class GeckoResourceLoader {
    public static final String MANIFEST = "manifest.json";
    private final File channelDir;
    private GeckoManifest manifest;

    public GeckoResourceLoader(File channelDir) {
        this.channelDir = channelDir;
    }

    /** The channel's manifest, read once; null when it is missing or unreadable. */
    public synchronized GeckoManifest getManifest() {
        if (manifest == null) {
            File file = new File(channelDir, MANIFEST);
            if (!file.isFile()) {
                return null;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                manifest = new Gson().fromJson(reader, GeckoManifest.class);
            } catch (Exception e) {
                return null;
            }
        }
        return manifest;
    }

    /** True when the manifest lists relativePath and the file's md5 equals the listed one. */
    public boolean checkMd5(String relativePath) {
        GeckoManifest m = getManifest();
        if (m == null || m.getFiles() == null) {
            return false;
        }
        GeckoMd5Check check = m.getFiles().get(relativePath);
        File file = new File(channelDir, relativePath);
        if (check == null || !file.isFile()) {
            return false;
        }
        return check.getMd5().equalsIgnoreCase(String.valueOf(Md5Utils.md5Hex(file)));
    }

    /** The file's stream when it passes checkMd5; null (rejected) otherwise. */
    public InputStream open(String relativePath) {
        if (!checkMd5(relativePath)) {
            return null;
        }
        try {
            return new FileInputStream(new File(channelDir, relativePath));
        } catch (Exception e) {
            return null;
        }
    }
}
