// Stand-in for the media SDK's SingleExportTask: one export writing its output files; it tracks
// whether it is running and can delete what it wrote. IL1Iii is the job the SDK posts for it,
// holding the task and the slot its last result goes to.
package com.melsatra.insta360.basemedia.export.task.single;

import com.melsatra.insta360.basemedia.export.IExportTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SingleExportTask {
    public final List<String> exportFiles = new ArrayList<>();
    public volatile boolean running;

    /** Marks the task running or finished. */
    public static void IL1Iii(SingleExportTask task, boolean running) {
        task.running = running;
    }

    public void deleteExportFiles() {
        for (String path : exportFiles) {
            new File(path).delete();
        }
    }

    public static class IL1Iii {
        public final SingleExportTask I1I;
        public final IExportTask.IL1Iii[] ILil = new IExportTask.IL1Iii[1];

        public IL1Iii(SingleExportTask task) {
            this.I1I = task;
        }
    }
}
