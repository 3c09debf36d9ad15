/*
 * Checks that SessionRecorder.addGlobalExtra produces exactly one log line through the logger of
 * the DiagnoseConfig passed to DiagnoseCenter.init. The line can arrive later, so the test polls
 * up to 200 times at 10 ms before checking its level, its [web] prefix and its JSON fields.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseSessionTest {
    @Test
    public void globalExtraIsLoggedOnceWithPrefixAndFixedModuleId() throws Exception {
        List<String> lines = new CopyOnWriteArrayList<>();
        // The logger stores each call as the level, a space and the message, so a debug line
        // starts with "D ".
        DiagnoseConfig config = new DiagnoseConfig(false, "web", (msg, level) -> lines.add(level + " " + msg), null);
        DiagnoseCenter.INSTANCE.init(config);
        SpanInfoFactory factory = new SpanInfoFactory("s1", 7L, config);
        new SessionRecorder(factory, "s1", null).addGlobalExtra("page", "home");
        for (int i = 0; i < 200 && lines.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Exactly one line: the global extra is logged once.
        assertEquals(1, lines.size());
        String line = lines.get(0);
        assertTrue(line, line.startsWith("D [web]-{"));
        // The expected tid is 2000 whatever values the factory was given, and the extra appears as
        // the page field with message Global_Extra and phase G.
        assertTrue(line, line.contains("\"tid\":2000") && line.contains("\"page\":\"home\"")
                && line.contains("\"diagnose_message\":\"Global_Extra\"") && line.contains("\"ph\":\"G\""));
    }
}
