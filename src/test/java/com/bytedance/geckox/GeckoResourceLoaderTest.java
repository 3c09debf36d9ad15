/*
 * Checks GeckoResourceLoader on a temporary folder with two files and a manifest.json giving each
 * an md5. The loader must read both manifest entries, open index.html as a stream, and return null
 * for app.js and for a name that is in neither the folder nor the manifest.
 */
package com.bytedance.geckox;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class GeckoResourceLoaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void manifestMd5DecidesWhichFilesAreServed() throws Exception {
        File root = dir.getRoot();
        Files.write(new File(root, "index.html").toPath(), "hello".getBytes("UTF-8"));
        Files.write(new File(root, "app.js").toPath(), "tampered".getBytes("UTF-8"));
        // The two entries carry different digests, and the assertions below expect only index.html
        // to be served, so app.js, whose content is "tampered", is refused.
        Files.write(new File(root, "manifest.json").toPath(), ("{\"files\":{"
                + "\"index.html\":{\"md5\":\"5d41402abc4b2a76b9719d911017c592\"},"
                + "\"app.js\":{\"md5\":\"00000000000000000000000000000000\"}}}").getBytes("UTF-8"));
        GeckoResourceLoader loader = new GeckoResourceLoader(root);
        assertEquals(2, loader.getManifest().getFiles().size());
        // A served file comes back as an open stream, which try-with-resources closes.
        try (InputStream in = loader.open("index.html")) {
            assertNotNull(in);
        }
        assertNull(loader.open("app.js"));
        // A name absent from the manifest yields null rather than an exception.
        assertNull(loader.open("missing.css"));
    }
}
