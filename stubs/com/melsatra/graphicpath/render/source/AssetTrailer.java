// Part of the media engine stand-in: the extra metadata an Asset carries (key/value pairs and
// binary frames), stored after the file's own bytes as "<properties text><length:int>INSM".
package com.melsatra.graphicpath.render.source;

import android.util.Base64;

import com.melsatra.insbase.nativeref.NativeBuffer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

class AssetTrailer {
    private static final byte[] MAGIC = "INSM".getBytes(StandardCharsets.US_ASCII);

    final Properties values = new Properties();
    byte[] content = new byte[0];

    /** Reads the file; returns false when it is missing or unreadable. */
    boolean read(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return false;
        }
        try {
            byte[] all = Files.readAllBytes(file.toPath());
            values.clear();
            content = all;
            int n = all.length;
            if (n >= 8 && all[n - 4] == MAGIC[0] && all[n - 3] == MAGIC[1] && all[n - 2] == MAGIC[2] && all[n - 1] == MAGIC[3]) {
                int len = ByteBuffer.wrap(all, n - 8, 4).getInt();
                if (len >= 0 && len <= n - 8) {
                    values.load(new InputStreamReader(new ByteArrayInputStream(all, n - 8 - len, len), StandardCharsets.UTF_8));
                    content = java.util.Arrays.copyOf(all, n - 8 - len);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void write(String path) throws IOException {
        StringWriter text = new StringWriter();
        values.store(text, null);
        byte[] meta = text.toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(content);
        out.write(meta);
        out.write(ByteBuffer.allocate(4).putInt(meta.length).array());
        out.write(MAGIC);
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(out.toByteArray());
        }
    }

    String get(String key) {
        return values.getProperty(key);
    }

    void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
    }

    NativeBuffer frame(int type, int index) {
        String data = values.getProperty("frame." + type + "." + index);
        return data == null ? null : new NativeBuffer(Base64.decode(data, Base64.NO_WRAP));
    }

    void putFrame(int type, int index, NativeBuffer buffer) {
        byte[] bytes = new byte[buffer.size()];
        buffer.get(0, bytes.length, bytes, 0);
        values.setProperty("frame." + type + "." + index, Base64.encodeToString(bytes, Base64.NO_WRAP));
    }
}
