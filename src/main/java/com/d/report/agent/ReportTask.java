/*
 * Runnable that carries one ReportBean, so ReporterWrapper can build and send its params on the
 * report executor's thread.
 */
package com.d.report.agent;

import com.d.report.model.ReportBean;

final class ReportTask implements Runnable {
    @Override
    public final void run() {
        ReporterWrapper.INSTANCE.report(this.bean);
    }

    ReportTask(ReportBean bean) {
        this.bean = bean;
    }

    final ReportBean bean;
}
