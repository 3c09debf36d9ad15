/*
 * Checks that HotFileFinder for the process name app returns, oldest first, the .hot files of that
 * process whose number is within the limit passed to findRecentHotFiles.
 */
package com.bytedance.crash.hotfile;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotFileFinderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Writes a one-byte file with the given name in the temporary folder and returns it.
     */
    private File hot(String name) throws Exception {
        File f = new File(dir.getRoot(), name);
        Files.write(f.toPath(), "x".getBytes("UTF-8"));
        return f;
    }

    @Test
    public void twoNewestFilesOfThisProcessWithinTheLimit() throws Exception {
        File older = hot("a_app_b_100_c.hot");
        File newer = hot("a_app_b_300_c.hot");
        hot("a_app_b_200_c.txt");
        hot("a_app-push_b_400_c.hot");
        hot("a_app_b_900_c.hot");
        // Of the five files only 100 and 300 come back: 200 is not a .hot file, 400 is for
        // app-push rather than app, and 900 is above the limit of 500.
        List<String> found = new HotFileFinder("app").findRecentHotFiles(dir.getRoot().getPath(), 500);
        assertEquals(List.of(older.getAbsolutePath(), newer.getAbsolutePath()), found);
    }
}
