/*
 * Completion step for a single export: it passes the task's I1I and false to the static
 * SingleExportTask.IL1Iii, treats a non-zero code from result.IL1Iii() as failure, and writes the
 * result into slot 0 of task.ILil.
 */
package app.export.task;

import com.melsatra.insta360.basemedia.export.IExportTask;
import com.melsatra.insta360.basemedia.export.task.single.SingleExportTask;

public class ExportFinishRunnable implements Runnable {
    public final IExportTask.IL1Iii result;
    public final SingleExportTask.IL1Iii task;

    public ExportFinishRunnable(SingleExportTask.IL1Iii task, IExportTask.IL1Iii result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        SingleExportTask.IL1Iii(task.I1I, false);
        if (result.IL1Iii() != 0) {
            //有任何问题，都认定导出失败，要把不完整的文件删掉
            task.I1I.deleteExportFiles();
        }
        //只留最后一个结果
        task.ILil[0] = result;
    }
}
